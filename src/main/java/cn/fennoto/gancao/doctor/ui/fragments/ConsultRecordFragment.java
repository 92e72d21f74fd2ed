/*
 * Shows a doctor's patient list with a header chosen by the host activity's "isScan" extra. In
 * scan mode the header shows how many scan patients were returned. Otherwise the header offers
 * search, a new-patient entry and a scan-patient entry, with red dots driven by per-user flags in
 * ShareUtils. onCreateView inflates and initialises the view once and reuses it afterwards. Each
 * onResume requests the records through a PatientPresenter, which gets this fragment as its
 * DataView, and requests the counts through a PatientCountsPresenter with its own anonymous view.
 * setData refills the shared contact and tag lists and installs a fresh adapter.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.PatientCountsPresenter;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientCounts;
import cn.fennoto.gancao.doctor.models.entity.Tag_list;
import cn.fennoto.gancao.doctor.ui.activites.PatientNewActivity;
import cn.fennoto.gancao.doctor.ui.adapter.ConsultPatientAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.ConsultRecordActivity;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientInfoActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.PatientAdapter;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.AllPatientActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.ScanPatinetActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;
import cn.fennoto.gancao.doctor.utils.ShareUtils;
import cn.fennoto.gancao.doctor.utils.SortModel2Comparator;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultRecordFragment extends BaseFragment implements View.OnClickListener, DataView<Object> {

    public static final int INITIAL_PAGE = 1;
    public Context context;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.llTag)
    LinearLayout llTag;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private PinyinHelper sharedRequest;
    private SortModel2Comparator pinyinComparator;
    private TextView allManView;
    private ListLoadMoreHelper loadingHelper;
    private View headerView;
    private ConsultPatientAdapter listAdapter;
    /**
     * Stays null when initViews attaches it, so the list shows only the header until the first
     * MyPatient result; setData replaces it on every result.
     */
    private PatientAdapter patientAdapter;
    /**
     * One list is kept for the fragment's life and is cleared and refilled rather than replaced,
     * so each adapter built in setData holds this same list.
     */
    private List<MyPatient.Data.Contact_list> contacts;
    /**
     * Holds the last non-empty tag list from the server and is passed as a Serializable extra to
     * the new-patient and patient-detail screens.
     */
    private List<Tag_list> tags;
    private PatientPresenter recordPresenter;
    private PatientCountsPresenter patientCountPresenter;
    private TextView patientNumView;
    private LinearLayout searchLayout;
    private View pointView;
    private View pointToView;
    private View rootView;
    /**
     * Set only after the first inflate and init; loadData reads it.
     */
    private boolean viewCreated;
    private int patientCount;
    private int pendingCount;
    private int scanCount;
    /**
     * A value of "shows" read from ShareUtils turns the matching red dot on; the scan flag is also
     * checked when the new-patient entry is clicked.
     */
    private String scanCountState;
    private String patientCountState;
    private TextView scanCountView;
    /**
     * Read once in initViews; it picks the header layout and the contact_source filter used by
     * requestRecords.
     */
    private boolean isScan;
    @OnClick(R.id.ivBack)
    void onBack() {
        getActivity().finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so setData can build the adapter; it is assigned before onCreateView runs.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {// 先判断是否被new过
            ViewGroup parent = (ViewGroup) rootView.getParent(); // 需要判断一下该View是否已经有parent，否则会出现parent already has a child异常
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Binding, initViews and the viewCreated flag happen only on first inflation, so
            // listeners and header are attached once and a reused view keeps its list state.
            rootView = inflater.inflate(R.layout.fragment_consult_record, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            viewCreated = true;
        }
        return rootView;
    }
    private void initViews() {
        allManView = (TextView) rootView.findViewById(R.id.allMan);
        allManView.setOnClickListener(this);
        contacts = new ArrayList<>();
        tags = new ArrayList<>();
        recordPresenter = new cn.fennoto.gancao.doctor.presenter.impl.PatientPresenter(this);
        // Defaults to false when the host intent lacks the extra.
        isScan = getActivity().getIntent().getBooleanExtra("isScan", false);
        if (isScan) {
            // Only scanCountView is kept in this mode; searchLayout, pointView and pointToView
            // stay null, which is why handleCounts touches them only when isScan is false.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_scan_patient1, null);
            scanCountView = (TextView) headerView.findViewById(R.id.tvTag);
            tvTitle.setText("扫码患者");
            llTag.setVisibility(View.GONE);
            allManView.setVisibility(View.GONE);
            Log.d("scanlog", "扫码患者");
        } else {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_scan_patient, null);
            TextView searchText = (TextView) headerView.findViewById(R.id.etSearch);
            searchLayout = (LinearLayout) headerView.findViewById(R.id.llSearch);
            pointToView = headerView.findViewById(R.id.vPointTo);
            searchText.setHint("搜索患者姓名、标签");
            // With focus disabled, a tap reaches onClick (etSearch) and opens the search screen
            // instead of accepting typing.
            searchText.setFocusable(false);
            searchText.setOnClickListener(this);
            headerView.findViewById(R.id.vDivider).setVisibility(View.GONE);
            patientNumView = (TextView) headerView.findViewById(R.id.tvNum);
            pointView = headerView.findViewById(R.id.vPoint);
            View scanPatienView = headerView.findViewById(R.id.rlNewPop);
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), ConsultRecordActivity.class));
                }
            });
            scanPatienView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // prefsName is shared static state, so it is set to "user" right before each
                    // phone lookup.
                    UserPrefs.prefsName = "user";
                    String phone = (String) UserPrefs.getValue(getContext(), "phone", "");
                    // Whatever this branch does, the next line writes "off" to neiPatCount, so
                    // opening the new-patient screen always clears the patient dot flag; the scan
                    // flag is cleared only when its state was unset or "off".
                    if (scanCountState == null || scanCountState.equals("off")) {
                        ShareUtils.put(getContext(), phone + "neiPatCount", "off");
                        ShareUtils.put(getContext(), phone + "neiScanCount", "off");
                    }
                    ShareUtils.put(getContext(), phone + "neiPatCount", "off");
                    startActivity(new Intent(getActivity(), PatientNewActivity.class).putExtra(Keys.data, (Serializable) tags));
                }
            });
            headerView.findViewById(R.id.layPatient).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserPrefs.prefsName = "user";
                    String phone = (String) UserPrefs.getValue(getContext(), "phone", "");
                    // Opening the scan-patient list clears the scan dot flag and starts that
                    // screen in scan mode.
                    ShareUtils.put(getContext(), phone + "neiScanCount", "off");
                    startActivity(new Intent(getActivity(), ScanPatinetActivity.class).putExtra("isScan", true));
                }
            });
        }
        // The header occupies list position 0, so item positions are shifted by one relative to
        // contacts.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(patientAdapter);
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                App.getInstance().sendCodeAndAttrs("060", "");
                // With a header present, parent's adapter is a header wrapper that returns null
                // for the header row. Example: tapping position 0 gives null, sends "058" and
                // returns; tapping position 1 gives contacts.get(0).
                MyPatient.Data.Contact_list contact = (MyPatient.Data.Contact_list) parent.getAdapter().getItem(position);
                if(contact==null){
                    App.getInstance().sendCodeAndAttrs("058", "");
                    return ;
                }
                // The detail screen gets the full tag list, the contact's own tags and its
                // identifying fields.
                Intent intent = new Intent(getActivity(), PatientInfoActivity.class);
                intent.putExtra(Keys.data, (Serializable) tags);
                intent.putExtra(Keys.bindData, (Serializable) contact.getTags());
                intent.putExtra(Keys.idKey, contact.getId());
                intent.putExtra(Keys.uidKey, contact.getUid());
                intent.putExtra(Keys.contactId, contact.getContact_id());
                intent.putExtra(Keys.nameKey, contact.getRealname());
                intent.putExtra(Keys.sex, contact.getGender());
                intent.putExtra(Keys.age, contact.getAge());
                intent.putExtra(Keys.userPhoto, contact.getUser_photo());
                intent.putExtra(Keys.userNickname, contact.getUser_nickname());
                intent.putExtra("from", contact.getContact_source_str());
                startActivity(intent);
            }
        });
        loadingHelper = new ListLoadMoreHelper(getActivity());
        // Pull-to-refresh only re-requests records, not counts; the spinner is stopped when
        // setData receives any result.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRecords();
            }
        });
    }
    private void loadCounts() {
        // A new presenter is built on every call, that is, on every onResume; only setData does
        // work and the other callbacks are ignored.
        patientCountPresenter = new cn.fennoto.gancao.doctor.presenter.impl.PatientCountsPresenter(new DataView<PatientCounts>() {
            @Override
            public void setData(PatientCounts o) {
                handleCounts(o);
            }
            @Override
            public void isUpdate(Base base) {
            }
            @Override
            public void tokenError(Base base) {
            }
            @Override
            public void showLoading() {
            }
            @Override
            public void hideLoading() {
            }
            @Override
            public void showError(String error) {
            }
            private void handleCounts(PatientCounts patientCounts) {
                // A response without data leaves the dots as they were.
                if (patientCounts.getData() != null) {
                    // In scan mode the counts are only logged, since the scan header has no dot
                    // views.
                    if (isScan) {
                        Log.e("isScan", "isScan+" + isScan);
                    } else {
                        patientCount = patientCounts.getData().getPatient_count();
                        scanCount = patientCounts.getData().getScan_count();
                        try {
                            UserPrefs.prefsName = "user";
                            String phone = (String) UserPrefs.getValue(getContext(), "phone", "");
                            ShareUtils.get(getContext(), "phonescanHome", 0);
                            ShareUtils.get(getContext(), "phonehomesCount", 0);
                            // Flags are keyed by phone plus a suffix; a missing key reads as "".
                            scanCountState = (String) ShareUtils.get(getContext(), phone + "neiScanCount", "");
                            patientCountState = (String) ShareUtils.get(getContext(), phone + "neiPatCount", "");
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        // Example: scan "shows" and patient "off" makes pointView visible and sets
                        // pointToView visible, then the next block hides it, so pointToView ends
                        // up decided by the patient flag alone.
                        if (scanCountState != null && scanCountState.equals("shows")) {
                            pointView.setVisibility(View.VISIBLE);
                            pointToView.setVisibility(View.VISIBLE);
                        } else {
                            pointView.setVisibility(View.GONE);
                        }
                        if (patientCountState != null && patientCountState.equals("shows")) {
                            pointToView.setVisibility(View.VISIBLE);
                        } else {
                            pointToView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        patientCountPresenter.loadPatientCounts();
    }
    public  void requestRecords() {
        // An empty source requests every contact; scan mode restricts the request to scan-sourced
        // contacts. The remaining arguments are fixed.
        String contact_source = "";
        if (isScan) {
            contact_source = "contact_source#SCAN";
        }
        recordPresenter.addPatient(contact_source, "999", "0", "chat", "0", "1");
    }
    @Override
    protected void loadData() {
        if (viewCreated && mUserVisible) {
            return;
        }
    }
    @Override
    public void onResume() {
        // Records and counts reload on every resume, so returning from the detail, new-patient or
        // scan screens shows current data.
        super.onResume();
        requestRecords();
        loadCounts();
    }
    @Override
    public void setData(Object o) {
        // The spinner is stopped for any result type, including a MyPatient result with null data.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (o instanceof MyPatient) {
            MyPatient patient = (MyPatient) o;
            if (patient.getData() == null) {
                return;
            }
            TextView numView = patientNumView;
            // When the contact list is null the previous contacts stay; the scan header count
            // reflects only this response's size.
            if (patient.getData().getContact_list() != null) {
                if (scanCountView != null) {
                    scanCountView.setText("共有" + patient.getData().getContact_list().size() + "位扫码患者");
                }
                contacts.clear();
                contacts.addAll(patient.getData().getContact_list());
            }
            // A new adapter is set each time; ListView wraps it again with the existing header.
            patientAdapter = new PatientAdapter(context, contacts);
            boolean scan = isScan;
            mListView.setAdapter(patientAdapter);
            patientAdapter.notifyDataSetChanged();
            // An empty or missing tag list keeps the earlier tags, so the extras passed on never
            // go blank after one empty response.
            if (patient.getData().getTag_list() != null && patient.getData().getTag_list().size() > 0) {
                tags.clear();
                tags.addAll(patient.getData().getTag_list());
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Only allMan and the search text register this listener; allMan is hidden in scan mode
        // but still forwards isScan.
        switch (view.getId()) {
            case R.id.allMan:
                startActivity(new Intent(getContext(), AllPatientActivity.class).putExtra("isScan", isScan));
                break;
            case R.id.etSearch:
                startActivity(new Intent(getContext(), ConsultRecordActivity.class));
                break;
        }
    }
}
