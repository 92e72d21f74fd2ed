package cn.fennoto.gancao.doctor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.FeedbackActivity;
import cn.fennoto.gancao.doctor.utils.StringCrypto;

/**
 * JsonBodyConverter decodes each reply (StringCrypto's AES) before Gson reads it; a reply that
 * does not decode reaches the presenter as no reply. Met by FeedbackActivity's submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyDecodingTest {

    /**
     * The path as LocalReply keys it: the part after index.php, with repeated slashes collapsed.
     */
    private static final String FEEDBACK = "/feedback/insert_feedback";
    private LocalReply local;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        local = LocalReply.start();
    }

    @After
    public void tearDown() throws Exception {
        local.close();
    }

    /**
     * Opens a fresh FeedbackActivity, fills in the content, taps the send menu item and waits for
     * the loading dialog to close, which marks the reply as handled whatever it was.
     */
    private static FeedbackActivity submit() {
        FeedbackActivity feedback = Host.launch(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("意见");
        // Cleared before the tap so that an earlier toast cannot pass for this reply's toast.
        ShadowToast.reset();
        shadowOf(feedback).clickMenuItem(R.id.action_feed);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Proves a request is in flight; otherwise the wait below could pass before anything was
        // sent.
        assertTrue(loading.isShowing());
        Host.until(() -> !loading.isShowing(), "the reply handled");
        return feedback;
    }

    @Test
    public void aLongEncodedReplyIsReadWhole() {
        StringBuilder msg = new StringBuilder();
        // 2100 copies of a two-character word give a 4200-character message, 12600 bytes in UTF-8
        // before encryption; the toast must hold all of it.
        for (int i = 0; i < 2100; i++) {
            msg.append("甘草");
        }
        // With status -2 the toast carries msg, so its text shows whether the whole reply was
        // decoded.
        local.status(FEEDBACK, -2, msg.toString());
        submit();
        assertEquals(msg.toString(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyThatIsNotEncodedShowsNothing() {
        // Plain JSON, not encrypted: decoding fails, so the presenter gets no reply and neither
        // toasts nor closes the screen.
        local.answer(FEEDBACK, 200, "{\"status\":-2,\"msg\":\"未加密\",\"data\":null}");
        FeedbackActivity feedback = submit();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void anEncodedReplyThatIsNoJsonShowsNothing() {
        // Encrypted as the server does it but not JSON: decoding succeeds, Gson cannot read the
        // result, and the outcome is the same silence.
        local.answer(FEEDBACK, 200, StringCrypto.encrypt("<html>502 Bad Gateway</html>"));
        FeedbackActivity feedback = submit();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
