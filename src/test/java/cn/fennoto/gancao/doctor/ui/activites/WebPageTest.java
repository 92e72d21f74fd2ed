/*
 * Exercises the web screen that the home banners open. bannerPage logs in or takes a given main
 * activity, then walks the banner ViewPager page by page, clicking each attached child. It opens
 * the first started intent whose "url" ends with the wanted link. banner inserts temporary rows
 * that the first test removes in finally. The tests read the loaded HTML, the token header sent
 * with the page, and how the WebView client handles the app's own link scheme.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** A home banner opens its page (the stand-in's, from the banner's row) in the app's web screen, signed in, and the page's links lead into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    private static PasteActivity_Banner bannerPage() {
        // Defaults to the festival banner found in the seed data.
        return bannerPage(MainShellTest.logIn().get(), "/index.php/activity/gaofang");
    }

    /** Taps the home banner whose link ends so, and opens its page. */
    static PasteActivity_Banner bannerPage(MainActivity main, String link) {
        View home = MainShellTest.fragment(main, HomeFragment.class).getView();
        // The banner pager is the first child of the autoScroll container.
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.autoScroll)).getChildAt(0);
        // Waits until the pager has an adapter and at least one laid-out page.
        Host.until(() -> banners.getAdapter() != null && banners.getChildCount() > 0, "the banners");
        for (int i = 0; i < banners.getAdapter().getCount(); i++) {
            // Each page is made current without animation, then every attached child is clicked,
            // because which child holds page i is not tracked.
            banners.setCurrentItem(i, false);
            for (int c = 0; c < banners.getChildCount(); c++) {
                banners.getChildAt(c).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                // getNextStartedActivity removes the intent it returns, so a click on the wrong
                // banner leaves nothing behind for the next check.
                if (next != null && next.getStringExtra("url").endsWith(link)) {
                    return (PasteActivity_Banner) Host.open(next);
                }
            }
        }
        // Every page and child was tried and no started url ended with the link.
        throw new AssertionError("no banner " + link);
    }

    /** A banner row of the test's own, running since yesterday, with its text and its link into the app. */
    static JsonObject banner(String name, String title, String content) {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("photo_url", "banner/" + name + ".png");
        // The url ends with /activity/<name>, which is the suffix bannerPage matches, e.g.
        // "/activity/autumn" for name "autumn".
        b.addProperty("url", "/index.php/activity/" + name);
        // time_start is in seconds: now minus 86400 s, one day earlier.
        b.addProperty("time_start", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
        b.addProperty("time_end", "0");
        b.addProperty("content", content);
        b.addProperty("link", "igancao://turn2invest");
        b.addProperty("link_title", "参与活动");
        // The inserted row is returned so the test can remove that same row afterwards.
        return Backend.state().insert("banners", b);
    }

    @Test
    public void eachBannerOpensThePageOfItsRowAndTheLevelOpensTheDoctorsLevel() throws Exception {
        JsonObject spring = banner("spring", "春季义诊周", "三月起每周六上午线上义诊");
        JsonObject autumn = banner("autumn", "秋季膏方预约", "提前预约膏方，优先制作");
        JsonObject recipel = new JsonObject();  // 40 points of the seed + 10: level 2 from 50
        recipel.addProperty("did", "1");
        Backend.state().insert("recipels", recipel);
        // The finally block removes all three inserted rows even when an assert fails, so later
        // tests see the seed data unchanged.
        try {
            MainActivity main = MainShellTest.logIn().get();
            String page = Host.page(bannerPage(main, "/activity/autumn").findViewById(R.id.webview));
            // The autumn page must hold only its own row's text; "义诊" appears only in the spring
            // row, so its absence shows the pages are not mixed.
            assertTrue(page, page.contains("<h3>秋季膏方预约</h3>") && page.contains("提前预约膏方，优先制作")
                    && page.contains("igancao://turn2invest") && !page.contains("义诊"));
            page = Host.page(bannerPage(main, "/activity/spring").findViewById(R.id.webview));
            assertTrue(page, page.contains("<h3>春季义诊周</h3>") && page.contains("三月起每周六上午线上义诊"));

            View home = MainShellTest.fragment(main, HomeFragment.class).getView();
            // The home tab's level must first show LV.2, computed from the recipel row added
            // above.
            Host.until(() -> "LV.2".equals(((TextView) home.findViewById(R.id.tvLevel)).getText().toString()), "the level");
            // The level row opens the level page in the web screen, which the next lines read.
            home.findViewById(R.id.llwps).performClick();
            page = Host.page(Host.follow(main).findViewById(R.id.webview));
            assertTrue(page, page.contains("我的活跃等级：LV.2") && page.contains("LV.2：50 分"));
        } finally {
            Backend.state().remove("banners", spring);
            Backend.state().remove("banners", autumn);
            Backend.state().remove("recipels", recipel);
        }
    }

    @Test
    public void aBannerOpensItsPageWithTheDoctorsToken() {
        PasteActivity_Banner page = bannerPage();
        WebView web = page.findViewById(R.id.webview);
        // The page requested is the banner row's url.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/index.php/activity/gaofang"));
        // The page request carries the signed-in doctor's token as the "token" header.
        assertEquals(UserPrefs.getUserToken(page), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        // a festival (gaofang) page brings its own title bar
        assertEquals(View.GONE, page.findViewById(R.id.Viewtitle).getVisibility());
    }

    @Test
    public void thePagesAppLinksOpenTheAppsScreens() throws Exception {
        PasteActivity_Banner page = bannerPage();
        WebView web = page.findViewById(R.id.webview);
        // the festival page's poster link: the card with the doctor's festival code from the server
        assertTrue(Host.page(web).contains("<a href=\"igancao://sharePoster\">"));
        // Calls the WebView client directly, as tapping the link would, with the app-scheme url.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://sharePoster");
        FestShareActivity card = (FestShareActivity) Host.follow(page);
        ImageView code = card.findViewById(R.id.ivQRcode);
        // The code image is set only after the server's festival code arrives, so the test waits
        // for a bitmap.
        Host.until(() -> code.getDrawable() instanceof BitmapDrawable, "the festival code");
        // The generated code bitmap is 300 pixels wide.
        assertEquals(300, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());

        // The invite link starts the invite home screen, which is checked by its class name alone.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://turn2invite");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity", next.getComponent().getClassName());

        // The back link finishes the web screen itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://back");
        assertTrue(page.isFinishing());
    }
}
