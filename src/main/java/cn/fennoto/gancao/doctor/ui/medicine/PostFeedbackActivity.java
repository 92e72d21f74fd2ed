/*
 * Loads a feedback form by id, shows the answers of a single-choice question as mutually exclusive
 * rows, and submits the chosen answer. onCreate starts the load; the presenter replies through
 * setData, and handleFeedback either builds the rows or, when a submit is pending, reports the
 * reply and finishes. Entry i of radioButtons, answerEditTexts and answerContainers always belong
 * to the same inflated row. post reads these lists to pick the answer text, and checkedListener
 * uses them to keep one row checked and to show the text box of type "2" rows.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.StringPairService;
import cn.fennoto.gancao.doctor.presenter.impl.FeedbackPresenter;
import cn.fennoto.gancao.doctor.models.entity.Feedback;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交用药反馈单
 */
public class PostFeedbackActivity extends SwipeBackActivity implements DataView {


    /**
     * The same key names the incoming feedback id extra and the chosen answer text in the result
     * intent.
     */
    public static final String EXTRA_DATA = "data";
    private static final int REQUEST_CODE = 100;
    private List<CompoundButton> radioButtons;
    private List<EditText> answerEditTexts;
    private List<LinearLayout> answerContainers;

    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    private String feedbackId;
    /**
     * Set just before the submit request and cleared when its reply arrives; both the form load
     * and the submit reply come through setData, and this flag tells them apart.
     */
    private boolean submitting;
    /**
     * Keeps the text sent by the last submit so that handleFeedback can return it in the result.
     */
    private String selectedAnswer = "";

    private StringPairService feedbackPresenter;

    @Override
    public void setData(Object data) {
        handleFeedback((Feedback) data);
    }

    @OnClick(R.id.btnFeedback)
    void post() {
        // With no rows built (an empty form, or one still loading), the button does nothing, not
        // even the selection hint.
        if(radioButtons.size()<=0){
            return;
        }
        boolean chosen = false;
        for (int i = 0; i < radioButtons.size(); i++) {
            CompoundButton radioButton = radioButtons.get(i);
            int isOtherAdvice = 2;
            if (radioButton.isChecked()) {
                chosen = true;

                // A row tagged "2" submits the user's typed text instead of its label, and an
                // empty text stops the submit with a toast.
                if (String.valueOf(isOtherAdvice).equals(radioButton.getTag().toString())) {
                    selectedAnswer = answerEditTexts.get(i).getText().toString();

                    if (TextUtils.isEmpty(selectedAnswer)) {
                        ToastUtils.showShort(this, "请输入您的建议");
                        return;
                    }
                } else {
                    // Other rows submit their label, which handleFeedback stored as the content
                    // description.
                    selectedAnswer = radioButton.getContentDescription().toString();
                }

                submitting = true;
                feedbackPresenter.loadFeedbackByType(feedbackId, selectedAnswer);
                // checkedListener leaves at most one row checked, so the first checked row is the
                // answer.
                break;
            }
        }

        if (!chosen) {
            ToastUtils.showShort(this, "选择发送给患者的建议");
        }
    }

    /**
     * Gives radio-group behaviour to rows inflated separately. Example: with rows 0 to 2 and row 2
     * newly checked, rows 0 and 1 get setChecked(false). A row that was checked re-enters here
     * with isChecked false, which only hides its own text box if it is tagged "2".
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int isOtherAdvice = 2;
            for (int j = 0; j < radioButtons.size(); j++) {
                if (buttonView == radioButtons.get(j)) {
                    if (String.valueOf(isOtherAdvice).equals(buttonView.getTag().toString())) {
                        if (isChecked) {
                            answerContainers.get(j).setVisibility(View.VISIBLE);
                            answerEditTexts.get(j).setVisibility(View.VISIBLE);
                            answerEditTexts.get(j).requestFocus();
                            // The keyboard is opened so the user can type the free-text answer
                            // straight away.
                            ScreenUtils4.showKeyboard(PostFeedbackActivity.this, answerEditTexts.get(j));
                        } else {
                            answerContainers.get(j).setVisibility(View.GONE);
                            answerEditTexts.get(j).setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (isChecked) {
                        radioButtons.get(j).setChecked(false);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_post);
        ButterKnife.bind(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "用药反馈单",R.mipmap.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        radioButtons = new ArrayList<>();
        answerEditTexts = new ArrayList<>();
        answerContainers = new ArrayList<>();

        feedbackId = getIntent().getStringExtra(EXTRA_DATA);
        feedbackPresenter = new FeedbackPresenter(this);
        // The reply arrives later through setData; until then the lists are empty and post returns
        // at once.
        feedbackPresenter.loadFeedback(feedbackId);
    }


    public void handleFeedback(Feedback feedback) {
        // A submit reply shows its message, returns selectedAnswer under EXTRA_DATA and closes the
        // screen without building any rows.
        if (submitting) {
            submitting = false;

            ToastUtils.showShort(this, feedback.getMsg());
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, selectedAnswer));
            finish();
            return;
        }
        List<Feedback.DataBean> feedbackData = feedback.getData();
        // A reply without data leaves any rows already shown in place.
        if (feedbackData == null || feedbackData.isEmpty()) {
            return;
        }
        for (int i = 0; i < feedbackData.size(); i++) {
            final Feedback.DataBean detentionFeedbacks = feedbackData.get(i);
            // Only questions whose type is "1" and that have answers are shown.
            int radio = Integer.parseInt("1");
            if (!String.valueOf(radio).equals(detentionFeedbacks.getDefQuestion_type()))
                continue;

            List<Feedback.DataBean.AnswersBean> answers = detentionFeedbacks.getAnswers();

            if (answers == null || answers.isEmpty())
                continue;

            // Rows are cleared for each question that qualifies, so the container and the lists
            // end up with the answers of the last such question.
            radioButtons.clear();
            answerEditTexts.clear();
            answerContainers.clear();
            llContainer.removeAllViews();
            for (int j = 0; j < answers.size(); j++) {
                // 选项
                View v = getLayoutInflater().inflate(R.layout.item_form_feedback, null);
                final RadioButton radioButton = (RadioButton) v.findViewById(R.id.rb);
                TextView textView = (TextView) v.findViewById(R.id.tv);
                EditText editText = (EditText) v.findViewById(R.id.et);
                LinearLayout llET = (LinearLayout) v.findViewById(R.id.ll_et);

                // Each row spans the full width, wraps its height and gets the bottom margin from
                // resources.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_vertical_content);
                v.setLayoutParams(lp);
                // A tap anywhere on the row checks its radio button, which runs checkedListener.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (radioButton != null)
                            radioButton.setChecked(true);

                    }
                });
                // The text box starts hidden; checking a row tagged "2" is what reveals it.
                editText.setVisibility(View.GONE);

                Feedback.DataBean.AnswersBean answersBean = answers.get(j);
                String type = answersBean.getAnswer_type();
                textView.setText(answersBean.getDefAnswer_name());
                // The content description carries the label that post submits, and the tag carries
                // the answer type that is compared with "2".
                radioButton.setContentDescription(answersBean.getDefAnswer_name());
                radioButton.setTag(type);
                radioButton.setOnCheckedChangeListener(checkedListener);

                // The three lists grow together so that their indices stay aligned with the row
                // order in llContainer.
                radioButtons.add(radioButton);
                answerEditTexts.add(editText);
                answerContainers.add(llET);

                llContainer.addView(v);
            }
        }
    }


}
