/*
 * Shows the current user's common prescriptions as a plain list, reusing the all-herbs layout with
 * its side bar and search box hidden. On each onResume it creates a PrescriptionPresenter and
 * requests the common prescriptions for the stored user id. The reply arrives through setData, and
 * showPrescriptions either fills the list or switches to the empty layout. The add menu item opens
 * HerbsActivity, and because loading happens in onResume, coming back from that screen reloads the
 * list.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.activites.HerbsActivity;
import cn.fennoto.gancao.doctor.ui.common.ListViewAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityCommonHerbsActivity extends SwipeBackActivity implements DataView {
    private ListView listView;
    private LinearLayout emptyLayout;
    private SideBar sideBar;
    private ListViewAdapter<Prescriptions.Data> adapter;
    private EditText searchEdit;
    PrescriptionPresenter presenter;
    List<Prescriptions.Data> prescriptions;
    /**
     * Title-to-prescription lookup, rebuilt on each successful load; when a title repeats, the
     * last entry is kept.
     */
    ArrayMap<String, Prescriptions.Data> prescriptionsByTitle;
    /**
     * Controls the single retry in showPrescriptions; it is cleared before the retry request, so a
     * second empty reply shows the empty layout instead of looping.
     */
    boolean retryPending = false;

    @Override
    public void setData(Object obj) {
        showPrescriptions((Prescriptions) obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the all-herbs screen, so initViews hides the controls this screen does
        // not use.
        setContentView(R.layout.activity_all_herbs);
        App.getInstance().addActivity(this);
        App.getInstance().bindActivity(this);
        TitleBarHelper.getInstance().initTitleBar(this, "常用药方", R.mipmap.back, new CommonHerbsTitleListener(this));
        // Read from the "flag" extra; false when the extra is absent.
        flag = getIntent().getBooleanExtra("flag", false);
        initViews();
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter = new PrescriptionPresenterImpl(this);
        CommunityUtils.prefsName="user";
        presenter.fetchPrescriptions((String)CommunityUtils.get(this,"id",""));
    }

    boolean flag = false;

    @Override
    protected void initViews() {
        prescriptions = new ArrayList<>();
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setVisibility(View.GONE);
        emptyLayout = (LinearLayout) findViewById(R.id.llNull);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new CommonHerbItemClickListener(this));
        searchEdit = (EditText) findViewById(R.id.edit);
        searchEdit.setVisibility(View.GONE);

    }

    @Override
    protected void loadData() {

    }




    public void showPrescriptions(Prescriptions prescriptions) {
        // The list is made visible up front, and the null-data branches below hide it again.
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        if (prescriptions.getData()!=null){
        //按标题建立药方映射
        prescriptionsByTitle = new ArrayMap<>();
        this.prescriptions = prescriptions.getData();
        for (Prescriptions.Data data : this.prescriptions) {
            prescriptionsByTitle.put(data.getTitle(), data);
        }
        // Each successful load installs a new adapter over the fresh list, using the item_myherbs
        // row layout.
        adapter = new CommonHerbsAdapter(this, this, this.prescriptions, R.layout.item_myherbs);
        listView.setAdapter(adapter);
        }
         else{
                //列表已设置过适配器
                if(adapter!=null){
                    //重试等待中
                    if (retryPending){
                        // Reached only when null data follows an earlier successful load while
                        // retryPending is set: the reply's message is shown, the flag is cleared
                        // and the same stored id is requested once more.
                        ToastUtils.show(this,prescriptions.getMsg());
                        //重置重试标记
                        retryPending=false;
                        presenter.fetchPrescriptions((String)CommunityUtils.get(this,"id",""));}
                    else
                    {   //未处于重试状态
                         // With no retry pending, the list is hidden and the empty layout shown,
                         // while the earlier adapter stays attached.
                         listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);}
                }else{
                    // No load has succeeded yet, so the empty layout is shown directly.
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent intent = new Intent(this, HerbsActivity.class);
                startActivity(intent);
                break;

        }
        // Every selection still goes to the superclass, including action_add.
        return super.onOptionsItemSelected(item);
    }




}
