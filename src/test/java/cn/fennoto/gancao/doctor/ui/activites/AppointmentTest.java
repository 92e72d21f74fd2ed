package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** J24: the appointments (加号) of the home tab's entry, and one booking's detail. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @Test
    public void comingBookingsListAndOpenTheirDetail() {
        Activity history = Doctor.tap(Doctor.tab(R.id.radio_home), R.id.ll_add);
        assertEquals(AddHistoryActivity.class, history.getClass());
        Doctor.sees(history, "就诊人:王芳");
        RecyclerView list = history.findViewById(R.id.id_recyclerview_horizontal);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Host.follow(history);
        assertEquals(AddDetailActivity.class, detail.getClass());
        Doctor.sees(detail, "失眠复诊");
        Doctor.sees(detail, "杭州西湖国医馆");
        Doctor.sees(detail, "用户预约");
    }
}
