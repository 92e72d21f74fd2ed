/*
 * Displays activity_consult_self under a 患者列表 toolbar whose back icon calls onBackPressed. It
 * loads no data and, unlike ConsultActivity, does not pass itself to App.addActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class ConsultRecordSelfActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_self);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "患者列表", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
