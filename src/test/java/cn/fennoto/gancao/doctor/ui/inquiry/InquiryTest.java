/*
 * Exercises the inquiry-form screens under Robolectric as a logged-in doctor against the seeded
 * backend. Tests open the forms home from the main screen's tab and find a form's row by name with
 * at. They then check what the app shows, sends or stores in Backend.state() tables such as
 * invests, invest_questions, invest_sends and chats. Results of started activities are passed back
 * by hand through the shadow's receiveResult, with the request codes and extras the form screen
 * reads. newForm uses reflection to read InquiryDetailActivity's private dtypeList and waits for
 * the question kinds. setUp runs Host.backend and Host.grantAll before each test.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;

/** Inquiry forms; the doctor's forms with their questions, and a form sent to a patient from the chat. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /**
     * Returns the adapter position of the first DataBean whose invest_name equals name. It returns
     * -1 when there is no adapter or no row matches, and it skips rows of other types. The adapter
     * is read again on each step, so a list that is still loading yields -1 instead of failing,
     * and the until conditions can keep polling it.
     */
    private static int at(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof InquiryMannager.DataBean && name.equals(((InquiryMannager.DataBean) item).getInvest_name())) {
                return i;
            }
        }
        return -1;
    }

    /** Logs in and opens the forms' home from the main screen's tab. */
    private static Activity formsHome() {
        Activity main = Host.logIn("13800000001", "123456");
        main.findViewById(R.id.ll_shangcheng).performClick();
        return Host.follow(main);
    }

    @Test
    public void theFormsListOpensAFormWithItsQuestions() {
        Activity home = formsHome();
        ListView list = home.findViewById(R.id.lvInquiry);
        Host.until(() -> at(list, "通用问诊单") >= 0, "the forms");
        // The header is expected to count the seed's two forms.
        assertEquals("我的问诊单 2", ((TextView) home.findViewById(R.id.tv_inquiry_count)).getText().toString());
        int at = at(list, "通用问诊单");
        // performItemClick needs a row view, so one is built with getView for that position, and
        // the position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Activity preview = Host.follow(home);
        Host.until(() -> Host.visibleText(preview).toString().contains("最近一次月经是什么时候？"), "the form's questions");
        assertTrue(Host.visibleText(preview).toString().contains("您是否怕冷？"));
    }

    @Test
    public void aFormSentFromTheChatReachesThePatient() {
        // Opens the consult chat of order WZ20261215001 and picks 发问诊单 from its options, which
        // leads to the form chooser.
        Activity chat = ConsultChatTest.openChat("WZ20261215001");
        ConsultChatTest.option(chat, "发问诊单");
        Activity select = Host.follow(chat);
        ListView list = select.findViewById(R.id.lvInquiry);
        Host.until(() -> at(list, "失眠问诊单") >= 0, "the forms to choose from");
        int at = at(list, "失眠问诊单");
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Activity preview = Host.follow(select);
        preview.findViewById(R.id.btn_submit).performClick();
        // sentTo ignores the invest_sends row with serial IS1797300100, so this waits for a
        // different row for the order. That row's serial must then appear in the ext of one of the
        // order's chat messages.
        Host.until(() -> sentTo("WZ20261215001") != null, "the form sent");
        String serial = State.str(sentTo("WZ20261215001"), "invest_serial");
        Host.until(() -> {
            for (JsonObject m : Backend.state().findAll("chats", "orderid", "WZ20261215001")) {
                if (State.str(m, "ext").contains(serial)) {
                    return true;
                }
            }
            return false;
        }, "the form's message in the chat");
    }

    /** The note under the forms is no form: a finger's tap on it opens nothing and the list stays. */
    @Test
    public void aTapOnTheNoteUnderTheFormsOpensNothing() {
        Activity home = formsHome();
        ListView list = home.findViewById(R.id.lvInquiry);
        // The wait also requires every adapter item to have a child view, so that the last child
        // is the note below the forms and not a form row.
        Host.until(() -> at(list, "通用问诊单") >= 0 && list.getChildCount() == list.getAdapter().getCount(), "the forms and the note");
        View note = list.getChildAt(list.getChildCount() - 1);
        assertTrue(Host.visibleText(home).contains("默认问诊单会在患者首次咨询时自动发送"));
        float x = note.getLeft() + note.getWidth() / 2f;
        float y = note.getTop() + note.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap that goes through the
        // list's own touch handling, which performItemClick would skip.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // After 500 ms no activity has been started and the home screen is still open.
        Host.pass(500);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** A form's default types come ticked in its default sheet, so confirming it unchanged keeps them. */
    @Test
    public void aFormsDefaultSheetConfirmedUnchangedKeepsItsDefault() {
        Activity home = formsHome();
        ListView list = home.findViewById(R.id.lvInquiry);
        Host.until(() -> at(list, "失眠问诊单") >= 0, "the forms");
        int at = at(list, "失眠问诊单");
        // The tvDefault control is clicked on a row view built by getView for 失眠问诊单, not on a
        // child the list is showing.
        list.getAdapter().getView(at, null, list).findViewById(R.id.tvDefault).performClick();
        Dialog[] sheet = new Dialog[1];
        // The one-slot array lets the lambda keep the dialog it found. The sheet counts only when
        // it is showing and holds the tvButtoSure button.
        Host.until(() -> {
            sheet[0] = ShadowDialog.getLatestDialog();
            return sheet[0] != null && sheet[0].isShowing() && sheet[0].findViewById(R.id.tvButtoSure) != null;
        }, "the default sheet");
        sheet[0].findViewById(R.id.tvButtoSure).performClick();
        Host.until(() -> "默认问诊单设置成功".equals(ShadowToast.getTextOfLatestToast()), "the default saved");
        // After confirming with no change, the invests row with id 1 still has defaults equal to
        // "1".
        assertEquals("1", State.str(Backend.state().find("invests", "id", "1"), "defaults"));
    }

    /** The option row at this index of the question screen, given a name. */
    private static EditText option(Activity question, int at, String name) {
        EditText row = ((ViewGroup) question.findViewById(R.id.llContainer)).getChildAt(at).findViewById(R.id.et_options);
        row.setText(name);
        return row;
    }

    /** Logs in and opens a new form, once its question kinds have arrived. */
    private static InquiryDetailActivity newForm() throws Exception {
        Activity home = formsHome();
        home.findViewById(R.id.iv_create_inquiry).performClick();
        InquiryDetailActivity form = (InquiryDetailActivity) Host.follow(home);
        // dtypeList is private to InquiryDetailActivity, so it is read by reflection. The form
        // counts as ready once that list is non-empty.
        java.lang.reflect.Field kinds = InquiryDetailActivity.class.getDeclaredField("dtypeList");
        kinds.setAccessible(true);
        Host.until(() -> {
            try {
                return !((java.util.List<?>) kinds.get(form)).isEmpty();
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so an access failure is rethrown as
                // an AssertionError, which fails the test.
                throw new AssertionError(e);
            }
        }, "the question kinds");
        return form;
    }

    @Test
    public void aNewQuestionNeedsItsTitleAndKeepsItsOptionNames() throws Exception {
        InquiryDetailActivity form = newForm();
        assertEquals("请输入问诊单名称", ((EditText) form.findViewById(R.id.et_input)).getHint().toString());
        form.findViewById(R.id.ivNewQuestion).performClick();
        Activity question = Host.follow(form);

        // After tv_options is clicked, llContainer holds a first option row. The IME next action
        // on that row is expected to leave a second row at index 1 for the following line.
        question.findViewById(R.id.tv_options).performClick();
        option(question, 0, "入睡困难").onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        option(question, 1, "早醒");
        question.findViewById(R.id.btn_submit).performClick();
        // With two options but no title, submit is refused with this toast.
        assertEquals("请填写问题题目", ShadowToast.getTextOfLatestToast());
        // The row count is taken after the refused submit, so the later +1 can only come from the
        // save that has a title.
        int before = Backend.state().rows("invest_questions").size();

        ((EditText) question.findViewById(R.id.et_input_name)).setText("您的睡眠情况如何？");
        question.findViewById(R.id.btn_submit).performClick();
        Host.until(question::isFinishing, "the question saved");
        java.util.List<JsonObject> rows = Backend.state().rows("invest_questions");
        assertEquals(before + 1, rows.size());
        JsonObject made = rows.get(rows.size() - 1);
        assertEquals("您的睡眠情况如何？", State.str(made, "defQuestion_name"));
        com.google.gson.JsonArray answers = made.getAsJsonArray("answers");
        assertEquals(2, answers.size());
        assertEquals("入睡困难", State.str(answers.get(0).getAsJsonObject(), "defAnswer_name"));
        assertEquals("早醒", State.str(answers.get(1).getAsJsonObject(), "defAnswer_name"));
        // Robolectric does not pass results between activities. The question screen's result code
        // and intent are therefore fed into the form's onActivityResult by hand, and the form then
        // shows the new title.
        shadowOf(form).receiveResult(question.getIntent(), shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        cn.fennoto.gancao.doctor.Doctor.sees(form, "您的睡眠情况如何？");
    }

    /**
     * Returns the first invest_sends row for orderid whose invest_serial is not IS1797300100, or
     * null when there is none.
     */
    private static JsonObject sentTo(String orderid) {
        for (JsonObject s : Backend.state().findAll("invest_sends", "orderid", orderid)) {
            if (!"IS1797300100".equals(State.str(s, "invest_serial"))) {
                return s;
            }
        }
        return null;
    }

    /** A two-character word typed at the end of a full form name is taken back, and the cursor stays at the end. */
    @Test
    public void aWordTypedAtTheEndOfAFullNameIsTakenBack() {
        Activity home = formsHome();
        home.findViewById(R.id.iv_create_inquiry).performClick();
        Activity form = Host.follow(home);
        EditText name = form.findViewById(R.id.et_input);
        // Ten characters are typed with the cursor at their end. The two inserted after them are
        // removed again, the cursor stays at 10 and tv_count reads 0.
        name.setText("一二三四五六七八九十");
        name.setSelection(10);
        name.getText().insert(10, "失眠");
        assertEquals("一二三四五六七八九十", name.getText().toString());
        assertEquals(10, name.getSelectionEnd());
        assertEquals("0", ((TextView) form.findViewById(R.id.tv_count)).getText().toString());
    }

    /** A new form named in its name field, with a question from the library, is saved under that name. */
    @Test
    public void aNewFormNamedInItsNameFieldIsSavedUnderThatName() throws Exception {
        InquiryDetailActivity form = newForm();
        ((EditText) form.findViewById(R.id.et_input)).setText("怕冷问诊单");
        form.findViewById(R.id.tv_add_question).performClick();
        // The picker's result is fed straight back. Its LIST extra holds one question with
        // defQuestion_id '1', which is why the saved form's question_ids is "1".
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("LIST", "[{defQuestion_id:'1', defQuestion_name:'您是否怕冷？', defQuestion_type:'1', defQuestion_dtype:'1'}]"));
        // The click on btn_preview is followed by a wait for an invests row named 怕冷问诊单.
        form.findViewById(R.id.btn_preview).performClick();
        Host.until(() -> Backend.state().find("invests", "invest_name", "怕冷问诊单") != null, "the form saved");
        JsonObject saved = Backend.state().find("invests", "invest_name", "怕冷问诊单");
        Backend.state().remove("invests", saved); // the other cases count the seed's forms
        assertEquals("1", State.str(saved, "question_ids"));
    }

    /** A new form opened while the server can't be reached has no question kinds: its new question, which has no kind, still opens for editing, with no label ticked. */
    @Test
    public void aQuestionWithNoKindOpensForEditingWhenTheKindsFailedToLoad() {
        Activity home = formsHome();
        home.findViewById(R.id.iv_create_inquiry).performClick();
        Backend.stop(); // the next case starts from the seed again
        InquiryDetailActivity form = (InquiryDetailActivity) Host.follow(home);
        // With the backend stopped, the kinds request fails. The latest dialog no longer showing
        // is taken as the end of that attempt.
        Host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), "the question kinds' failure");
        Question_list added = new Question_list();
        added.setDefQuestion_id("5");
        added.setDefQuestion_name("您的睡眠情况如何？");
        added.setDefQuestion_type("1");
        form.findViewById(R.id.ivNewQuestion).performClick();
        // Result code 101 with a questionlist extra adds this question as row 0. The question has
        // an id, a name and a type, but no dtype.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 101,
                new Intent().putExtra("questionlist", added));
        ListView questions = form.findViewById(R.id.listview);
        questions.getAdapter().getView(0, null, questions).findViewById(R.id.tvEditors).performClick();
        Intent edit = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("您的睡眠情况如何？", ((Question_list) edit.getSerializableExtra(Keys.model)).getDefQuestion_name());
        // The default of 0 differs from the expected -1, so a missing idKey extra fails here.
        assertEquals(-1, edit.getIntExtra(Keys.idKey, 0));
    }

    /** A question of a loaded form edited for that form alone makes the form's back ask whether to save. */
    @Test
    public void aQuestionEditedForALoadedFormAsksOnBackWhetherToSave() {
        Activity home = formsHome();
        ListView list = home.findViewById(R.id.lvInquiry);
        Host.until(() -> at(list, "失眠问诊单") >= 0, "the forms");
        list.getAdapter().getView(at(list, "失眠问诊单"), null, list).findViewById(R.id.tvEdits).performClick();
        InquiryDetailActivity form = (InquiryDetailActivity) Host.follow(home);
        ListView questions = form.findViewById(R.id.listview);
        // The 失眠问诊单 form is expected to load with two questions.
        Host.until(() -> questions.getAdapter().getCount() == 2, "the form's questions");
        questions.getAdapter().getView(0, null, questions).findViewById(R.id.tvEditors).performClick();
        Question_list edited = new Question_list();
        edited.setDefQuestion_id("2");
        edited.setDefQuestion_name("您的睡眠情况？");
        edited.setDefQuestion_type("1");
        // Result code 132 returns question 2 under a new name, together with a newId of 5.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 132,
                new Intent().putExtra("questionlist", edited).putExtra("newId", "5"));
        android.support.v7.widget.Toolbar bar = form.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is clicked, and that click is the form's back.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // Back does not finish the form. Instead, the latest dialog holds exactly one view with
        // the save prompt.
        assertFalse(form.isFinishing());
        java.util.ArrayList<View> prompt = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(prompt, "确认是否保存此次修改？", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, prompt.size());
    }
}
