/*
 * Screen for writing a comment, optionally addressed to a named user. onCreate reads the ids and
 * the name from the intent and prefills the input with a blue "@name " prefix when a name is
 * given. It then builds a ForumPresenter with this activity as its DataView. initEvent schedules
 * the keyboard, hooks up the buttons and sets up a character budget shown in tv_left. Send needs a
 * stored user id and opens LoginActivity when there is none; with an id, it passes the text,
 * prefix included, to submitComment, and setData finishes with a toast on a HealthyComment.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.HealthyComment;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AddCommentActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {
    /**
     * Intent extra keys. PID, DID_AT, UID_AT and name are read in onCreate, and from is both read
     * there and set on the login intent.
     */
    public static final String PID_EXTRA = "PID";
    public static final String DID_AT_EXTRA = "DID_AT";
    public static final String UID_AT_EXTRA = "UID_AT";
    public static final String TAG = "AddCommentActivity";
    public static final String NAME_EXTRA = "name";
    public static final String FROM_EXTRA = "from";
    public static final String ANSWER_EXTRA = "answer";
    public static final String ARTICLE_EXTRA = "artical";
    /**
     * These start as "0" but are overwritten in onCreate by the extras, which are null when the
     * caller did not set them.
     */
    private String didAt = "0";
    private String uidAt = "0";
    private String userName;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tv_left)
    TextView tv_left;
    private WideService presenter;
    private String pid;
    private String from;
    /**
     * Base limit of 40 characters. onCreate adds the prefix length so the prefix does not use up
     * that limit.
     */
    int maxLength = 40;
    private String articleId = "";//文章ID
    private String questionId = "";//问题Id
    private String answerId = "";//回答Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_add_comment);
        ButterKnife.bind(this);
        answerId = getIntent().getStringExtra(Keys.typeKey) == null ? "" : getIntent().getStringExtra(Keys.typeKey);
        pid = getIntent().getStringExtra(PID_EXTRA);
        didAt = getIntent().getStringExtra(DID_AT_EXTRA);
        uidAt = getIntent().getStringExtra(UID_AT_EXTRA);
        userName = getIntent().getStringExtra(NAME_EXTRA);
        articleId = getIntent().getStringExtra(Keys.tip) == null ? "" : getIntent().getStringExtra(Keys.tip);
        questionId = getIntent().getStringExtra(Keys.idKey) == null ? "" : getIntent().getStringExtra(Keys.idKey);
        from = getIntent().getStringExtra(FROM_EXTRA) == null ? "" : getIntent().getStringExtra(FROM_EXTRA);
        // userName is rewritten to the full "@name " prefix, so "Li" becomes "@Li " with length 4,
        // and maxLength grows to 44.
        if (!TextUtils.isEmpty(userName)) {
            tvTitle.setText("@" + userName);
            if (!TextUtils.isEmpty(userName)) {
                userName = "@" + userName + " ";
                maxLength += userName.length();
                SpannableString sp = new SpannableString(userName);
                sp.setSpan(new ForegroundColorSpan(Color.BLUE), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                et_comment.setText(sp);
                // The cursor is placed after the prefix so that typing continues behind it.
                et_comment.setSelection(userName.length());
            }
        }
        presenter = new ForumPresenter(this);
        initEvent();
    }

    @Override
    public void setData(Object data) {
        // Results of any other type are ignored, and the screen stays open.
        if (data instanceof HealthyComment) {
            HealthyComment answer = (HealthyComment) data;
            ToastUtils.showShort(this, "评论成功");
            AddCommentActivity.this.finish();
        }
    }

    @Override
    protected void initEvent() {
        showKeyboard(et_comment);
        tv_cancle.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        // This is computed here and updated while typing. With a 4-char prefix already in
        // the field it shows 44 - 4 = 40.
        int leftCout = maxLength - et_comment.getText().length();
        // The watcher below fires only on later edits, so the initial count for text set in
        // onCreate is computed here.
        tv_left.setText(leftCout + "");
        // The filter is set after the prefix is written, and because maxLength includes the
        // prefix, the prefilled text never exceeds it; the filter caps all later typing and
        // pasting.
        et_comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This counts the whole field, prefix included, which matches how maxLength was
                // sized. With the length filter in place the value does not drop below 0.
                tv_left.setText((maxLength - s.length()) + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 展示键盘
     */
    private void showKeyboard(final EditText et_sysu) {
        // The task cancels its own Timer after showing the keyboard, which ends the Timer thread
        // once the single run is done.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_sysu.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_sysu, 0);
                timer.cancel();
            }

        }, 998);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Empty or whitespace-only text exits without asking. A bare prefix counts as
                // content and brings up the dialog.
                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("您尚未评论成功，是否继续评论？");
                    builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddCommentActivity.this.finish();
                        }
                    });
                    builder.show();
                } else {
                    AddCommentActivity.this.finish();
                }
                break;
            case R.id.tv_send:
                // The prefs file name is a static field, so it is set to "user" before the stored
                // id is read.
                UserPrefs.prefsName = "user";
                // An empty stored id opens the login screen with this activity's TAG as its from
                // extra and sends nothing, so the typed text stays in place.
                if (UserPrefs.getValue(this, "id", "").equals("")) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(FROM_EXTRA, TAG);
                    startActivity(intent);
                    return;
                }
                // The empty check ignores spaces and the "@name " prefix; any "@name " prefix is
                // sent as part of the comment.
                String comment = et_comment.getText().toString();
                String body = comment;
                if (!TextUtils.isEmpty(userName) && comment.startsWith(userName)) {
                    // For example, with the prefix "@Li ", the text "@Li  " leaves a body of a
                    // single space, which trims to empty and is rejected.
                    body = comment.substring(userName.length());
                }
                if (TextUtils.isEmpty(body.trim())) {
                    ToastUtils.showShort(this, "请输入评论内容");
                    return;
                }
                // uidAt, didAt and pid are passed as read from the intent, so any of them may be
                // null.
                presenter.submitComment(uidAt, didAt, pid, comment);
                break;
        }
    }
}
