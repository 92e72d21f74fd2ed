/*
 * Shows a consultation's questionnaire as numbered question and reply rows. onCreate reads the
 * consultation id from the intent and asks the presenter to load it. The result comes back through
 * setData, which copies the answers into a list and inflates one row per answer into the bound
 * container.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultCallbacks;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.AnswerCommon;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊单
 */
public class InquiryActivity extends SwipeBackActivity implements DataView<Object> {

    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    private List<AnswerCommon.Data> answers;
    private InquiryPresenterImpl presenter;
    private String consultId;
    private String consultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "问诊单", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Binding must follow setContentView so that ll_container can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        consultId = getIntent().getStringExtra(Keys.orderId);
        consultType = getIntent().getStringExtra(Keys.idKey);

        presenter = new InquiryPresenterImpl(this);
        presenter.loadConsultation(consultId);
        answers = new ArrayList<>();
    }

    /**
     * Appends rows and never clears the container, so each non-empty setData call adds its rows
     * after any rows already shown.
     */
    private void addAnswerViews(List<AnswerCommon.Data> list) {
        for(int i = 0;i<list.size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.item_inquiry,null);
            TextView question = (TextView) view.findViewById(R.id.question_name);
            TextView reply = (TextView) view.findViewById(R.id.replay_name);
            // Numbering is one-based: the answer at index 0 is labelled "1.".
            question.setText((i+1) + "." + list.get(i).getQuestion_name());
            // The reply is trimmed before the comparison below and before it is displayed, so
            // surrounding spaces neither defeat the match nor appear in the row.
            String replyStr = list.get(i).getReplay_name().trim();
            // Replies that exactly equal one of these two literals are drawn smaller (15sp) and
            // lighter grey. Every other reply is drawn at 16sp in a darker grey.
            if("正常".equals(replyStr) || "无".equals(replyStr)){
                reply.setTextColor(Color.parseColor("#7e7e7e"));
                reply.setTextSize(15);
            }else{
                reply.setTextColor(Color.parseColor("#444444"));
                reply.setTextSize(16);
            }
            reply.setText(replyStr);
            ll_container.addView(view);
        }
    }

    @Override
    public void setData(Object data) {
        if (data instanceof AnswerCommon) {
            AnswerCommon info = (AnswerCommon) data;
            // A null or empty answer list is ignored, leaving any rows already shown untouched.
            if (info.getData() != null && info.getData().size() > 0) {
                answers.clear();
                answers.addAll(info.getData());
                addAnswerViews(answers);
            }
        }
    }
}
