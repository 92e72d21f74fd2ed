/*
 * Shows the not-yet-verified panel and sends its go button either to login or to the first upload
 * step, depending on whether a user token is stored.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class StartUploadActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_verify_not);
        findViewById(R.id.rl_verify_not).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_go).setOnClickListener(v -> {
            // The token is read at click time, so a login made after this screen opened is picked
            // up; null and empty both count as logged out.
            if (TextUtils.isEmpty(UserPrefs.getUserToken(this))) {
                ToolbarHelper.getInstance().startActivity(this, LoginActivity.class);
            } else {
                ToolbarHelper.getInstance().startActivity(this, UploadStepOneActivity.class);
            }
        });
    }
}
