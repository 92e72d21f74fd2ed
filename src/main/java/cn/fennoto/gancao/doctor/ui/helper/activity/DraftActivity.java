/*
 * Lists up to 50 saved prescription drafts from the local database, newest first, and reopens a
 * chosen draft in CompleteInfoActivity. The list is reloaded on every resume, so drafts saved or
 * removed on other screens show up when the user comes back. Opening a draft first prepares
 * RecipeCache from the draft and then passes the draft and its fields as intent extras. A header
 * row opens a draft search screen.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.activites.DraftActivitySearchActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.draft.DraftAdapter;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;
import cn.fennoto.gancao.doctor.usermodel.PatientInfoDao;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends SwipeBackActivity {

    private DraftAdapter adapter;

    /**
     * Replaced with a new list on each loadDrafts call; the item click reads this field when
     * tapped, so it always uses the latest list.
     */
    private List<PatientInfo2> drafts;
    private PatientInfoDao patientDao;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "我的开方草稿", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initToolbar();
    }

    /**
     * Runs on every resume; the layout manager and header listener are set again each time, but
     * the adapter and its click handler are created only once.
     */
    private void setupRecyclerView() {
        Log.e("asd111","12313123");
        RecyclerView rvView = (RecyclerView) findViewById(R.id.rvView);

        // The header row leads to the draft search screen.
        backLayout = (LinearLayout) findViewById(R.id.llBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DraftActivity.this,DraftActivitySearchActivity.class));
            }
        });

        // Setting a new layout manager on each resume also makes the list lay itself out again.
        rvView.setLayoutManager(new LinearLayoutManager(this));
        // On the first resume drafts is still null when the adapter is built; onResume then hands
        // it the loaded list through setItems.
        if (adapter == null) {

            adapter = new DraftAdapter(this, drafts);
            adapter.setOnItemClickListener(new DraftAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(DraftActivity.this,CompleteInfoActivity.class);
                    // drafts without a usable phone number are opened in the "wechat_commonfang" mode
                    if (TextUtils.isEmpty(drafts.get(position).getPhone()) || "99999999999".equals(drafts.get(position).getPhone())){
                        intent.putExtra("from", "wechat_commonfang");

                    }

                    // The storage suffix comes from the draft's type id and decoction flag, and it
                    // is applied before fillFromOrder copies the draft into the cache, keeping
                    // that order.
                    RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(drafts.get(position).getTypeId(), drafts.get(position).getIsDecoction()));

                    PatientInfo2 draft = drafts.get(position);
                    RecipeCache.fillFromOrder(DraftActivity.this, draft);

                    // The decoction flag is sent under both Keys.isDecoction and Keys.isDecocList.
                    intent.putExtra(Keys.isDecoction, draft.getIsDecoction());
                    intent.putExtra(Keys.isDecocList, draft.getIsDecoction());
                    intent.putExtra(Keys.idType, draft.getTypeId());
                    intent.putExtra(Keys.draft, "draft");
                    intent.putExtra(Keys.drafts, "1");
                    intent.putExtra("is_reopen", "reopen");
                    intent.putExtra(Keys.dataDraft, draft);
                    intent.putExtra("from_dratf", "1");
                    intent.putExtra(Keys.uid, draft.getUid());
                    intent.putExtra(Keys.userNickname, draft.getPatientRealName());
                    intent.putExtra(Keys.userPhoto, draft.getImage());
                    startActivity(intent);
                }
            });
            rvView.setAdapter(adapter);
        }
    }

    /**
     * Each call builds a new list, so items from earlier loads are not kept.
     */
    private void loadDrafts() {
        drafts = new ArrayList<PatientInfo2>();
        drafts.clear();
        patientDao = App.getDaoSession().getPatientInfoDao();
        // Rows are sorted by Datatime descending and capped at 50, so only the 50 newest drafts
        // ever show.
        List<PatientInfo2> patientInfoArray = patientDao.queryBuilder().limit(50).orderDesc(PatientInfoDao.Properties.Datatime).list();
        drafts.addAll(patientInfoArray);
    }

    private void initToolbar() {
    }

    /**
     * The adapter is prepared before the data is loaded; the null check below covers the case
     * where it was not created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupRecyclerView();
        loadDrafts();
        // setItems pushes the freshly loaded list into the adapter each time the screen resumes.
        if (adapter != null) {
            adapter.setItems(drafts);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
