/*
 * Checks MainActivity and its home tab after a real log-in. logIn() drives LoginActivity and
 * builds MainActivity from the intent it started, and the helpers find a fragment or read the
 * current pager page. Tests change rows in the Backend state (banners, uploads, the doctor's audit
 * field, patients) and put them back in finally blocks, because that state is shared with later
 * tests. Waits use Host.until over view state, since the home tab fills in from network replies.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.ui.widgets.AdvertisementDialog;
import cn.fennoto.gancao.doctor.ui.widgets.ImageCycleView;
import cn.fennoto.gancao.doctor.utils.NoScrollViewPager;

/** The main shell after log-in and its home tab (banner, tweet, patient counts, activity level). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Logs in and opens MainActivity from the intent LoginActivity started, keeping its controller. */
    public static ActivityController<MainActivity> logIn() {
        LoginActivity login = Host.launch(LoginActivity.class);
        login.findViewById(R.id.ll_switch).performClick();
        ((android.widget.EditText) login.findViewById(R.id.login_edit_phone)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.login_edit_pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Host.until(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity");
        // getNextStartedActivity takes the intent peeked above. Building from it gives
        // MainActivity the extras LoginActivity passed, and setup() takes it through create, start
        // and resume. The controller is returned so a test can pause and resume the activity
        // later.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Returns the first fragment the support manager holds that is of that type, subclasses
     * included through isInstance. If none matches, it throws AssertionError naming the type.
     */
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int page(MainActivity main) {
        // Pager indices as the tab test asserts them: 0 for home, 1 for advice, 4 for task.
        return ((NoScrollViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void homeShowsTheRunningBannersAndTheLevelAndTheTabsSwitch() {
        MainActivity main = logIn().get();
        View home = fragment(main, HomeFragment.class).getView();
        TextView level = home.findViewById(R.id.tvLevel);
        Host.until(() -> level.isShown() && level.getText().length() > 0, "the activity level");
        // seed: 2 answered consultations + 2 prescriptions = 40 points, between level 1 (20) and 2 (50)
        assertEquals("LV.1", level.getText().toString());

        // ImageCycleView's first child is taken as the ViewPager holding the banners; the cast
        // fails if that child is anything else.
        ViewPager banners = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.autoScroll)).getChildAt(0);
        Host.until(() -> banners.getAdapter() != null && banners.getChildCount() > 0, "the banners");
        assertEquals(2, banners.getAdapter().getCount()); // the ended banner is left out
        banners.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(PasteActivity_Banner.class.getName(), web.getComponent().getClassName());
        assertEquals("冬季膏方节", web.getStringExtra("title"));
        // The url is also passed as the assertion message, so a failure shows the actual address.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/index.php/activity/gaofang"));

        main.findViewById(R.id.radio_task).performClick();
        assertEquals(4, page(main));
        main.findViewById(R.id.radio_advise).performClick();
        assertEquals(1, page(main));
        main.findViewById(R.id.radio_home).performClick();
        assertEquals(0, page(main));
    }

    /** A solid PNG of that size, stored as an upload of the stand-in. */
    static JsonObject picture(String path, int width, int height) throws java.io.IOException {
        // The image's pixels are never set, so only its width and height carry meaning;
        // pictureWidths later recognises each picture by its decoded width.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject u = new JsonObject();
        u.addProperty("path", path);
        u.addProperty("type", "image/png");
        // The row stores the bytes Base64-encoded. insert returns the stored row, which callers
        // keep so they can remove it afterwards.
        u.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        return Backend.state().insert("uploads", u);
    }

    /** The widths of the pictures that the banners shown have decoded. */
    private static Set<Integer> pictureWidths(ViewPager banners) {
        Set<Integer> widths = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            // Children whose drawable is not a BitmapDrawable add nothing, so the set grows only
            // as pictures are decoded.
            Drawable d = ((ImageView) banners.getChildAt(i)).getDrawable();
            if (d instanceof BitmapDrawable) {
                widths.add(((BitmapDrawable) d).getBitmap().getWidth());
            }
        }
        return widths;
    }

    @Test
    public void theBannersShowTheirPicturesAtTheSizeTheAppAsks() throws Exception {
        // There are two banner rows, then two upload rows. The finally block tells them apart by
        // the url field, which only banner rows carry. The widths 64 and 40 differ so each picture
        // can be recognised.
        List<JsonObject> rows = Arrays.asList(WebPageTest.banner("spring", "春季义诊周", ""), WebPageTest.banner("autumn", "秋季膏方预约", ""),
                picture("banner/spring.png", 64, 24), picture("banner/autumn.png", 40, 20));
        try {
            MainActivity main = logIn().get();
            ImageCycleView cycle = fragment(main, HomeFragment.class).getView().findViewById(R.id.autoScroll);
            ViewPager banners = (ViewPager) cycle.getChildAt(0);
            // A count of 4 is the seed's two running banners plus the two added here.
            Host.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4, "the banners");
            // Autoplay is stopped so the pager is not moved on by the cycle while the pictures
            // arrive.
            cycle.stopPlay();
            // Jumping to the last page without animation makes the pager create the pages around
            // it, including the new banners' pages.
            banners.setCurrentItem(3, false);
            // Picasso hands its pictures over in batches, 200 ms apart on its clock
            Host.until(() -> {
                Host.pass(200);
                return pictureWidths(banners).containsAll(Arrays.asList(64, 40));
            }, "the pictures of the new banners");
        } finally {
            for (JsonObject row : rows) {
                Backend.state().remove(row.has("url") ? "banners" : "uploads", row);
            }
        }
    }

    @Test
    public void theAdviceTabWaitsForAPassedAudit() {
        // The seed doctor row is changed in place to audit "2". The finally block restores "1" so
        // later tests log in as an audited doctor.
        JsonObject doctor = Backend.state().find("doctors", "phone", "13800000001");
        doctor.addProperty("audit", "2");
        try {
            MainActivity main = logIn().get();
            main.findViewById(R.id.radio_advise).performClick();
            assertEquals("认证通过后才可使用该功能", ShadowToast.getTextOfLatestToast());
            // The refused tab leaves the pager on the home page.
            assertEquals(0, page(main));
        } finally {
            doctor.addProperty("audit", "1");
        }
    }

    @Test
    public void theTweetShowsOnceAndOpensItsPage() {
        // firstLoad is static, so earlier launches may have changed it. It is set before each
        // log-in so both launches start alike.
        HomeFragment.firstLoad = true;
        MainActivity main = logIn().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The tweet is a child fragment of HomeFragment, tagged AdvertisementDialog.
        Host.until(() -> home.getChildFragmentManager().findFragmentByTag("AdvertisementDialog") != null, "the tweet");
        AdvertisementDialog ad = (AdvertisementDialog) home.getChildFragmentManager().findFragmentByTag("AdvertisementDialog");
        ad.getDialog().findViewById(R.id.iv).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(PasteActivity_Banner.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/index.php/activity/winter"));

        // frequency "1": the same code is not shown again
        HomeFragment.firstLoad = true;
        MainActivity again = logIn().get();
        HomeFragment home2 = fragment(again, HomeFragment.class);
        // An absent dialog gives no event to wait for. The test therefore waits for the home view,
        // then passes 500 ms so a tweet reply would have had time to show before the null check.
        Host.until(() -> Backend.state() != null && home2.getView() != null, "home");
        Host.pass(500);
        assertNull(home2.getChildFragmentManager().findFragmentByTag("AdvertisementDialog"));
    }

    @Test
    public void aNewPatientLightsTheDotOnTheNextVisit() {
        ActivityController<MainActivity> controller = logIn();
        View home = fragment(controller.get(), HomeFragment.class).getView();
        View dot = home.findViewById(R.id.vPointTos);
        Host.until(() -> home.findViewById(R.id.tvLevel).isShown(), "home loaded");
        Host.pass(500);
        // Before the new patient exists, the dot is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, dot.getVisibility());

        JsonObject patient = new JsonObject();
        // nextId supplies a fresh patient id, and did "1" assigns the patient to the logged-in
        // seed doctor.
        patient.addProperty("id", Backend.state().nextId("patients"));
        patient.addProperty("did", "1");
        patient.addProperty("nickname", "新患者");
        patient.addProperty("data_source", "scan");
        Backend.state().insert("patients", patient);
        try {
            // Pausing and resuming the controller acts as leaving and returning; the home tab must
            // reload and light the dot.
            controller.pause().resume();
            Host.until(() -> dot.getVisibility() == View.VISIBLE, "the new-patient dot");
        } finally {
            Backend.state().remove("patients", patient);
        }
    }
}
