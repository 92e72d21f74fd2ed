/*
 * Shows the activity_mypatient layout in a SwipeBackActivity, with no state or behavior of its own
 * here.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class MyPatientActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypatient);
    }
}
