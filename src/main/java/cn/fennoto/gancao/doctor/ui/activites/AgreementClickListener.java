/*
 * Opens OnlyWebviewActivity with the agreement address under "weburl" and the title under "title".
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.view.View;

import cn.fennoto.gancao.doctor.App;

/**
 * The agreement link under LoginActivity2's login button: opens the agreement page in
 * OnlyWebviewActivity.
 */
public class AgreementClickListener implements View.OnClickListener {
    private final LoginActivity2 activity;

    public AgreementClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OnlyWebviewActivity.class);
        // App.webUrl is read at click time, so it has to be set before the link is tapped.
        intent.putExtra("weburl", App.webUrl + "/doc_agreement");
        intent.putExtra("title", "用户协议");
        activity.startActivity(intent);
    }
}
