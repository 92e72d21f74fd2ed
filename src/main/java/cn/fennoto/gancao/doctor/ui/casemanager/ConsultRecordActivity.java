/*
 * Search screen over the doctor's patient list. On creation it asks the patient presenter for the
 * list; the reply arrives in setData, which copies the contacts and the full tag list into fields
 * and runs the filter again. Every edit of the search box also runs the filter, which rebuilds the
 * results list the adapter shows. Tapping a result opens PatientInfoActivity with the patient's
 * details, the patient's own tags and the doctor's whole tag list.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.Tag_list;
import cn.fennoto.gancao.doctor.models.entity.Tags;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.ui.adapter.ConsultPatientAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches the doctor's patients by name (or its pinyin) and by tag; a tapped patient opens
 * PatientInfoActivity. The patients are loaded once, the same list the patient list shows.
 */
public class ConsultRecordActivity extends SwipeBackActivity implements DataView<Object> {

    private EditText searchInput;
    private View cleanButton;
    /**
     * Every patient from the latest reply; the filter reads this list and never changes it.
     */
    private final List<MyPatient.Data.Contact_list> allContacts = new ArrayList<>();
    /**
     * Backs both the adapter and the row click handler, so it is refilled in place rather than
     * replaced.
     */
    private final List<MyPatient.Data.Contact_list> results = new ArrayList<>();
    /**
     * The doctor's full tag list, passed on to PatientInfoActivity.
     */
    private final List<Tag_list> tags = new ArrayList<>();
    private ConsultPatientAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        cleanButton = findViewById(R.id.ib_clean);
        ListView listView = (ListView) findViewById(R.id.listView);
        searchInput.setHint("搜索患者姓名、标签");
        adapter = new ConsultPatientAdapter(this, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyPatient.Data.Contact_list contact = results.get(position);
                Intent intent = new Intent(ConsultRecordActivity.this, PatientInfoActivity.class);
                // The list field is an ArrayList, which is Serializable, so the whole tag list
                // goes into the intent as one extra.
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
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, so the filter clears the results and
                // hides this button.
                searchInput.setText("");
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PatientPresenter presenter = new cn.fennoto.gancao.doctor.presenter.impl.PatientPresenter(this);
        // The reply comes back through setData, because this activity is the presenter's DataView.
        presenter.addPatient("", "999", "0", "chat", "0", "1");
    }

    /**
     * Keeps the patients whose name, name pinyin or one of whose tags contains the typed text.
     */
    private void filter() {
        // Both sides are uppercased, so case does not matter: a typed " li " becomes "LI" and
        // matches any name or pinyin containing those letters in any case.
        String key = searchInput.getText().toString().trim().toUpperCase();
        cleanButton.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
        results.clear();
        // An empty key leaves the results empty instead of showing every patient.
        if (!TextUtils.isEmpty(key)) {
            PinyinHelper pinyin = PinyinHelper.getInstance();
            for (MyPatient.Data.Contact_list contact : allContacts) {
                // A missing name is searched as an empty string, so that patient can still match
                // by tag.
                String name = contact.getRealname() == null ? "" : contact.getRealname();
                boolean match = name.toUpperCase().contains(key) || pinyin.getPinyin(name).toUpperCase().contains(key);
                // Tags are checked only when neither the name nor its pinyin matched; the first
                // matching tag is enough.
                if (!match && contact.getTags() != null) {
                    for (Tags tag : contact.getTags()) {
                        if (tag.getTag_name() != null && tag.getTag_name().toUpperCase().contains(key)) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) {
                    results.add(contact);
                }
            }
        }
        // The adapter is notified after every run, including one that found nothing, so the list
        // always shows the current results.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(Object o) {
        // A reply of another type, or one without data, leaves the current lists unchanged.
        if (o instanceof MyPatient && ((MyPatient) o).getData() != null) {
            MyPatient.Data data = ((MyPatient) o).getData();
            allContacts.clear();
            if (data.getContact_list() != null) {
                allContacts.addAll(data.getContact_list());
            }
            tags.clear();
            if (data.getTag_list() != null) {
                tags.addAll(data.getTag_list());
            }
            // Applies whatever is already typed to the new data.
            filter();
        }
    }
}
