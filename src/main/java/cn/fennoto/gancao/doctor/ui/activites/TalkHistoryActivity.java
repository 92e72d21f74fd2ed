/*
 * Hosts ImgFragment in flTalkHistory under a toolbar whose back icon runs onBackPressed, and
 * registers itself with App on creation.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.advisehistroy.ImgFragment;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

/**
 * 咨询记录: the doctor's past consultations, listed by ImgFragment under a toolbar.
 */
public class TalkHistoryActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_history);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "咨询记录", R.mipmap.back, v -> onBackPressed());
        // Runs only on first creation. After a restore the fragment manager brings back the
        // earlier ImgFragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flTalkHistory, new ImgFragment())
                    .commit();
        }
    }
}
