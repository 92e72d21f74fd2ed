/*
 * Screen for writing an answer to a question whose id comes from the launching intent. onCreate
 * inflates the layout, binds the views, reads the intent extras and builds a ForumPresenter with
 * this activity as its DataView. initEvent then schedules the soft keyboard and hooks up both
 * buttons. Send passes the trimmed text to submitAnswer, and setData closes the screen with a
 * toast when it receives a HealthyAnswer. Cancel exits at once for blank text and otherwise asks
 * first. The keyboard Timer is kept in a field so that onDestroy can cancel it.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.HealthyAnswer;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AddAnswerActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_answer)
    EditText et_answer;
    private WideService presenter;
    private String answerText;
    private String questionId;//问题ID
    private String articleId;//文章ID
    /**
     * Set by showKeyboard; null until initEvent runs.
     */
    private Timer keyboardTimer;
    public AddAnswerActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_add_answer);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        questionId = getIntent().getStringExtra(Keys.idKey);
        presenter = new ForumPresenter(this);
        // Missing extras become empty strings rather than null.
        answerText = getIntent().getStringExtra("ANSWER") ==null ? "" :getIntent().getStringExtra("ANSWER");
        articleId = getIntent().getStringExtra(Keys.listen)==null ? "" :getIntent().getStringExtra(Keys.listen);
        initEvent();
    }

    @Override
    protected void initEvent() {
        showKeyboard(et_answer);
        tv_cancle.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the keyboard task if the activity is destroyed within the 998 ms delay.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setData(Object data) {
        // Results of any other type are ignored, and the screen stays open.
        if(data instanceof HealthyAnswer){
            ToastUtils.showShort(this,"答案添加成功");
            HealthyAnswer answer = (HealthyAnswer) data;
            AddAnswerActivity.this.finish();
        }
    }
    /**
     * 展示键盘
     */
    private void showKeyboard(final EditText et_sysu) {
        // The task runs once, 998 ms after scheduling, on the Timer's own thread rather than the
        // UI thread.
        keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager)et_sysu.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_sysu, 0);
            }

        }, 998);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Whitespace-only text counts as empty, so the screen exits without asking.
                if(!TextUtils.isEmpty(et_answer.getText().toString().trim())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("答案尚未发送成功，是否继续编辑答案");
                    // The negative button has an empty handler: the dialog just closes and editing
                    // goes on.
                    builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddAnswerActivity.this.finish();
                        }
                    });
                    builder.show();
                }else{
                    AddAnswerActivity.this.finish();
                }
                break;
            case R.id.tv_send:
                // The text is trimmed before both the empty check and the submit, so leading and
                // trailing spaces are never sent.
                String answer = et_answer.getText().toString().trim();
                if(TextUtils.isEmpty(answer)){
                    ToastUtils.showShort(this, "请输入您的答案");
                    return;
                }else{
                    // The screen stays open here; after a successful send it closes when setData
                    // receives a HealthyAnswer.
                    presenter.submitAnswer(questionId,answer,"0");
                }
                break;
        }
    }
}
