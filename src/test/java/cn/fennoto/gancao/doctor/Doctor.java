package cn.fennoto.gancao.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.ui.activites.MainActivity;

/**
 * The seed doctor (13800000001) at work: logs in, opens a tab of MainActivity and taps the views
 * that lead to the next screen, as a doctor does.
 */
public final class Doctor {

    private Doctor() {
    }

    /** Logs in with the seed doctor's password and returns MainActivity. */
    public static MainActivity logIn() {
        forgetLastTap();
        return (MainActivity) Host.logIn("13800000001", "123456");
    }

    /**
     * FastClickGuard drops a tap that comes within 2 s of the last one; its memory is static and
     * each test starts on the same clock, so a new test starts with no last tap.
     */
    private static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = cn.fennoto.gancao.doctor.utils.FastClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in and opens the tab behind the radio button (R.id.radio_task: "me", R.id.radio_home: home). */
    public static MainActivity tab(int radioId) {
        MainActivity main = logIn();
        main.findViewById(radioId).performClick();
        return main;
    }

    /** The view, once a screen or one of its fragments has shown it. */
    public static View view(Activity activity, int id) {
        Host.until(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(),
                "view " + activity.getResources().getResourceEntryName(id));
        return activity.findViewById(id);
    }

    /** Taps the view and opens the screen that the tap started. */
    public static Activity tap(Activity activity, int id) {
        view(activity, id).performClick();
        return Host.follow(activity);
    }

    /** The text of a view of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Waits until the screen shows the text somewhere. */
    public static void sees(Activity activity, String text) {
        Host.until(() -> String.join("\n", Host.visibleText(activity)).contains(text),
                "\"" + text + "\" on " + activity.getClass().getSimpleName() + " " + Host.visibleText(activity));
    }

    /** The intent of the next screen started from this one, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
