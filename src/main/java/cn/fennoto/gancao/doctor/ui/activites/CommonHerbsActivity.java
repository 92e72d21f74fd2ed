/*
 * Shows the doctor's commonly used prescriptions. It reuses the all-herbs layout but hides the
 * side bar and the search box. Each resume reloads the list through the presenter, whose result
 * reaches setData and then showPrescriptions. That method either installs a new CommonHerbsAdapter
 * or swaps the list for the empty layout; when retryOnFailure is set and a list was shown before,
 * it reloads once instead. The add menu item opens HerbsActivity, and this screen reloads when it
 * resumes.
 */
package cn.fennoto.gancao.doctor.ui.activites;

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
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.CommonListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.PreferenceUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonHerbsActivity extends SwipeBackActivity implements DataView {

    @Override
    public void setData(Object t) {

        showPrescriptions((Prescriptions)t);
    }

    private ListView herbListView;
    private CommonListAdapter<Prescriptions.Data> herbAdapter;
    private EditText searchEdit;
    private SideBar sideBar;

    List<Prescriptions.Data> herbs;
    ArrayMap<String, Prescriptions.Data> herbMap;
    PrescriptionPresenter presenter;
    private LinearLayout emptyLayout;

    /**
     * When true, the next null-data response after a successful load shows the server message and
     * triggers a single reload.
     */
    boolean retryOnFailure = false;
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_herbs);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbar(this, "\u5e38\u7528\u836f\u65b9", R.mipmap.back, new CommonHerbsBackListener(this));

        // The "flag" intent extra defaults to false when the caller does not supply it.
        flag = getIntent().getBooleanExtra("flag", false);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter=new PrescriptionPresenterImpl(this);
        PreferenceUtils.prefsName="user";
        String doctor_id=(String) PreferenceUtils.get(this,"id","");
        presenter.fetchPrescriptions(doctor_id);
    }

    @Override
    protected void initViews() {
        // Starts empty, so herbs is non-null before the first response arrives.
        herbs = new ArrayList<>();


        sideBar = (SideBar)findViewById(R.id.sideBar);
        sideBar.setVisibility(View.GONE);

        emptyLayout = (LinearLayout) findViewById(R.id.llNull);

        herbListView=(ListView)findViewById(R.id.listView);
        herbListView.setOnItemClickListener(new CommonHerbsItemClickListener(this));

        searchEdit=(EditText)findViewById(R.id.edit);
        searchEdit.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }



    public void showPrescriptions(Prescriptions prescriptions) {
        // Both views are reset first, so each response decides visibility from scratch. INVISIBLE
        // keeps the empty layout's space until a branch below sets GONE or VISIBLE.
        herbListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        if(prescriptions.getData()!=null) {
            herbMap = new ArrayMap<>();
            herbs = prescriptions.getData();
            for (Prescriptions.Data herb : herbs) {
                herbMap.put(herb.getTitle(), herb);
            }
            // The adapter is rebuilt over the new list on every successful load, and herbMap maps
            // each title to its entry, with the later entry winning when titles repeat.
            herbAdapter = new CommonHerbsAdapter(this, this, herbs, R.layout.item_myherbs);
            herbListView.setAdapter(herbAdapter);
        }else if(herbAdapter != null){
            if (retryOnFailure) {
                ToastUtils.show(this, prescriptions.getMsg());
                // The flag is cleared before reloading, so a failing retry falls through to the
                // empty layout instead of looping. The retry reuses the presenter created in
                // onResume and the preference file name set there.
                retryOnFailure = false;
                presenter.fetchPrescriptions((String) PreferenceUtils.get(this, "id", ""));
            }else {
                herbListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // This is a first load with no data, so the empty layout is shown and there is no
            // retry.
            herbListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_add:
                // The return value still comes from super, so this item is not marked consumed.
                startActivity(new Intent(this, HerbsActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
