/*
 * Shows a static quick-answer page from its layout, with a toolbar titled 快速抢答 whose back icon
 * closes the screen the same way as the system back key; nothing is loaded or stored.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class MeRandomActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_random);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "快速抢答", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
