/*
 * Drives the treatment summary from start to finish against the in-process backend. It logs in,
 * opens a prescription's detail screen, and taps its note menu item until the treatment has
 * loaded. It then checks the generated summary, refuses an empty edit, and saves a titled one.
 * Finally it re-creates the share screen and opens the share board. The helper saved reads the
 * persisted share row back from the backend state, so the asserts check what reached the server
 * and not only what the screen shows.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;

/**
 * Share a treatment summary from a prescription's detail (MedicineDetailActivity's note
 * button): the summary made from the treatment (the patient's sex as the stand-in's rows code it),
 * edited, then saved and offered to share.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentShareTest {

    /**
     * The prescription order this test opens; saved() also filters the share rows by it.
     */
    private static final String ORDER = "CF202612150002"; // 王芳's, a woman's

    @Before
    public void setUp() throws Exception {
        // The backend is started and permissions granted before each test, because login and every
        // launched screen below read from that backend.
        Host.backend();
        Host.grantAll();
    }

    /**
     * Returns the first share row for ORDER whose did matches the given doctor id, or null when
     * that doctor has none.
     */
    private static JsonObject saved(String did) {
        for (JsonObject r : Backend.state().findAll("acrecipel_shares", "orderid", ORDER)) {
            if (did.equals(State.str(r, "did"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void anEditedSummaryIsSavedAndOfferedForSharing() {
        Activity main = Host.logIn("13800000001", "123456");
        // The doctor id is resolved from the token the login stored, so saved() filters by the
        // account actually signed in.
        String did = State.str(Backend.state().doctorByToken(
                cn.fennoto.gancao.doctor.utils.UserPrefs.getUserToken(main)), "id");
        MedicineDetailActivity detail = Host.launch(MedicineDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineDetailActivity.class).putExtra(Keys.orderId, ORDER));
        // the note button, once the treatment has loaded
        final Intent[] next = new Intent[1];
        // The menu click is repeated inside the wait because an early click starts nothing, or
        // starts an intent without the "data" extra, until the treatment has loaded.
        Host.until(() -> {
            shadowOf(detail).clickMenuItem(R.id.action_note);
            next[0] = shadowOf(detail).getNextStartedActivity();
            return next[0] != null && next[0].getParcelableExtra("data") != null;
        }, "the treatment loaded");
        TreatmentShareActivity share = (TreatmentShareActivity) Host.open(next[0]);
        TextView content = share.findViewById(R.id.tvContent);
        // not shared yet: a summary made from the treatment
        Host.until(() -> content.getText().toString().contains("患    者"), "the summary");
        // The summary line holds the name, sex and age the screen builds from the treatment; this
        // checks that the sex comes out as 女.
        assertTrue(content.getText().toString(), content.getText().toString().contains("王某某，女，34岁"));

        share.findViewById(R.id.btnEdit).performClick();
        Activity edit = Host.follow(share);
        EditText text = edit.findViewById(R.id.etContent);
        Host.until(() -> text.getText().length() > 0, "the summary to edit");
        // Emptying the content and saving must be refused with a toast, which the next line
        // checks.
        text.setText("");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写医案内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.etTitle)).setText("风寒咳嗽一例");
        text.setText("麻黄汤加减，三剂而愈。");
        edit.findViewById(R.id.btnSave).performClick();
        // The editor finishing marks the save as done, so the backend row can be read right after
        // it.
        Host.until(edit::isFinishing, "the edit saved");
        assertEquals("麻黄汤加减，三剂而愈。", State.str(saved(did), "content"));

        // back on the share screen, which reloads the saved text; sharing offers the share board
        Activity again = Host.launch(TreatmentShareActivity.class, share.getIntent());
        TextView shown = again.findViewById(R.id.tvContent);
        Host.until(() -> "麻黄汤加减，三剂而愈。".equals(shown.getText().toString()), "the saved text");
        assertEquals("风寒咳嗽一例", ((TextView) again.findViewById(R.id.tvTitlle)).getText().toString());
        again.findViewById(R.id.btnShare).performClick();
        // The share board is found by its type among the activity's fragments, not by a tag.
        Host.until(() -> {
            for (Fragment f : ((TreatmentShareActivity) again).getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareBoardDialog) {
                    return true;
                }
            }
            return false;
        }, "the share board");
        // After sharing, the saved row still carries a non-empty server id.
        assertTrue(State.str(saved(did), "id").length() > 0);
    }
}
