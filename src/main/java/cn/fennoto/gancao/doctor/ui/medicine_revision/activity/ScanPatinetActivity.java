/*
 * Shows the doctor's patients in a list with a letter side bar for jumping and pull-to-refresh.
 * loadPatients runs on onResume and on each refresh. The presenter answers through setData, which
 * tags each contact with a first letter, swaps in a new adapter and keeps the latest tag list. The
 * isScan extra both adds a filter string to the request and hides the adapter header. Tapping a
 * row opens PatientInfoActivity with that patient's fields and the shared tag list.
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
import cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.Tag_list;
import cn.fennoto.gancao.doctor.ui.adapter.ConsultPatientAdapter;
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
import java.util.List;

public class ScanPatinetActivity extends SwipeBackActivity implements DataView<Object>
{
    /**
     * Created empty in initListeners. It is replaced only when a response carries a non-empty tag
     * list, so an empty or missing list keeps the earlier tags.
     */
    private List<Tag_list> tagList;
    private ListView listView;
    private SideBar sideBar;
    private TextView tagText, dialogText;
    private ImageView backButton;
    private SwipeRefreshLayout swipeRefresh;


    private PatientPresenter patientListPresenter;//获取数据接口
    private ConsultPatientAdapter patientAdapter;

    private PinyinHelper pinyinHelper;                                  //汉字转拼音
    private SortModel2Comparator sortHelper;                            //排序

    /**
     * Rebuilt from scratch on each setData, never merged with the earlier result.
     */
    private List<MyPatient.Data.Contact_list> contactList;                 //展示的患者

    private ListLoadMoreHelper cacheDialog;

    /**
     * Read once from the "isScan" extra and defaults to false.
     */
    private boolean isScan;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_patint);
        // initViews must run first, because initListeners uses the listView, sideBar and
        // swipeRefresh it finds.
        initViews();
        initListeners();

    }

    protected void initViews()
    {
        listView = (ListView) findViewById(R.id.listview);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialogText = (TextView) findViewById(R.id.dialog);
        backButton = (ImageView) findViewById(R.id.ivBack);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        tagText = (TextView) findViewById(R.id.tvTag);

        isScan = getIntent().getBooleanExtra("isScan", false);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ScanPatinetActivity.this.finish();
            }
        });

    }

    protected void initListeners()
    {
        tagList = new ArrayList<>();

        patientListPresenter = new PatientPresenterImpl(this);

        // patientAdapter is still null here, so the list stays empty until setData installs an
        // adapter.
        listView.setAdapter(patientAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //统计
                App.getInstance().sendCodeAndAttrs("060", "");
                // The item comes from the adapter currently on the list, so the position indexes
                // the latest contact list.
                MyPatient.Data.Contact_list myPatient = (MyPatient.Data.Contact_list) parent.getAdapter().getItem(position);
                if (myPatient == null)
                {
                    return;
                }
                Intent intent = new Intent(ScanPatinetActivity.this, PatientInfoActivity.class);
                // The whole tag set and the patient's own tags go as separate extras. tagList is
                // always an ArrayList, so the Serializable cast holds.
                intent.putExtra(Keys.data, (Serializable) tagList);
                intent.putExtra(Keys.bindData, (Serializable) myPatient.getTags());
                intent.putExtra(Keys.idKey, myPatient.getId());
                intent.putExtra(Keys.uidKey, myPatient.getUid());
                intent.putExtra(Keys.contactId, myPatient.getContact_id());
                intent.putExtra(Keys.nameKey, myPatient.getRealname());
                intent.putExtra(Keys.sex, myPatient.getGender());
                intent.putExtra(Keys.age, myPatient.getAge());
                intent.putExtra(Keys.userPhoto, myPatient.getUser_photo());
                intent.putExtra(Keys.userNickname, myPatient.getUser_nickname());
                intent.putExtra("from", myPatient.getContact_source_str());
                startActivity(intent);

            }
        });
        sideBar.setTextView(dialogText);

        pinyinHelper = PinyinHelper.getInstance();
        sortHelper = new SortModel2Comparator();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
        {

            @Override
            public void onTouchingLetterChanged(String s)
            {
                // Letter touches before the first response are ignored, because no adapter exists
                // yet.
                if (patientAdapter == null) return;
                // 该字母首次出现的位置
                int position = patientAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                {
                    listView.setSelection(position);
                }

            }
        });
        cacheDialog = new ListLoadMoreHelper(this);

        //swipe refresh listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadPatients();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading on every resume refreshes the list both when the screen first opens and when
        // the user comes back from PatientInfoActivity.
        loadPatients();
    }

    public void loadPatients()
    {
        // When isScan is set, the first argument is the filter "contact_source#SCAN"; otherwise it
        // is an empty string. The other arguments never change.
        patientListPresenter.addPatient(isScan ? "contact_source#SCAN" : "", "999", "0", "chat", "0", "");
    }

    @Override
    public void setData(Object data)
    {
        // The refresh spinner stops on any result, even one that is not a MyPatient or has no
        // data.
        if (swipeRefresh.isRefreshing())
        {
            swipeRefresh.setRefreshing(false);
        }
        if (data instanceof MyPatient)
        {
            MyPatient myPatient = (MyPatient) data;
            // A response without data leaves the list, the adapter and the tags unchanged.
            if (myPatient.getData() == null)
            {
                return;
            }
            // A null contact list gives an empty list, so the adapter is still rebuilt and the
            // screen is cleared.
            contactList = buildSortedContacts(myPatient.getData().getContact_list());
            if (myPatient.getData().getContact_list() != null)
            {
                if (tagText != null)
                {
                    // Uses the raw server list size in either mode. For example, 12 contacts give
                    // 共有12位扫码患者.
                    tagText.setText("共有" + myPatient.getData().getContact_list().size() + "位扫码患者");
                }
            }

            // A new adapter is made for each response; setting it on the list makes the side bar's
            // getPositionForSection use the new data.
            patientAdapter = new ConsultPatientAdapter(ScanPatinetActivity.this, contactList);
            if (isScan)
            {
                patientAdapter.setHeaderVisible(false);
            } else
            {
                patientAdapter.setHeaderVisible(true);
            }
            listView.setAdapter(patientAdapter);
            patientAdapter.notifyDataSetChanged();


            if (myPatient.getData().getTag_list() != null)
            {
                if (myPatient.getData().getTag_list().size() > 0)
                {
                    tagList.clear();
                    tagList.addAll(myPatient.getData().getTag_list());
                }

            }
        }
    }

    /**
     * Returns a new list in server order holding the same contact objects, which are changed in
     * place with a sort letter. For example, pinyin "zhang" gives "Z", while an empty pinyin or
     * one starting with a digit gives "#".
     */
    private List<MyPatient.Data.Contact_list> buildSortedContacts(List<MyPatient.Data.Contact_list> contactList)
    {
        List<MyPatient.Data.Contact_list> contactLists = new ArrayList<>();
        if (contactList != null)
        {
            for (int i = 0; i < contactList.size(); i++)
            {
                // 保留服务器返回的对象，昵称等字段不丢失
                MyPatient.Data.Contact_list contact = contactList.get(i);
                //汉字转换成拼音
                String pinyin = pinyinHelper.toPinyin(contactList.get(i).getRealname());

                // Checking for an empty pinyin first avoids substring(0, 1) on "", which would
                // throw StringIndexOutOfBoundsException.
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]"))
                {
                    contact.setSortLetters(sortString.toUpperCase());
                } else
                {
                    contact.setSortLetters("#");
                }
                contactLists.add(contact);
            }
        }
        return contactLists;
    }
}
