/*
 * Lists the user's patient contacts sorted by their first pinyin letter, with a letter side bar
 * for jumping through the list and pull-to-refresh. Every resume and every refresh calls
 * loadPatients on the presenter. Results come back through setData, the DataView callback, which
 * builds a new adapter over a sorted copy of the contacts and keeps the returned tag list. Tapping
 * a row opens the patient detail screen with that row's fields and the whole tag list. The
 * "isScan" intent extra is read once and both changes the request filter and hides the list
 * header.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.Tag_list;
import cn.fennoto.gancao.doctor.ui.adapter.ConsultPatientAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.ConsultRecordActivity;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientInfoActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.SortModel2Comparator;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllPatientActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    private ListView listView;
    private SideBar sideBar;
    private TextView letterDialog;

    /**
     * Null until the first MyPatient response arrives, then replaced by a new adapter on every
     * response rather than updated in place.
     */
    private ConsultPatientAdapter adapter;

    private List<MyPatient.Data.Contact_list> contacts;
    /**
     * Sent whole to the detail screen on each tap. It keeps the last non-empty tag list received,
     * so a response with no tags leaves the earlier ones in place.
     */
    private List<Tag_list> tags;
    private PatientPresenter patientPresenter;

    private ImageView backButton;
    private PinyinHelper pinyinHelper;
    private SortModel2Comparator pinyinComparator;
    private ListLoadMoreHelper progressDialogHelper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set from the "isScan" extra, false when the extra is absent.
     */
    private boolean scanMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because initData attaches listeners to the views it
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_patient);
        initViews();
        initData();
        initClickListeners();
    }

    protected void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        letterDialog = (TextView) findViewById(R.id.dialog);
        backButton = (ImageView) findViewById(R.id.ivBack);
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        scanMode=getIntent().getBooleanExtra("isScan",false);

    }

    protected void initData() {
        tags = new ArrayList<>();
        patientPresenter = new cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports an event code on every tap, before the item is checked.
                App.getInstance().sendCodeAndAttrs("060","");
                MyPatient.Data.Contact_list item = (MyPatient.Data.Contact_list) parent.getAdapter().getItem(position);
                // A position that yields no contact opens the consult record screen with no
                // extras, after reporting a second code.
                if (item == null) {
                    App.getInstance().sendCodeAndAttrs("058","");
                    startActivity(new Intent(AllPatientActivity.this, ConsultRecordActivity.class));
                    return;
                }
                Intent intent = new Intent(AllPatientActivity.this, PatientInfoActivity.class);
                // The list is an ArrayList created in initData, so the cast to Serializable holds.
                intent.putExtra(Keys.data, (Serializable) tags);
                intent.putExtra(Keys.bindData, (Serializable) item.getTags());
                intent.putExtra(Keys.idKey, item.getId());
                intent.putExtra(Keys.uidKey, item.getUid());
                intent.putExtra(Keys.contactId, item.getContact_id());
                intent.putExtra(Keys.nameKey, item.getRealname());
                intent.putExtra(Keys.sex, item.getGender());
                intent.putExtra(Keys.age, item.getAge());
                intent.putExtra(Keys.userPhoto, item.getUser_photo());
                intent.putExtra(Keys.userNickname, item.getUser_nickname());
                // This extra uses a literal key rather than one from Keys.
                intent.putExtra("from",item.getContact_source_str());
                startActivity(intent);
            }
        });

        sideBar.setTextView(letterDialog);

        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new SortModel2Comparator();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Uses the adapter created in setData, so touching the side bar before the first
                // load does nothing. A result of -1 means no contact has that letter, and the list
                // stays where it is.
                if (adapter == null) return;
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        progressDialogHelper=new ListLoadMoreHelper(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the pull gesture is stopped in setData when the response
                // arrives.
                loadPatients();
            }
        });
    }

    private void initClickListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the first load happens here and the list reloads
        // whenever this screen comes back to the front.
        super.onResume();
        loadPatients();
    }

    public void loadPatients() {
        // In scan mode the first argument asks for the "contact_source#SCAN" filter; otherwise it
        // is empty and the other arguments are the same.
        patientPresenter.addPatient(scanMode?"contact_source#SCAN":"", "999", "0", "chat", "0", "");
    }

    @Override
    public void setData(Object data) {
        // The spinner is stopped for any response, even one that is not a MyPatient or carries no
        // data.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (data instanceof MyPatient) {
            MyPatient myPatient = (MyPatient) data;
            // With no data, the list and tags already shown are kept.
            if (myPatient.getData() == null)
                return;
            contacts = copyWithSortLetters(myPatient.getData().getContact_list());
            Collections.sort(contacts, pinyinComparator);
            // The side bar listener reads the adapter field on each touch, so it uses this new
            // adapter without being registered again.
            adapter = new ConsultPatientAdapter(this, contacts);
            if(scanMode)
                adapter.setHeaderVisible(false);
            else adapter.setHeaderVisible(true);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Tags are replaced only when the response has at least one; otherwise the previous
            // list stays.
            if (myPatient.getData().getTag_list() != null && myPatient.getData().getTag_list().size() > 0) {
                tags.clear();
                tags.addAll(myPatient.getData().getTag_list());
            }
        }
    }

    /**
     * Copies the entries into a new list and sets each entry's sort letter. The server's entries
     * themselves are kept, so every field the detail screen reads (the nickname too) stays.
     */
    private List<MyPatient.Data.Contact_list> copyWithSortLetters(List<MyPatient.Data.Contact_list> list) {
        List<MyPatient.Data.Contact_list> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MyPatient.Data.Contact_list contact_list = list.get(i);

            // Takes the first pinyin letter of the real name. For example, a name whose pinyin
            // starts with "z" gets "Z". An empty pinyin string gets "#".
            String pinyin = pinyinHelper.toPinyin(list.get(i).getRealname());
            String firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // For example, a pinyin starting with "3" gives "3", which fails [A-Z], so the entry
            // is filed under "#".
            if (firstLetter.matches("[A-Z]")) {
                contact_list.setSortLetters(firstLetter.toUpperCase());
            } else {
                contact_list.setSortLetters("#");
            }
            list1.add(contact_list);
        }
        return list1;
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
