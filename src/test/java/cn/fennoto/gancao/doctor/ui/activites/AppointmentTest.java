/*
 * Walks the appointment screens reached from the home tab's ll_add entry: AddHistoryActivity's
 * booking list and AddDetailActivity; ScheduleActivity's weekly slots, with a hospital dropdown,
 * the extra-number checkbox and its count; and AddActivity's date list and start-time picker. The
 * slot tests tap a slot view, open the dropdown and pick a place by position, with position 0
 * being 停诊. They then save through the menu and read the schedules rows back from the backend. The
 * AddActivity tests answer its list requests with LocalReply JSON inside try-with-resources, so
 * the canned replies are closed when each test ends.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.State;

import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;

/** The appointments (加号) of the home tab's entry, one booking's detail, and the weekly clinic slots (放号). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Picks the place at this position of the hospital dropdown for the slot. */
    private static void pick(ScheduleActivity schedule, int slot, int position) {
        schedule.findViewById(slot).performClick();
        schedule.findViewById(R.id.iv_down_arrow).performClick();
        // The dropdown is the latest popup window, and its content view is the list of places.
        ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Three entries means 停诊 plus two places, so this helper fits only tests that insert one
        // place beside the seed's.
        Host.until(() -> places.getAdapter() != null && places.getAdapter().getCount() == 3, "停诊 and the two places");
        // The position is passed as both position and id, and no row view is given.
        places.performItemClick(null, position, position);
    }

    @Test
    public void twoNewWeeklySlotsAreSaved() {
        JsonObject place = ConsultChatTest.row("{did:'1', hospital:'西溪中医门诊部', addr_ids:'11,383,384', addr:'天目山路8号', type_title:'普通门诊',"
                + " money:'20', timestart1:'08:00', timeend1:'11:00', is_del:'0'}"); // no afternoon or evening hours
        // The id the backend assigns on insert is kept to find this place's schedules afterwards.
        String placeId = State.str(Backend.state().insert("places", place), "id");
        // The home tab's ll_add entry opens the bookings, and the action_fanghao menu item leads
        // on to ScheduleActivity.
        Activity history = Doctor.tap(Doctor.tab(R.id.radio_home), R.id.ll_add);
        shadowOf(history).clickMenuItem(R.id.action_fanghao);
        ScheduleActivity schedule = (ScheduleActivity) Host.follow(history);
        // Text in forenoon3 marks that the saved slots have loaded.
        Host.until(() -> ((TextView) schedule.findViewById(R.id.forenoon3)).getText().length() > 0, "the saved slots");

        pick(schedule, R.id.forenoon1, 2); // Monday morning, 西溪中医门诊部 (after 停诊 and the seed's place)
        // For a morning slot the time line shows the place's morning hours.
        assertEquals("出诊时间:08:00至11:00", ((TextView) schedule.findViewById(R.id.tv_time)).getText().toString());
        pick(schedule, R.id.evening2, 2);  // Tuesday evening
        // For an evening slot the place has no hours, so 未填写 is shown.
        assertEquals("出诊时间:未填写", ((TextView) schedule.findViewById(R.id.tv_time)).getText().toString());
        shadowOf(schedule).clickMenuItem(R.id.action_save);
        Host.until(schedule::isFinishing, "the schedule saved");

        List<String> added = new ArrayList<>();
        for (JsonObject sc : Backend.state().findAll("schedules", "place_id", placeId)) {
            // Each saved row is written as weekday,period hospital, so Monday morning reads 1,1
            // and Tuesday evening reads 2,3.
            added.add(State.str(sc, "weekday") + "," + State.str(sc, "period") + " " + State.str(sc, "hospital"));
        }
        assertEquals(Arrays.asList("1,1 西溪中医门诊部", "2,3 西溪中医门诊部"), added);
        // Doctor 1 has four schedule rows after the save.
        assertEquals(4, Backend.state().findAll("schedules", "did", "1").size());
    }

    @Test
    public void aClinicStoppedThenSetAgainKeepsNoExtraNumbersOnceTheyAreUnticked() {
        Activity history = Doctor.tap(Doctor.tab(R.id.radio_home), R.id.ll_add);
        shadowOf(history).clickMenuItem(R.id.action_fanghao);
        ScheduleActivity schedule = (ScheduleActivity) Host.follow(history);
        TextView friday = schedule.findViewById(R.id.afternoon5); // the seed's clinic, id 2, no extra numbers
        Host.until(() -> friday.getText().length() > 0, "the saved slots");
        friday.performClick();
        for (int position : new int[]{0, 1}) { // 停诊, then the place again
            schedule.findViewById(R.id.iv_down_arrow).performClick();
            ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Two entries here, 停诊 and the seed's one place, because this test inserts none.
            Host.until(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2, "停诊 and the place");
            places.performItemClick(null, position, position);
        }
        schedule.findViewById(R.id.cb_add).performClick(); // 放号 on
        schedule.findViewById(R.id.cb_add).performClick(); // and off again
        // Stopped and then set again, with extra numbers unticked, the slot reads 出诊.
        assertEquals("出诊", friday.getText().toString());
        shadowOf(schedule).clickMenuItem(R.id.action_save);
        Host.until(schedule::isFinishing, "the schedule saved");
        JsonObject slot = Backend.state().find("schedules", "id", "2");
        // Slot 2 is saved as not deleted and with no extra numbers.
        assertEquals("0", State.str(slot, "is_del"));
        assertEquals("0", State.str(slot, "is_plus"));
    }

    /** A count of extra numbers too long for an int is held at the top of the range, as 25 is. */
    @Test
    public void aVeryLongCountOfExtraNumbersBecomesTwenty() {
        Activity history = Doctor.tap(Doctor.tab(R.id.radio_home), R.id.ll_add);
        shadowOf(history).clickMenuItem(R.id.action_fanghao);
        ScheduleActivity schedule = (ScheduleActivity) Host.follow(history);
        TextView friday = schedule.findViewById(R.id.afternoon5); // the seed's clinic
        Host.until(() -> friday.getText().length() > 0, "the saved slots");
        friday.performClick();
        schedule.findViewById(R.id.cb_add).performClick(); // 放号 on
        EditText count = schedule.findViewById(R.id.et_add_num);
        count.setText("12345678901");
        // The check runs straight after setText, so the field was rewritten as the text was set.
        assertEquals("20", count.getText().toString());
    }

    @Test
    public void comingBookingsListAndOpenTheirDetail() {
        Activity history = Doctor.tap(Doctor.tab(R.id.radio_home), R.id.ll_add);
        assertEquals(AddHistoryActivity.class, history.getClass());
        Doctor.sees(history, "就诊人:王芳");
        RecyclerView list = history.findViewById(R.id.id_recyclerview_horizontal);
        // The first booking is opened by clicking its item view at adapter position 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Host.follow(history);
        assertEquals(AddDetailActivity.class, detail.getClass());
        Doctor.sees(detail, "失眠复诊");
        Doctor.sees(detail, "杭州西湖国医馆");
        Doctor.sees(detail, "用户预约");
    }

    /** The dates of the add screen scrolled to the end and back: the date tapped is the one ticked, and only it, wherever it is scrolled. */
    @Test
    public void theDateTappedAfterScrollingIsTheOneTicked() throws Exception {
        StringBuilder dates = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Ten dates whose plustime values rise by 86400 from 1798761600, each with id 0,
            // joined by commas into the data array.
            dates.append(i == 0 ? "" : ",").append("{\"id\":0,\"plustime\":\"").append(1798761600 + i * 86400).append("\"}");
        }
        try (LocalReply local = LocalReply.start().json("/doctorplus/getlist", "{\"status\":1,\"msg\":\"成功\",\"data\":[" + dates + "]}")) {
            AddActivity add = Host.launch(AddActivity.class);
            RecyclerView list = add.findViewById(R.id.add_recycler);
            Host.until(() -> list.getChildCount() > 0, "the dates");
            // Each scroll moves half the list's width; 18 steps forward and 15 back make views
            // recycle in both directions before any tap.
            int step = list.getWidth() / 2;
            for (int i = 0; i < 18; i++) {
                list.scrollBy(step, 0);
            }
            for (int i = 0; i < 15; i++) {
                list.scrollBy(-step, 0);
            }
            // Position 1 is tapped, then position 2, and after each tap only that date's checkbox
            // is ticked among the views on screen.
            for (int tapped = 1; tapped <= 2; tapped++) {
                list.findViewHolderForAdapterPosition(tapped).itemView.findViewById(R.id.item_add_number).performClick();
                onlyTicked(list, tapped);
            }
            // Scrolling forward again rebinds recycled views, and after each step the tick must
            // still be on position 2 only.
            for (int i = 0; i < 15; i++) {
                list.scrollBy(step, 0);
                onlyTicked(list, 2);
            }
        }
    }

    /** A start time picked in the picker that the add screen shows again after it was recreated (e.g. turned) is written into the new screen. */
    @Test
    public void aTimePickedAfterTheScreenIsRecreatedIsShown() throws Exception {
        try (LocalReply local = LocalReply.start()
                .json("/doctorplus/getlist", "{\"status\":1,\"msg\":\"成功\",\"data\":[{\"id\":0,\"plustime\":\"1798761600\"}]}")
                .json("/doctorplace/getlist", "{\"status\":1,\"msg\":\"成功\",\"data\":[{\"id\":\"7\",\"addr\":\"天目山路8号\"}]}")) {
            // The controller is kept so that the same activity can be recreated.
            ActivityController<AddActivity> controller = Robolectric.buildActivity(AddActivity.class).setup();
            AddActivity add = controller.get();
            RecyclerView list = add.findViewById(R.id.add_recycler);
            // Waits for the dates and for the address spinner to reach two entries.
            Host.until(() -> list.getChildCount() > 0 && ((Spinner) add.findViewById(R.id.address)).getCount() == 2, "the dates and the addresses");
            add.findViewById(R.id.tvStartTime).performClick();
            // The picker is opened on the first instance, and the activity is recreated while it
            // is open.
            controller.recreate();
            AddActivity again = controller.get();
            Host.until(() -> ((Spinner) again.findViewById(R.id.address)).getCount() == 2, "the addresses again");
            // The latest dialog is taken as the picker the new instance shows.
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(9, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming 9 and 5 writes "9:05", with the hour not zero-padded, into the new
            // instance's start-time field.
            assertEquals("9:05", ((TextView) again.findViewById(R.id.tvStartTime)).getText().toString());
        }
    }

    /** Of the dates on screen, only the one at this position is ticked. */
    private static void onlyTicked(RecyclerView list, int position) {
        // Only attached children are checked, and each one's ticked state must equal whether its
        // adapter position is the expected one.
        for (int i = 0; i < list.getChildCount(); i++) {
            View date = list.getChildAt(i);
            assertEquals(list.getChildAdapterPosition(date) == position, ((CheckBox) date.findViewById(R.id.item_add_number)).isChecked());
        }
    }
}
