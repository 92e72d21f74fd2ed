/*
 * Patient picker. Each edit of the search box may start a presenter query; results come back
 * through DataView.setData and replace the contents of the patients list shown by the adapter.
 * Tapping a row returns that patient's phone, name, age and sex as the activity result and closes
 * the screen. The list handed to the adapter is only ever cleared and refilled in place, each time
 * followed by notifyDataSetChanged.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.presenter.RecipelContract;
import cn.fennoto.gancao.doctor.presenter.impl.RecipelPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PatientSearchActivity extends SwipeBackActivity implements DataView {

    /**
     * Built with this activity as its DataView, so query results arrive in setData.
     */
    private RecipelContract repository;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ib_clean)
    ImageButton ib_clean;
    private List<ListRecipelData> patients;
    private BaseListAdapter<ListRecipelData> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_search);
        // Binding must follow setContentView and precede initEvent, which uses every bound view.
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        // Created before the adapter so the same instance is passed to it.
        patients = new ArrayList<ListRecipelData>();
        repository = new RecipelPresenter(this);
        adapter = new BaseListAdapter<ListRecipelData>(this, patients, R.layout.item_list_recipel) {

            @Override
            protected void bindItem(ViewFinder viewHolder, ListRecipelData data) {
                viewHolder.getTextView(R.id.realname).setText(data.getRealname());
                // "1" shows the male label; any other value, null included, shows the female
                // label.
                viewHolder.getTextView(R.id.gender).setText("1".equals(data.getGender()) ? "男" : "女");
                AgeFormatter.setAgeOrMonthText(viewHolder.getTextView(R.id.age), data.getAge());
                // Avatar URL is App.uploadUrl followed by the patient's photo path.
                ImageLoader.loadAvatar(App.uploadUrl + data.getPhoto(), viewHolder.getImageView(R.id.photo));
            }

            @Override
            protected void bindPosition(ViewFinder viewHolder, int position) {

            }

        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Position i indexes patients directly; the caller receives these Keys values with
                // RESULT_OK.
                bundle.putString(Keys.phone, patients.get(i).getPhone());
                bundle.putString(Keys.nameKey, patients.get(i).getRealname());
                bundle.putString(Keys.age, patients.get(i).getAge());
                bundle.putString(Keys.sex, patients.get(i).getGender());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_search.setHint("搜索患者姓名、手机号");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // Short numeric input (up to 1000) is not searched; any non-numeric text is
                    try {
                        // Worked cases: "500" parses to 500, which is not above 1000, so no query;
                        // "13800" is above 1000, so it is queried; a name, or an 11-digit phone
                        // number that overflows int, throws here and is queried in the catch.
                        int num = Integer.parseInt(keyword);
                        if (num > 1000) {
                            repository.loadRecipel(keyword, "999", "0");
                        }
                    } catch (Exception e) {
                        repository.loadRecipel(keyword, "999", "0");
                    }
                    // The clear button appears for any non-empty text, even when no query was
                    // sent.
                    ib_clean.setVisibility(View.VISIBLE);
                } else {
                    // Empty text empties the results and hides the clear button.
                    patients.clear();
                    adapter.notifyDataSetChanged();
                    ib_clean.setVisibility(View.GONE);
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ib_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged with empty text, which clears the results and
                // hides this button.
                et_search.setText("");
            }
        });

    }

    @Override
    public void setData(Object object) {
        // The presenter must deliver a ListRecipel here, or the cast throws ClassCastException.
        showSearchResults((ListRecipel) object);
    }

    public void showSearchResults(ListRecipel listRecipel) {
        // Null data leaves an empty list; otherwise the previous results are replaced entirely,
        // not appended.
        if (listRecipel.getData() == null) {
            patients.clear();
            adapter.notifyDataSetChanged();
        } else {
            patients.clear();
            patients.addAll(listRecipel.getData());
            adapter.notifyDataSetChanged();
        }

    }
}
