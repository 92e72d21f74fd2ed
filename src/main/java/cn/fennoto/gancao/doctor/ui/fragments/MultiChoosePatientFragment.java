/*
 * Lets the user tick several patients in a list grouped by pinyin initial, then returns their ids.
 * onCreateView inflates once, binds views, runs initViews and calls loadData3, which asks the
 * presenter for contacts. Results arrive in setData, which copies each contact with a group
 * letter, sorts the copies and installs a new adapter. Confirm joins the checked uids with commas
 * and posts them on EventBus when the launching intent had "push_gao", otherwise on RxBus as a
 * CodedMessage with REQUEST_CODE, then finishes the activity.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.MyPatient.Data.Contact_list;
import cn.fennoto.gancao.doctor.models.event.CodedMessage;
import cn.fennoto.gancao.doctor.ui.adapter.PatientSelectAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.SortModel2Comparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多选患者
 */
public class MultiChoosePatientFragment extends BaseFragment implements DataView<Object> {

    /**
     * Carried in the CodedMessage so RxBus receivers can pick out this result.
     */
    public static final int REQUEST_CODE = 1;

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private PatientSelectAdapter patientAdapter;
    private List<Contact_list> contactList;
    private boolean viewCreated;
    private View rootView;
    private PatientPresenter patientPresenter;
    private SortModel2Comparator pinyinComparator;
    private PinyinHelper pinyinHelper;
    /**
     * Non-null only when the launching intent carried "push_gao"; it then selects EventBus over
     * RxBus, and its value is not otherwise used.
     */
    private String pushGao;

    @OnClick(R.id.ivBack)
    void onBack() {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_multi_choose_patient, container, false);
            // Binding must come before initViews, which uses the bound fields.
            ButterKnife.bind(this, rootView);

            initViews();

            viewCreated = true;
            // Loads at once, without the visibility check that loadData applies.
            loadData3();
        }
        return rootView;
    }

    private void initViews() {
        if (getActivity().getIntent().getStringExtra("push_gao") != null) {
            pushGao = getActivity().getIntent().getStringExtra("push_gao");
        }
        contactList = new ArrayList<>();
        patientPresenter = new PatientPresenterImpl(this);
        // patientAdapter is still null here; setData installs the real adapter.
        mListView.setAdapter(patientAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Contact_list item = (Contact_list) parent.getAdapter().getItem(position);
            if (item == null) return;
            // Checked state lives on the Contact_list objects themselves, so a later setData,
            // which rebuilds the list from new copies, replaces it.
            item.setChecked(!item.isChecked());
            patientAdapter.notifyDataSetChanged();
        });

        sideBar.setTextView(dialog);
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new SortModel2Comparator();
        sideBar.setOnTouchingLetterChangedListener(s -> {
            if (patientAdapter == null) return;
            // Uses the first character of the touched letter; -1 means no section, and otherwise
            // the list jumps one past the section's position.
            int position = patientAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mListView.setSelection(position + 1);
            }
        });

        // Pull-to-refresh repeats the same request, and setData stops the spinner.
        swipeRefresh.setOnRefreshListener(this::loadData3);

        tvConfirm.setOnClickListener(v -> {
            // E.g. checked uids 12 and 40 give "12,40"; nothing checked gives an empty string.
            StringBuilder mSelectedIds = new StringBuilder();
            for (int i = 0; i < contactList.size(); i++) {
                Contact_list data = contactList.get(i);
                if (data.isChecked()) {
                    // The comma goes only between items, so the result has no leading or trailing
                    // separator.
                    if (mSelectedIds.length() > 0) mSelectedIds.append(",");
                    mSelectedIds.append(data.getUid());
                }
            }
            if (pushGao != null) {
                // EventBus receives the plain string, while RxBus receives it wrapped with
                // REQUEST_CODE.
                EventBus.getDefault().post(mSelectedIds.toString());
            } else {
                RxBus.getInstance().post(new CodedMessage(REQUEST_CODE, mSelectedIds.toString()));
            }
            getActivity().finish();
        });
    }

    public void loadData3() {
        patientPresenter.addPatient("", "999", "0", "chat", "0", "");
    }

    @Override
    protected void loadData() {
        if (!viewCreated || !mUserVisible) {
            return;
        }
    }

    @Override
    public void setData(Object data) {

        // Stops the refresh spinner for every response, including non-patient ones.
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);

        if (data instanceof MyPatient) {
            MyPatient patient = (MyPatient) data;
            // A null payload leaves the current list and adapter untouched.
            if (patient.getData() == null) return;
            if (patient.getData().getContact_list() != null) {
                contactList.clear();
                contactList.addAll(patient.getData().getContact_list());
            }
            // Replaces contactList with fresh copies, so what was added just above is discarded
            // and confirm reads the copies; a null contact list yields an empty list.
            contactList = copyContactsWithLetters(patient.getData().getContact_list());
            Collections.sort(contactList, pinyinComparator);
            // A new adapter is built for each response; the side bar listener reads patientAdapter
            // when touched, so it sees the latest one.
            patientAdapter = new PatientSelectAdapter(getAttachedActivity(), contactList);
            patientAdapter.setHeaderVisible(true);
            mListView.setAdapter(patientAdapter);
            patientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 复制联系人，并按姓名拼音首字母设置分组字母
     */
    private List<Contact_list> copyContactsWithLetters(List<Contact_list> data) {
        List<Contact_list> newData = new ArrayList<Contact_list>();
        if (data == null) {
            return newData;
        }
        for (int i = 0; i < data.size(); i++) {
            // Only the fields set below are copied; anything else on the copy keeps the
            // Contact_list default.
            Contact_list sortModel = new Contact_list();

            sortModel.setId(data.get(i).getId());
            sortModel.setUid(data.get(i).getUid());
            sortModel.setContact_id(data.get(i).getContact_id());
            sortModel.setRealname(data.get(i).getRealname());
            sortModel.setGender(data.get(i).getGender());
            sortModel.setAge(data.get(i).getAge());
            sortModel.setContact_source_str(data.get(i).getContact_source_str());
            sortModel.setTags(data.get(i).getTags());
            sortModel.setUser_photo(data.get(i).getUser_photo());
            sortModel.setPatient_flag(data.get(i).getPatient_flag());
            sortModel.setPhone(data.get(i).getPhone());

            String pinyin = pinyinHelper.getPinyin(data.get(i).getRealname());
            // The group letter is the first pinyin character upper-cased, e.g. "zhang" gives "Z";
            // empty pinyin gives "#".
            String sortKey = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // The pattern matches exactly one character from A to Z, so any other first character,
            // such as a digit, is grouped under "#".
            if (sortKey.matches("[A-Z]")) {
                sortModel.setSortLetters(sortKey.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            newData.add(sortModel);
        }
        return newData;
    }
}
