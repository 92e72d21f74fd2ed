/*
 * Shows a "data under review" screen whose every exit leads to MainActivity. The toolbar arrow
 * calls onBackPressed, which first finishes LoginActivity.INSTANCE if one exists. The hardware
 * back key is caught earlier in onKeyDown; it also finishes LoginActivity.INSTANCE if one exists
 * and opens MainActivity with a slide-out animation.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class AuditActivity extends SwipeBackActivity {
    public static final String TEXT_KEY="text";

    @Bind(R.id.text)
    TextView mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "资料审核中", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closing the login screen stops back navigation from MainActivity returning to it.
        if (LoginActivity.INSTANCE != null) {
            LoginActivity.INSTANCE.finish();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears mText after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled; auto-repeat events from a held key fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (LoginActivity.INSTANCE != null) {
                LoginActivity.INSTANCE.finish();
            }
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0,R.anim.base_slide_right_out);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
