/*
 * Screen that, beyond SwipeBackActivity's behavior, only inflates the
 * activity_multi_choose_patient layout when it is created.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class MultiChoosePatientActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_choose_patient);
    }
}
