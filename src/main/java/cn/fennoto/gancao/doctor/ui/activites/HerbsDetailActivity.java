/*
 * Shows a read-only list of a common prescription's herbs, taken from the "list" Parcelable extra,
 * under the "title" extra as the toolbar title. onCreate reads the list before initEvent, because
 * initEvent builds the BaseListAdapter from it and binds it to the ListView.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;

/**
 * 功能： 常用方详情
 */
public class HerbsDetailActivity extends SwipeBackActivity {

    private ListView listView;
    private BaseListAdapter<Prescription> adapter;

    ArrayList<Prescription> prescriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herbs_detail);
        App.getInstance().addActivity(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(HerbsDetailActivity.this,
                getIntent().getStringExtra("title"),
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // Read before initEvent so the adapter receives it. A missing extra yields null.
        prescriptions = getIntent().getParcelableArrayListExtra("list");
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initEvent() {
        adapter = new BaseListAdapter<Prescription>(HerbsDetailActivity.this
                , prescriptions, R.layout.item_herbs_detail) {

            @Override
            protected void bindItem(ViewFinder holder, Prescription bean) {
                // Each row shows the herb's T, K and U values. A null entry leaves the row's text
                // views untouched.
                if (bean != null) {
                    holder.findTextView(R.id.t).setText(bean.getT());
                    holder.findTextView(R.id.k).setText(bean.getK());
                    holder.findTextView(R.id.u).setText(bean.getU());
                }
            }

            @Override
            protected void bindPosition(ViewFinder holder, int position) {

            }
        };

        listView.setAdapter(adapter);
    }

}
