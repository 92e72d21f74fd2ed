/*
 * Shows a patient line built from intent extras and a list of the doctors who handled an order,
 * each with an inquiry count. onCreate builds the views and asks the presenter for the order's
 * history. The result arrives through setData, which refills the shared row list and refreshes the
 * adapter.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.JsonRootBean;
import cn.fennoto.gancao.doctor.models.entity.ListDid;
import cn.fennoto.gancao.doctor.models.entity.Root;
import cn.fennoto.gancao.doctor.presenter.impl.CommunityChatPresenter;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊记录: the patient (extras nick, sex, age) and the doctors who answered this community order
 * before, each with the number of their inquiries, from /inquirycommunity/gethistory.
 */
public class InquiryRecordActivity extends SwipeBackActivity implements DataView<Object> {

    /**
     * The adapter reads this list directly, so setData changes it in place and then notifies the
     * adapter.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView remainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_record);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "问诊记录", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_patient)).setText(text(IntentKeys.NICK) + "  " + text(IntentKeys.SEX) + "  " + text(IntentKeys.AGE));
        remainText = (TextView) findViewById(R.id.tv_remain_days);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // The empty view stays visible until setData adds at least one row.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        new CommunityChatPresenter(this).loadHistory(getIntent().getStringExtra(IntentKeys.ORDER_ID));
    }

    /**
     * Reads each extra as a CharSequence, so a missing key gives an empty string rather than the
     * text "null".
     */
    private String text(String key) {
        CharSequence value = getIntent().getCharSequenceExtra(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void setData(Object data) {
        JsonRootBean history = ((Root) data).getData();
        // With no data the screen keeps whatever it showed before.
        if (history == null) {
            return;
        }
        if (history.getRemain_days() != null) {
            remainText.setText("剩余天数：" + history.getRemain_days());
        }
        rows.clear();
        List<ListDid> doctors = history.getList_did();
        // Doctors and history entries are paired by index. A missing, shorter or null history
        // entry counts as 0, so three doctors with two history lists show 0 for the third.
        for (int i = 0; doctors != null && i < doctors.size(); i++) {
            ListDid doctor = doctors.get(i);
            int count = history.getHistory_list() != null && i < history.getHistory_list().size()
                    && history.getHistory_list().get(i) != null ? history.getHistory_list().get(i).size() : 0;
            // A null title or hospital shows as empty. Each row has two lines: name details, then
            // the inquiry count.
            rows.add(doctor.getNickname() + "  " + (doctor.getCaste_title() == null ? "" : doctor.getCaste_title())
                    + "  " + (doctor.getHospital() == null ? "" : doctor.getHospital()) + "\n问诊 " + count + " 次");
        }
        adapter.notifyDataSetChanged();
    }
}
