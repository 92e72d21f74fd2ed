package cn.fennoto.gancao.doctor.ui.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** J36: the healthy mall tab signs its web shop in, and a WeChat pay link leaves for WeChat and comes back to the orders. */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {

    private Activity main;
    private MallWebFragment mall;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        main = Host.logIn("13800000001", "123456");
        main.findViewById(R.id.radio_healthy).performClick();
        Host.until(() -> true, "the tab");
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MallWebFragment) {
                mall = (MallWebFragment) f;
            }
        }
        web = mall.getView().findViewById(R.id.webview);
    }

    @Test
    public void theMallOpensSignedInWithTheDoctorsToken() {
        UserPrefs.prefsName = "user";
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(App.baseUrl + MallWebViewClient.AUTH_PATH + "?token=" + UserPrefs.getUserToken(main)
                + "&source=app&redirect_url=" + App.baseUrl + "site/views_app/webmall/dist/index.html?/index", url);
        assertTrue(url, url.startsWith(System.getProperty(App.SERVER_PROPERTY)));
    }

    @Test
    public void aWeChatPayLinkOpensWeChatAndTheReturnShowsTheOrders() {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1&package=1");
        Intent wechat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1&package=1", wechat.getDataString());

        // back from WeChat: the order list, whatever the payment's outcome
        mall.onResume();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("redirect_url="
                + App.baseUrl + "site/views_app/webmall/dist/index.html?/index?/orderlist"));
    }
}
