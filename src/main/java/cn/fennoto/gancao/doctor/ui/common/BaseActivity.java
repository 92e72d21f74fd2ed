package cn.fennoto.gancao.doctor.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * Shared handling of an expired token (status -99) for screens and views that are no
 * SwipeBackActivity: the user is logged out and sent to the login screen.
 */
public class BaseActivity {

    public static void handleTokenError(Activity activity, Base base) {
        if (activity == null) return;
        if (base != null && !TextUtils.isEmpty(base.getMsg())) {
            ToastUtils.showShort(activity, base.getMsg());
        }
        UserPrefs.logout2(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", "tokenError");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void tokenError(Activity activity, Base base) {
        handleTokenError(activity, base);
    }
}
