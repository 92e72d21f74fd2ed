/*
 * Tests the helper tab's search for herbs and formulas. setUp signs in for every test. The search
 * helper opens the tab, follows its search box into HelperSerchActivity, types a keyword and waits
 * either for formula hits or for the empty view. From a found herb, the tests open
 * YaoDetailActivity and check the view record and the favourite toggle in the backend tables. They
 * also submit a correction through ReviseActivity and check which web page the share button asks.
 * doctorId and kept read the signed-in doctor's rows, so the backend checks are scoped to that
 * doctor.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.helper.fragment.WebViewFragment;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/** Search herbs and formulas from the helper tab, open one, keep it as a favourite, suggest a correction. */
@RunWith(RobolectricTestRunner.class)
public class HelperSearchTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        main = Host.logIn("13800000001", "123456");
    }

    /** The helper tab's search box, with the keyword typed and the results shown. */
    private HelperSerchActivity search(String keyword, boolean expectHits) {
        main.findViewById(R.id.radio_helper).performClick();
        Host.until(() -> main.findViewById(R.id.ll_search) != null, "the helper tab");
        main.findViewById(R.id.ll_search).performClick();
        HelperSerchActivity search = (HelperSerchActivity) Host.follow(main);
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // ll_result is visible from the start: a hit shows once the reply has filled a list
        ListView formulas = search.findViewById(R.id.lvFang);
        View empty = search.findViewById(R.id.rl_null);
        // expectHits chooses what to wait for: formula rows when a hit is expected, otherwise the
        // rl_null view being shown.
        Host.until(() -> expectHits ? formulas.getAdapter().getCount() > 0 : empty.isShown(), "the search results");
        return search;
    }

    private String doctorId() {
        UserPrefs.prefsName = "user";
        // The doctor is found by the login token held in UserPrefs, which is read after prefsName
        // is set to "user".
        return State.str(Backend.state().doctorByToken(UserPrefs.getUserToken(main)), "id");
    }

    private boolean kept(String kind, String id) {
        // A favourite is matched on kind and item id together, so the same id under another kind
        // does not count.
        for (JsonObject c : Backend.state().findAll("helper_collections", "did", doctorId())) {
            if (kind.equals(State.str(c, "kind")) && id.equals(State.str(c, "item_id"))) {
                return true;
            }
        }
        return false;
    }

    private YaoDetailActivity openFirstHerb(HelperSerchActivity search) {
        ListView herbs = search.findViewById(R.id.lvYao);
        // performItemClick needs a row view, so the adapter builds one for position 0 with no
        // recycled view; the first herb is opened whatever its name is.
        herbs.performItemClick(herbs.getAdapter().getView(0, null, herbs), 0, 0);
        return (YaoDetailActivity) Host.follow(search);
    }

    @Test
    public void aHerbFoundIsRememberedOpenedAndKeptAsFavourite() {
        HelperSerchActivity search = search("桂枝", true);
        ListView herbs = search.findViewById(R.id.lvYao);
        ListView formulas = search.findViewById(R.id.lvFang);
        // 桂枝 must match exactly one herb, id 2 in the checks below, and at least one formula.
        assertEquals(1, herbs.getAdapter().getCount());
        assertTrue(formulas.getAdapter().getCount() >= 1);

        YaoDetailActivity detail = openFirstHerb(search);
        // Opening the herb puts its name at the head of the local history kept by PersonDao.
        assertEquals("桂枝", new PersonDao(search).queryPersons("").get(0).getTempName());
        assertEquals("桂枝", ((android.widget.TextView) detail.findViewById(R.id.tvName)).getText().toString());
        // The view reaches helper_views under item id 2, the herb's id, only some time after
        // opening, so it is waited for.
        Host.until(() -> !Backend.state().findAll("helper_views", "item_id", "2").isEmpty(), "the view recorded");

        // The star toggles: the first tap must create a yao favourite for item 2, and the second
        // must remove it.
        detail.findViewById(R.id.cb_star).performClick();
        Host.until(() -> kept("yao", "2"), "the favourite kept");
        detail.findViewById(R.id.cb_star).performClick();
        Host.until(() -> !kept("yao", "2"), "the favourite dropped");
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyView() {
        HelperSerchActivity search = search("无此药名", false);
        // A search with no match must hide ll_result once the empty view is shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_result).getVisibility());
    }

    @Test
    public void aCorrectionNeedsAdviceAndThenReachesTheServer() {
        YaoDetailActivity detail = openFirstHerb(search("桂枝", true));
        WebViewFragment page = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) {
                page = (WebViewFragment) f;
            }
        }
        WebView web = page.getView().findViewById(R.id.webview);
        // the page's "纠错" link
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "igancao://turnTCMH/revise");
        ReviseActivity revise = (ReviseActivity) Host.follow(detail);
        // Counted before any submit, so the refused first submit may add no row and the second
        // exactly one.
        int before = Backend.state().rows("helper_revises").size();

        revise.findViewById(R.id.submit).performClick();
        assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());

        ((EditText) revise.findViewById(R.id.et_quote_book)).setText("神农本草经");
        ((EditText) revise.findViewById(R.id.et_advise)).setText("性味应补充：辛、甘，温");
        revise.findViewById(R.id.submit).performClick();
        Activity result = Host.follow(revise);
        assertEquals(AddResultActivity.class, result.getClass());
        List<JsonObject> rows = Backend.state().rows("helper_revises");
        assertEquals(before + 1, rows.size());
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals("yao", State.str(row, "kind"));
        // kind yao and type_id 2 tie the correction to the opened herb; the quoted book is not
        // checked.
        assertEquals("2", State.str(row, "type_id"));
        assertEquals("性味应补充：辛、甘，温", State.str(row, "description"));
    }

    @Test
    public void sharingOnTheSecondTabAsksThatTabsPage() {
        YaoDetailActivity detail = openFirstHerb(search("桂枝", true));
        // The last WebViewFragment found is taken as the second tab's page, and its web view is
        // held before the tab is switched.
        WebViewFragment classics = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) {
                classics = (WebViewFragment) f;
            }
        }
        WebView web = classics.getView().findViewById(R.id.webview);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        detail.findViewById(R.id.iv_share).performClick();
        // Share is asked by loading javascript:share_info4android() into the selected tab's own
        // web view, which is why this page's last URL is checked.
        Host.until(() -> "javascript:share_info4android()".equals(shadowOf(web).getLastLoadedUrl()), "the share asked of the 经论 page");
    }
}
