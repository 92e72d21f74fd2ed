/*
 * Shows the about screen: it registers itself with the App, sets a toolbar whose icon navigates
 * back, and fills a fixed notice line and a version line. The version line joins the installed
 * package's versionName with App.versionSuffix.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class AboutOursActivity extends SwipeBackActivity {

    private TextView versionView;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutours);

        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "关于青禾", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs after setContentView so the findViewById lookups inside initResId find views of the
        // inflated layout.
        initResId();
    }

    @Override
    protected void initResId() {
        this.versionView = (TextView) findViewById(R.id.tv_versionName);
        this.tipView = (TextView) findViewById(R.id.tv_tip);
        tipView.setText("线下咨询仅为医学建议,\n提供诊疗服务请到线下医疗机构");
        String versionName = getVersionName();
        versionView.setText("当前版本：" + versionName + App.versionSuffix);
    }

    /**
     * Looks up this app's own package with flags 0. If the lookup throws NameNotFoundException,
     * the trace is printed and the empty string is returned, so the version line shows only its
     * prefix and App.versionSuffix.
     */
    private String getVersionName() {
        String name = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            name = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return name;
    }
}
