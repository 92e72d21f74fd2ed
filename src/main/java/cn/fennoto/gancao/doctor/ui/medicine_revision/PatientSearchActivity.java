/*
 * Lets the user type a patient name or phone number, asks a RecipelPresenter for matches on each
 * edit, and lists what comes back; tapping a row opens the next screen and closes this one.
 * onCreate reads the "from" extra and calls initEvent, which wires the adapter, the row click, the
 * text watcher and two buttons. The presenter answers through setData, the DataView callback.
 * setData refills the results list that the adapter shows and the click handler indexes into.
 * results is only ever cleared and refilled in place, never reassigned.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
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

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RecipelContract;
import cn.fennoto.gancao.doctor.presenter.impl.RecipelPresenter;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatientSearchActivity extends SwipeBackActivity implements DataView {

    /**
     * These are the contact_source values that formatTimelineLabel maps to a label; any other
     * value gets the default label.
     */
    public static final String SOURCE_INQUIRY = "INQUIRY";
    public static final String SOURCE_USER_PLUS = "USER_PLUS";
    public static final String SOURCE_RECIPEL = "RECIPEL";
    public static final String SOURCE_SCAN = "SCAN";
    @Bind(R.id.listView)
    ListView mListview;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ib_clean)
    ImageButton ib_clean;
    private BaseListAdapter<ListRecipelData> adapter;
    private List<ListRecipelData> results;
    private RecipelContract searcher;
    private Context context;
    /**
     * "photo_fang" routes taps to PhotoMedicineActivity; any other value, including null when the
     * extra is absent, routes to CompleteInfoActivity.
     */
    private String fromSource;
    private TMHistory.Data history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_search);
        // Binding must follow setContentView so the ids exist, and precede initEvent, which uses
        // the bound fields at once.
        ButterKnife.bind(this);
        context = this;
        fromSource = getIntent().getStringExtra("from");
        initEvent();
    }

    @Override
    protected void initEvent() {
        et_search.setHint("搜索患者姓名、手机号");
        et_search.requestFocus();
        // The presenter is handed this view, so search results arrive later through setData rather
        // than as a return value.
        searcher = new RecipelPresenter(this);
        results = new ArrayList<>();
        adapter = new BaseListAdapter<ListRecipelData>(this, results, R.layout.item_list_recipel) {
            @Override
            protected void convert(ViewFinder holder, ListRecipelData item) {
                holder.findTextView(R.id.realname).setText(item.getRealname());
                // Only the string "1" shows 男; any other gender value, null included, shows 女.
                holder.findTextView(R.id.gender).setText("1".equals(item.getGender()) ? "男" : "女");
                holder.findTextView(R.id.tvPhone).setText(item.getPhone());
                ImageLoader.loadAvatar(holder.findImageView(R.id.photo), item.getPhoto(), item.getRealname());
                holder.findTextView(R.id.tvType).setText(formatTimelineLabel(item.getTimeline(), item.getContact_source()));
                AgeFormatter.setAgeOrMonthText(holder.findTextView(R.id.age), item.getAge());
            }

            @Override
            protected void convert(ViewFinder holder, int item) {

            }
        };
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes results directly, because the rows on screen are exactly the
                // entries of this list.
                ListRecipelData data = results.get(position);
                if ("photo_fang".equals(fromSource)) {
                    startActivity(new Intent(context, PhotoMedicineActivity.class).putExtra(Keys.data, data));
                } else {
                    // When the record has no phone, CompleteInfoActivity also gets
                    // from=wechat_commonfang, the visit flag, the uid and the nickname; otherwise
                    // it gets only the record.
                    if (TextUtils.isEmpty(data.getPhone())) {
                        startActivity(new Intent(context, CompleteInfoActivity.class).
                                putExtra(Keys.data, data).putExtra("from", "wechat_commonfang")
                                .putExtra(Keys.visit, "visit").putExtra(Keys.uid, data.getUid())
                                .putExtra(Keys.userNickname, data.getNickname()));
                    } else {
                        startActivity(new Intent(context, CompleteInfoActivity.class).
                                putExtra(Keys.data, data));
                    }
                }
                // Every tap, whichever branch runs, closes the search so going back skips it.
                finish();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty.
                String content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Each non-empty edit starts a new load with the fixed arguments "999" and
                    // "0"; rows are replaced only when the reply reaches setData.
                    searcher.loadRecipel(content, "999", "0");
                    ib_clean.setVisibility(View.VISIBLE);
                } else {
                    // Empty input clears the list locally without querying and hides the clean
                    // button.
                    results.clear();
                    adapter.notifyDataSetChanged();
                    ib_clean.setVisibility(View.GONE);
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ib_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with empty content, which clears the
                // list and hides this button.
                et_search.setText("");
            }
        });
    }

    public static final String DATE_PATTERN = "MM-dd";

    /**
     * Returns "" if either argument is empty; otherwise it returns the month-day of a timestamp in
     * seconds, three spaces, then the source label. For example, timeline "1000" becomes new
     * Date(1000000L), and source "SCAN" appends 患者报到. A non-numeric timeline makes Long.parseLong
     * throw NumberFormatException.
     */
    public String formatTimelineLabel(String timeline, String constact_source) {
        if (TextUtils.isEmpty(timeline)) {
            return "";
        }
        if (TextUtils.isEmpty(constact_source)) {
            return "";
        }
        String date = DateUtil.formatDate(DATE_PATTERN, new Date(1000L * Long.parseLong(timeline)));
        // Unknown sources keep this default, which is the same label the RECIPEL branch sets.
        String source = "开方建议";
        if (SOURCE_USER_PLUS.equals(constact_source)) {
            source = "预约加号";
        } else if (SOURCE_INQUIRY.equals(constact_source)) {
            source = "专家咨询";
        } else if (SOURCE_RECIPEL.equals(constact_source)) {
            source = "开方建议";
        } else if (SOURCE_SCAN.equals(constact_source)) {
            source = "患者报到";
        }
        return date + "   " + source;
    }

    @Override
    public void setData(Object data) {
        showRecipels((ListRecipel) data);
    }

    public void showRecipels(ListRecipel listRecipel) {
        // Every reply replaces all rows; a null data list leaves the list empty but still
        // refreshes it.
        results.clear();
        if (listRecipel.getData() != null) {
            results.addAll(listRecipel.getData());
        }
        adapter.notifyDataSetChanged();
    }
}
