package cn.fennoto.gancao.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;

/**
 * Runs the app under Robolectric against the backend stand-in: starts the stand-in, points App's
 * URL roots at it, launches screens and follows the app's own navigation.
 */
public final class Host {

    private Host() {
    }

    /** Starts the backend stand-in once per JVM and points App's URL roots at it. */
    public static synchronized int backend() throws IOException {
        int port = Backend.port();
        String testClass = testClass();
        if (port >= 0 && !testClass.equals(lastTestClass)) {
            Backend.reset(); // each test class starts from the seed data
        }
        lastTestClass = testClass;
        if (port < 0) {
            port = Backend.start(0);
        }
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        if (App.getInstance() != null) {
            // the application of this test was made before the property was set
            App.getInstance().setEnvironment(AppConfig.Environment2.RELEASE);
        }
        return port;
    }

    private static String lastTestClass = "";

    /** The running test class: the outermost test frame (others may be helpers of other tests). */
    private static String testClass() {
        String found = "";
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().endsWith("Test")) {
                found = frame.getClassName();
            }
        }
        return found;
    }

    /** Grants the permissions that the app asks for at launch. */
    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS");
    }

    public static <T extends Activity> T launch(Class<T> type) {
        freshTaps();
        freshPicasso();
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * ButterKnife's click debouncing, FastClickGuard and DensityUtils keep their last tap in static fields, which
     * outlive the main looper of the test that tapped: each test starts with no tap remembered.
     */
    private static void freshTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = FastClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field density = cn.fennoto.gancao.doctor.utils.DensityUtils.class.getDeclaredField("lastClickTime");
            density.setAccessible(true);
            density.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picasso keeps its instance, run by the looper threads of the test that made it, in a static field: each test makes its own. */
    private static void freshPicasso() {
        try {
            Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in through LoginActivity with a password, as a doctor would, and returns the screen that
     * the log-in opened (MainActivity for an audited doctor of the seed).
     */
    public static Activity logIn(String phone, String password) {
        Activity login = launch(cn.fennoto.gancao.doctor.ui.activites.LoginActivity.class);
        login.findViewById(R.id.ll_switch).performClick();
        ((android.widget.EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return follow(login);
    }

    /** Runs the main looper (and so replies of the stand-in) until the condition holds. */
    public static void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run, e.g. for an animation that ends in navigation. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Lets the screens' own delayed work (threads that sleep, then post to the main looper) land within this
     * test: posted after it, it would run while the next test's application is being made.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 700;
        until(() -> System.currentTimeMillis() > end, "the screens' delayed work");
    }

    /** The next screen that the given one started (waiting for it), launched with its intent. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null,
                "a screen started from " + from.getClass().getSimpleName());
        return open(next[0]);
    }

    /** Launches the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a user can see the view: shown, and some of it within the screen, not cut off by its parents. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> visibleText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
            CharSequence hint = ((TextView) view).getHint();
            if ((text == null || text.length() == 0) && hint != null) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A page of the stand-in as a web view gets it: GET with the headers, or POST of the url-encoded form when given. */
    public static String fetch(String url, java.util.Map<String, String> headers, String form) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (headers != null) {
            headers.forEach(c::setRequestProperty);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The page the web view last loaded, fetched with the headers it sent. */
    public static String page(android.webkit.WebView web) throws IOException {
        return fetch(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders(), null);
    }

    /** Draws the screen into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
