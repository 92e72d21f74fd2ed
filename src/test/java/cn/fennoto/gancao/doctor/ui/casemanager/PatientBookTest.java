package cn.fennoto.gancao.doctor.ui.casemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import backend.Backend;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;

/**
 * J21-J23: the patient book (home tab -> 我的患者), a patient's page, his tags (MyLabelActivity)
 * and case notes (NoteDisplayActivity, NoteActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientBookTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop(); // the next test starts from the seed again
    }

    /** Taps the first row of the list whose item passes the test, once the list shows it. */
    private static void tapRow(ListView list, Predicate<Object> which, String what) {
        final int[] at = {-1};
        Host.until(() -> {
            Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (a.getItem(i) != null && which.test(a.getItem(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, what);
        list.performItemClick(null, at[0], at[0]);
    }

    /** Home tab -> 我的患者 -> the patient 王芳's page. */
    private static PatientInfoActivity wangFang() {
        Activity main = Doctor.logIn();
        // the home tab shows one of its two rows of entries (as the server's settings say); each has 我的患者
        Host.until(() -> main.findViewById(R.id.ll_patient).isShown() || main.findViewById(R.id.ll_patients).isShown(), "我的患者");
        Activity book = Doctor.tap(main, main.findViewById(R.id.ll_patient).isShown() ? R.id.ll_patient : R.id.ll_patients);
        tapRow((ListView) Doctor.view(book, R.id.listview),
                o -> "王芳".equals(((MyPatient.Data.Contact_list) o).getRealname()), "王芳 in the patient list");
        PatientInfoActivity info = (PatientInfoActivity) Host.follow(book);
        Doctor.sees(info, "王芳");
        return info;
    }

    @Test
    public void aCaseNoteIsShownAndEditedFromThePatientsPage() {
        PatientInfoActivity info = wangFang();
        tapRow((ListView) info.findViewById(R.id.listview),
                o -> "NOTE".equals(((PatientInfo.Data) o).getChattype()), "the note in the patient's history");
        Activity note = Host.follow(info);
        assertTrue(Doctor.text(note, R.id.tv_note).contains("初诊：失眠多梦"));

        Activity edit = Doctor.tap(note, R.id.et_search);
        ((EditText) edit.findViewById(R.id.editNote)).setText("复诊：睡眠好转，守方续服。");
        edit.findViewById(R.id.submit).performClick();
        Host.until(edit::isFinishing, "the saved note");

        assertEquals("复诊：睡眠好转，守方续服。", Backend.state().find("notes", "id", "1").get("describe").getAsString());
    }

    @Test
    public void anEmptyNoteIsRefused() {
        PatientInfoActivity info = wangFang();
        Activity edit = Doctor.tap(info, R.id.ll_note);
        edit.findViewById(R.id.submit).performClick();
        Host.pass(500);

        assertEquals("请填写笔记内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.state().rows("notes").size());
    }

    @Test
    public void theTagsPickedForThePatientAreBoundOnTheServer() {
        PatientInfoActivity info = wangFang();
        info.findViewById(R.id.tvLabel).performClick();
        Activity label = Host.follow(info);
        Host.until(() -> label.findViewById(R.id.text) != null, "the doctor's tags");
        android.view.ViewGroup flow = (android.view.ViewGroup) label.findViewById(R.id.mFlowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            CheckBox cb = (CheckBox) flow.getChildAt(i).findViewById(R.id.text);
            if ("失眠".equals(cb.getText().toString()) || "高血压".equals(cb.getText().toString())) {
                cb.performClick();
            }
        }
        label.findViewById(R.id.btn_submit).performClick();
        Host.until(label::isFinishing, "the saved tags");

        JsonObject patient = Backend.state().find("patients", "id", "1");
        assertEquals("1,2", patient.get("tag_ids").getAsString());
    }
}
