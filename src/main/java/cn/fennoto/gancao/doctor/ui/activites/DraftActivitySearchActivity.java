/*
 * Searches locally stored draft prescriptions as the user types and reopens a chosen one. Each
 * text change clears the shared results list and, for non-empty input, queries the greenDAO
 * patient table for up to 50 records whose name or phone contains the text, newest Datatime first.
 * The results are shown through a fresh DraftAdapter. Tapping a result fills RecipeCache from that
 * record and starts CompleteInfoActivity with draft extras. The add button only closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.draft.DraftAdapter;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.usermodel.PatientInfoDao;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DraftActivitySearchActivity extends SwipeBackActivity {

    /**
     * Passed by reference to each new DraftAdapter, so clearing it also empties what the adapter
     * shows.
     */
    private List<PatientInfo2> results;
    private DraftAdapter resultAdapter;
    private RecyclerView resultList;
    private PatientInfoDao patientInfoDao;
    private LinearLayout emptyTip;
    private EditText searchInput;
    private TextView addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_search);
        initViews();
        setListeners();
    }

    /**
     * Uses fields set in initViews, so it must run after initViews, as onCreate does.
     */
    protected void setListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared before the length check, so emptying the input also empties the shown
                // list.
                results.clear();
                if (editable.length() > 0) {
                    QueryBuilder<PatientInfo2> queryBuilder = patientInfoDao.queryBuilder();
                    // The text is wrapped in % on both sides, giving a substring match. Typing
                    // "138" matches any name or phone containing 138. Any % or _ typed by the user
                    // is passed through and acts as a LIKE wildcard.
                    queryBuilder.where(queryBuilder.or(PatientInfoDao.Properties.PatientRealName.like("%" + editable.toString() + "%"), PatientInfoDao.Properties.Phone.like("%" + editable.toString() + "%"))).limit(50).orderDesc(PatientInfoDao.Properties.Datatime);
                    List<PatientInfo2> list = queryBuilder.list();
                    if (list.size() == 0) {
                        emptyTip.setVisibility(View.VISIBLE);
                    }else {
                        emptyTip.setVisibility(View.GONE);
                    }
                    Log.e("11221311", "asdad=" + list.size());
                    results.addAll(list);
                    // A new layout manager, adapter and click listener are created on every
                    // keystroke with results.
                    resultList.setLayoutManager(new LinearLayoutManager(DraftActivitySearchActivity.this));
                    resultAdapter = new DraftAdapter(DraftActivitySearchActivity.this, results);

                    resultList.setAdapter(resultAdapter);

                    resultAdapter.setOnItemClickListener(new DraftAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                            Intent intent = new Intent(DraftActivitySearchActivity.this, CompleteInfoActivity.class);
                            // An empty phone, or exactly that fixed phone string, adds the "from"
                            // extra. Otherwise the extra is left out.
                            if (TextUtils.isEmpty(results.get(position).getPhone()) || "99999999999".equals(results.get(position).getPhone())) {
                                intent.putExtra("from", "wechat_commonfang");
                            }

                            // The storage suffix is resolved from the record's storage type and
                            // decoction flag and applied before fillFromOrder copies the record
                            // into the cache.
                            RecipeCache.applySuffix(
                                    MedicineStorageHelper.resolveStorageCode(results.get(position).getStorageType(),
                                            results.get(position).getIsDecoction()));
                            PatientInfo2 patient = results.get(position);
                            RecipeCache.fillFromOrder(DraftActivitySearchActivity.this, patient);
                            intent.putExtra(Keys.isDecoction, patient.getIsDecoction());

                            intent.putExtra(Keys.draft, "draft");
                            intent.putExtra("is_reopen", "reopen");
                            // The whole record is passed as an extra, which compiles only because
                            // PatientInfo2 is Serializable or Parcelable.
                            intent.putExtra(Keys.dataDraft, patient);
                            intent.putExtra(Keys.drafts, "1");
                            intent.putExtra(Keys.recordId, patient.getRecordId());
                            intent.putExtra(Keys.userNickname, patient.getUserNickname());
                            intent.putExtra(Keys.userPhoto, patient.getUserPhoto());

                            startActivity(intent);
                        }
                    });


                }else {
                    emptyTip.setVisibility(View.GONE);
                    // The adapter is null until the first non-empty search, so it is checked
                    // before being notified of the cleared list.
                    if (resultAdapter != null) {
                        resultAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    protected void initViews() {

        results = new ArrayList<>();

        resultList = (RecyclerView) findViewById(R.id.reViwe);
        searchInput = (EditText) findViewById(R.id.et_search);
        addButton = (TextView) findViewById(R.id.tv_add);
        emptyTip = (LinearLayout) findViewById(R.id.llTip);
        // The DAO comes from the application-wide DaoSession. The list is created first so the
        // text watcher always has a non-null target.
        patientInfoDao = App.getDaoSession().getPatientInfoDao();
    }


}
