/*
 * Robolectric tests of a doctor answering a patient's medication feedback form, reached from the
 * main screen through the message centre. openForm marks the feedback message read and logs in. It
 * then opens the centre, finds the message's row by its text with at, and opens the form once it
 * shows three options. option finds one option by its text. Each test first clears doctor_feedback
 * on the recipel_invests row, so the value read at the end comes from this run.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** The doctor answers a patient's medication feedback form, opened from the message centre. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedbackTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    private static Activity openForm() {
        // read already: a tap on an unread row also marks it read and reloads the centre, whose reply may come in the next test
        Backend.state().find("messages", "orderid", "RI20261101001").addProperty("status", "1");
        Activity main = Host.logIn("13800000001", "123456");
        // The right-hand button of the main screen opens the message centre.
        main.findViewById(R.id.tv_right).performClick();
        Activity messages = Host.follow(main);
        ListView list = messages.findViewById(R.id.listView);
        // at returns -1 until a row with the message text appears. It serves as the wait condition
        // here and as the row position below.
        Host.until(() -> at(list) >= 0, "the feedback message");
        int at = at(list);
        // The clicked row view is built by the adapter for that position and passed with the
        // click.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Activity form = Host.follow(messages);
        assertTrue(form instanceof PostFeedbackActivity);
        Host.until(() -> ((ViewGroup) form.findViewById(R.id.llContainer)).getChildCount() == 3, "the options");
        return form;
    }

    private static int at(ListView list) {
        // Each row view is built fresh from the adapter. A null adapter ends the loop with -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v != null && text(v).contains("刘洋的用药反馈单已提交")) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        // A group gives its children's text joined by newlines, so contains can match anywhere in
        // a row. Other non-text views give "".
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return sb.toString();
    }

    private static View option(Activity form, String name) {
        ViewGroup container = form.findViewById(R.id.llContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (text(container.getChildAt(i)).contains(name)) {
                return container.getChildAt(i);
            }
        }
        // The failure names the option, which shows which one the form lacked.
        throw new AssertionError("no option " + name);
    }

    @Test
    public void theChosenAdviceIsSent() {
        Backend.state().find("recipel_invests", "invest_serial", "RI20261101001").addProperty("doctor_feedback", "");
        Activity form = openForm();
        option(form, "请复诊调整处方").performClick();
        form.findViewById(R.id.btnFeedback).performClick();
        Host.until(form::isFinishing, "the form closed");
        // The chosen option's label is stored as the feedback text.
        assertEquals("请复诊调整处方", State.str(Backend.state().find("recipel_invests", "invest_serial", "RI20261101001"), "doctor_feedback"));
    }

    @Test
    public void otherAdviceNeedsText() {
        Backend.state().find("recipel_invests", "invest_serial", "RI20261101001").addProperty("doctor_feedback", "");
        Activity form = openForm();
        View other = option(form, "其他建议");
        other.performClick();
        // The option's radio button is checked, so the refusal below is about the missing text,
        // not a missing choice.
        assertTrue(((CompoundButton) other.findViewById(R.id.rb)).isChecked());
        form.findViewById(R.id.btnFeedback).performClick();
        Host.pass(10); // lets ButterKnife's click debouncer, shared by all screens, take clicks again
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the feedback is still empty.
        assertEquals("", State.str(Backend.state().find("recipel_invests", "invest_serial", "RI20261101001"), "doctor_feedback"));
    }
}
