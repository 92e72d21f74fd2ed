package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** J35: a home banner opens its page in the app's web screen, signed in, and the page's links lead into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    private static PasteActivity_Banner bannerPage() {
        MainActivity main = MainShellTest.logIn().get();
        View home = MainShellTest.fragment(main, HomeFragment.class).getView();
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.autoScroll)).getChildAt(0);
        Host.until(() -> banners.getAdapter() != null && banners.getChildCount() > 0, "the banners");
        banners.getChildAt(0).performClick();
        return (PasteActivity_Banner) Host.follow(main);
    }

    @Test
    public void aBannerOpensItsPageWithTheDoctorsToken() {
        PasteActivity_Banner page = bannerPage();
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/index.php/activity/gaofang"));
        assertEquals(UserPrefs.getUserToken(page), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        // a festival (gaofang) page brings its own title bar
        assertEquals(View.GONE, page.findViewById(R.id.Viewtitle).getVisibility());
    }

    @Test
    public void thePagesAppLinksOpenTheAppsScreens() {
        PasteActivity_Banner page = bannerPage();
        WebView web = page.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://turn2invite");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity", next.getComponent().getClassName());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://back");
        assertTrue(page.isFinishing());
    }
}
