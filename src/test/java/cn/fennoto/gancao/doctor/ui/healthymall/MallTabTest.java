/*
 * Tests the mall tab of the main screen, whose MallWebFragment wraps a WebView. setUp signs in,
 * selects the tab, and keeps the fragment and its web view in fields that every test reads. The
 * tests check the first URL the web view loads, and they drive the page's JavaScript bridge and
 * the web view client the way page links would. They also open the share board's QR channel to
 * inspect the card dialog it shows. qrCard chains the bridge call, the share board and the QR
 * card, each looked up by tag in the fragment's child fragment manager.
 */
package cn.fennoto.gancao.doctor.ui.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** The healthy mall tab signs its web shop in, a good's QR share shows the server's code, and a WeChat pay link leaves for WeChat and comes back to the orders. */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {

    /**
     * Set in setUp for each test: the main activity after login, the mall fragment found among its
     * fragments, and that fragment's web view.
     */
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
        // The web view must open the auth path with the token, source=app and a redirect to the
        // shop's index page. For example, with token T the URL ends in
        // ?token=T&source=app&redirect_url=<baseUrl>site/views_app/webmall/dist/index.html?/index.
        assertEquals(App.baseUrl + MallWebViewClient.AUTH_PATH + "?token=" + UserPrefs.getUserToken(main)
                + "&source=app&redirect_url=" + App.baseUrl + "site/views_app/webmall/dist/index.html?/index", url);
        // The base URL must point at the server whose address the run puts in the SERVER_PROPERTY
        // system property.
        assertTrue(url, url.startsWith(System.getProperty(App.SERVER_PROPERTY)));
    }

    private static View qrChannel(RecyclerView channels) {
        // Finds the share channel captioned 二维码 among the laid-out rows and returns its lay view,
        // or null while those rows are not there yet.
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("二维码".equals(((TextView) channels.getChildAt(i).findViewById(R.id.tv)).getText().toString())) {
                return channels.getChildAt(i).findViewById(R.id.lay);
            }
        }
        return null;
    }

    /** The page's share call with these arguments, then the share board's QR channel: the card it opens. */
    private Dialog qrCard(Object... info) throws Exception {
        // The page's bridge is the object registered under the JavaScript name webView. Its
        // seven-string info method is invoked by reflection, the way the page script calls
        // window.webView.info.
        Object bridge = shadowOf(web).getJavascriptInterface("webView");
        Method share = bridge.getClass().getMethod("info", String.class, String.class, String.class, String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        share.invoke(bridge, info);

        // The share board, then its channel rows, then the card are each waited for separately,
        // because each one appears only after the step before it.
        Host.until(() -> mall.getChildFragmentManager().findFragmentByTag("ShareBoardDialog") != null, "the share board");
        RecyclerView channels = ((ShareBoardDialog) mall.getChildFragmentManager().findFragmentByTag("ShareBoardDialog"))
                .getDialog().findViewById(R.id.recycler_view);
        Host.until(() -> qrChannel(channels) != null, "the QR channel");
        qrChannel(channels).performClick();
        Host.until(() -> mall.getChildFragmentManager().findFragmentByTag("DialogTips") != null, "the QR card");
        return ((DialogFragment) mall.getChildFragmentManager().findFragmentByTag("DialogTips")).getDialog();
    }

    @Test
    public void aGoodsQrCodeShareOpensTheCardWithTheServersCode() throws Exception {
        JsonObject good = new JsonObject();
        good.addProperty("name", "桂圆红枣膏");
        good.addProperty("price", "66.00");
        good.addProperty("intro", "温补气血。");
        good.addProperty("color", "#8D6E63");
        Backend.state().insert("mall_goods", good);
        // the good's page, as the signed-in web view gets it; its "share" link asks the page for its share_info4android()
        String page = Host.fetch(App.baseUrl + "site/views_app/webmall/dist/index.html?/detail/" + good.get("id").getAsString(),
                Collections.singletonMap("Cookie", "gcmall_token=" + UserPrefs.getUserToken(main)), null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://share");
        // Takes the first seven single-quoted arguments after window.webView.info( in the page,
        // letting backslash-escaped characters sit inside the quotes; if fewer than seven are
        // found, the remaining slots stay null.
        Matcher arg = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(page.substring(page.indexOf("window.webView.info(")));
        Object[] info = new Object[7];
        for (int i = 0; i < 7 && arg.find(); i++) {
            info[i] = arg.group(1);
        }
        // The first argument names the doctor before the good, so the page must have been rendered
        // for the signed-in doctor.
        assertEquals("张明医生向您推荐了桂圆红枣膏", info[0]);
        Dialog card = qrCard(info);
        assertEquals("桂圆红枣膏", ((TextView) card.findViewById(R.id.tvTit)).getText().toString());
        Drawable code = ((ImageView) card.findViewById(R.id.ivCode)).getDrawable();
        // A bitmap 360 pixels wide is expected from the server's code image.
        assertEquals(360, ((BitmapDrawable) code).getBitmap().getWidth());
    }

    @Test
    public void aWeChatPayLinkOpensWeChatAndTheReturnShowsTheOrders() {
        // A weixin: link is not loaded in the web view; it is expected to go out as an ACTION_VIEW
        // intent carrying the same URI.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1&package=1");
        Intent wechat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1&package=1", wechat.getDataString());

        // back from WeChat: the order list, whatever the payment's outcome
        mall.onResume();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("redirect_url="
                + App.baseUrl + "site/views_app/webmall/dist/index.html?/index?/orderlist"));
    }

    /** A card whose price line is the shop's motto splits its title after five characters; a shorter title stays whole. */
    @Test
    public void aMottoCardWithATitleOfUnderFiveCharactersOpens() throws Exception {
        String url = App.baseUrl + "site/views_app/webmall/dist/index.html?/index";
        // The title 阿胶 has two characters, under the five at which the card splits, so tvTits
        // stays empty and tvPrice shows the seventh argument.
        Dialog card = qrCard("张明医生向您推荐了阿胶", "goods", url, "", "阿胶 " + url, "阿胶", "你身边的养生专家");
        assertEquals("阿胶", ((TextView) card.findViewById(R.id.tvTit)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.tvTits)).getText().toString());
        assertEquals("你身边的养生专家", ((TextView) card.findViewById(R.id.tvPrice)).getText().toString());
    }
}
