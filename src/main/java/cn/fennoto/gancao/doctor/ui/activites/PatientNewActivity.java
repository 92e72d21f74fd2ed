/*
 * Shows the doctor's new patients grouped by the day each was added, newest day first, and opens a
 * patient's details on tap. onCreate reads the optional tag list from the intent, creates the
 * presenter with this activity and calls loadPatients to request data. setData receives the
 * response, files each contact under a yyyy-MM-dd key in contactsByDate, orders those keys into
 * dateHeaders and hands both to a SimpleGroupedPatientAdapter. The click handler reads the same
 * two fields, so they must stay in step between setData and any tap.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.Tag_list;
import cn.fennoto.gancao.doctor.ui.adapter.SimpleGroupedPatientAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientInfoActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 新患者，按添加日期分组
 */
public class PatientNewActivity extends SwipeBackActivity implements DataView<Object> {


    private PatientPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Optional tag list from the launching intent; it stays null when the extra is absent and is
     * forwarded as-is to PatientInfoActivity.
     */
    private List<Tag_list> tagList;
    /**
     * Day keys in display order, newest first; the click handler uses a group position from the
     * adapter as an index into this list.
     */
    private List<String> dateHeaders;
    /**
     * Contacts keyed by their creation day in yyyy-MM-dd form; every key in dateHeaders is derived
     * from this map's key set.
     */
    private HashMap<String, List<MyPatient.Data.Contact_list>> contactsByDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_new);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "新患者", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both reads fetch the same extra; the field is assigned only when the extra is present.
        if ((List<Tag_list>) getIntent().getSerializableExtra(Keys.data) != null) {
            tagList = (List<Tag_list>) getIntent().getSerializableExtra(Keys.data);
        }
        presenter = new cn.fennoto.gancao.doctor.presenter.impl.PatientPresenter(this);

        loadPatients();
    }

    private void loadPatients() {
        // The RecyclerView is looked up before the request is made, since setData uses it without
        // looking it up again.
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        presenter.addPatient("", "999", "0", "", "1", "");
    }

    @Override
    public void setData(Object o) {
        List<Object> dates = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // A fresh list on each call; a response that is not a MyPatient leaves dateHeaders empty
        // and the adapter unchanged.
        dateHeaders =new ArrayList<>();
        if (o instanceof MyPatient) {
            MyPatient.Data data = ((MyPatient) o).getData();
            List<MyPatient.Data.Contact_list> tempPatientList = new ArrayList<>();
            tempPatientList.clear();
            tempPatientList.addAll(data.getContact_list());

            contactsByDate = new HashMap<>();
            contactsByDate.clear();
            try {
                // Example: two creation times an hour apart on the same local day format to the
                // same key, so the second contact is appended to the first one's list, keeping
                // response order.
                for (MyPatient.Data.Contact_list contact : tempPatientList) {
                    String newTimes = secondsToDate(contact.getTime_create());
                    if (contactsByDate.containsKey(newTimes)) {
                        contactsByDate.get(newTimes).add(contact);
                    } else {
                        List<MyPatient.Data.Contact_list> tempList = new ArrayList<>();
                        tempList.add(contact);
                        contactsByDate.put(newTimes, tempList);
                    }

                }
            } catch (Exception e) {
                // A time_create that Long.parseLong cannot read ends the loop here; days grouped
                // before it keep their contacts and the remaining contacts are not grouped.
                ThrowableExtension.printStackTrace(e);
            }
            for (String key : contactsByDate.keySet()) {
                dates.add(key);
            }
            strings.clear();
            // Each day key is turned back into the epoch second of that day's local midnight so
            // the keys can be ordered.
            for (int i = 0; i < dates.size(); i++) {
                strings.add(dateToSeconds(String.valueOf(dates.get(i))) + "");
            }
            // For second counts with the same number of digits, descending string order equals
            // descending numeric order, so the latest day comes first.
            Collections.sort(strings, Collections.reverseOrder());
            dateHeaders.clear();
            for (int i = 0; i < strings.size(); i++) {
                // Formatting midnight back to yyyy-MM-dd reproduces the original map key, so each
                // header still finds its list in contactsByDate.
                String newTimes = secondsToDate(strings.get(i));
                dateHeaders.add(newTimes);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            SimpleGroupedPatientAdapter simpleGroupedPatientAdapter = new SimpleGroupedPatientAdapter(this, dateHeaders, contactsByDate);
            simpleGroupedPatientAdapter.setOnChildClickListener(new com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter groupedAdapter, com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
                    // Finds the tapped contact through the day key at groupPosition, then the
                    // child index within that day's list.
                    List<MyPatient.Data.Contact_list> contact_lists = contactsByDate.get(dateHeaders.get(groupPosition));
                    Intent intent = new Intent(PatientNewActivity.this, PatientInfoActivity.class);
                    intent.putExtra(Keys.data, (Serializable) tagList);
                    intent.putExtra(Keys.bindData, (Serializable) contact_lists.get(childPosition).getTags());
                    intent.putExtra(Keys.idKey, contact_lists.get(childPosition).getId());
                    intent.putExtra(Keys.uidKey, contact_lists.get(childPosition).getUid());
                    intent.putExtra(Keys.contactId, contact_lists.get(childPosition).getContact_id());
                    intent.putExtra(Keys.nameKey, contact_lists.get(childPosition).getRealname());
                    intent.putExtra(Keys.sex, contact_lists.get(childPosition).getGender());
                    intent.putExtra(Keys.age, contact_lists.get(childPosition).getAge());
                    intent.putExtra("photo", contact_lists.get(childPosition).getUser_photo());
                    intent.putExtra("from", contact_lists.get(childPosition).getContact_source_str());
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(simpleGroupedPatientAdapter);

        }
    }


    /**
     * 将%Y-%m-%d转为时间戳(以秒为单位)
     */
    public static Long dateToSeconds(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // Parses in the default time zone, so the result is that day's local midnight in seconds.
        return format.parse(date, pos).getTime() / 1000;
    }

    /**
     * 将时间戳（以秒为单位）转为%Y-%m-%d
     */
    public static String secondsToDate(String seconds) {
        // Seconds are multiplied by 1000 for Date and formatted in the default time zone; a
        // non-numeric string throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }
}
