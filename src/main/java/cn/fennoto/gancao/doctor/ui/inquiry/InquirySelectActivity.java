/*
 * Lists the doctor's inquiry forms so one can be chosen and sent. The list is reloaded through the
 * presenter on every onResume, and the reply fills it in setData. Tapping a row opens
 * InquiryPreviewActivity with the form's id, name, type and the send target passed in here. The
 * preview reaches back through the static instance to close this screen once a send succeeds.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.ui.adapter.InquirySelectAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class InquirySelectActivity extends SwipeBackActivity implements DataView<Object> {

    @Bind(R.id.lvInquiry)
    ListView mListView;
    @Bind(R.id.ll_data_empty)
    LinearLayout ll_data_empty;

    private List<InquiryMannager.DataBean> inquiries;
    private ConsultationPresenter presenter;
    private InquirySelectAdapter adapter;
    private String sourceType = "";
    private String inquiryType = "";
    /**
     * Set in onCreate and cleared in onDestroy; InquiryPreviewActivity calls finish on it after a
     * successful send.
     */
    public static InquirySelectActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_select);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "选择问诊单", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        instance=this;
        // Stored under Keys.orderId and passed on under the same key, where it becomes the
        // preview's send target.
        sourceType = getIntent().getStringExtra(Keys.orderId);
        inquiryType = getIntent().getStringExtra(Keys.typeKey);
        initEvent();
    }

    @Override
    protected void initEvent() {
        inquiries = new ArrayList<>();
        adapter = new InquirySelectAdapter(this, inquiries);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InquirySelectActivity.this, InquiryPreviewActivity.class);
                // Position indexes inquiries directly, which works because the adapter shows this
                // same list.
                intent.putExtra(Keys.idKey, inquiries.get(position).getId());
                intent.putExtra(Keys.typeKey, inquiryType);
                intent.putExtra(Keys.title, inquiries.get(position).getInvest_name());
                intent.putExtra(Keys.orderId, sourceType);
                startActivity(intent);
            }
        });
        presenter = new InquiryPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the preview.
        presenter.loadInquiry("1");
    }

    @Override
    public void setData(Object data) {
        if (data instanceof InquiryMannager) {
            InquiryMannager mannager = (InquiryMannager) data;
            // A null list shows the empty view and keeps the old rows; an empty but non-null list
            // shows the empty view and leaves no rows.
            if (mannager.getData() != null) {
                inquiries.clear();
                inquiries.addAll(mannager.getData());
                ll_data_empty.setVisibility(inquiries.isEmpty() ? View.VISIBLE : View.GONE);
            }else {
                ll_data_empty.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
