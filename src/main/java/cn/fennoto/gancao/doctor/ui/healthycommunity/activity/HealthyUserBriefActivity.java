/*
 * Lets the user edit a short personal introduction of at most maxLength characters and submit it
 * from a menu action. onCreate fills the field from the intent extra, shows how many characters
 * remain and creates the presenter; initEvent then opens the keyboard after a delay and adds a
 * watcher that updates the counter and trims text that runs over the cap. The send action posts
 * the text under the field name "brief" for the stored user id. The screen closes only when the
 * server reports status -1 or 1.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人介绍编辑
 */
public class HealthyUserBriefActivity extends SwipeBackActivity implements DataView {
    /**
     * Intent extra key for the existing introduction; when it is absent or empty the field starts
     * blank.
     */
    public static final String INTRODUCTION_EXTRA = "INTRODUCTION";

    @Bind(R.id.et_brief)
    EditText et_brief;
    @Bind(R.id.tv_left)
    TextView tv_left;

    private ListService presenter;
    private String introduction;
    /**
     * The same cap drives both the remaining-count label and the trimming in afterTextChanged.
     */
    int maxLength = 30;

    @Override
    public void setData(Object object) {
        showDoctor((Doctor) object);
    }

    public void showDoctor(Doctor doctor) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_brief);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人介绍", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        introduction = getIntent().getStringExtra(INTRODUCTION_EXTRA);
        if (!TextUtils.isEmpty(introduction)) {
            et_brief.setText(introduction);
            // Puts the cursor after the prefilled text so typing appends to it.
            et_brief.setSelection(introduction.length());
        }
        presenter = new DoctorPresenter(this);
        // Remaining count, e.g. a 12-character prefill with the cap of 30 shows 18.
        int curlength = maxLength - et_brief.getText().length();
        tv_left.setText("" + curlength);
        initEvent();
    }

    @Override
    protected void initEvent() {
        showKeyboard(et_brief);
        et_brief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // s here is the text after the change, so afterTextChanged sees the new length
                // through previousText.
                previousText = s;
            }

            private CharSequence previousText;
            /**
             * 记录光标的位置
             */
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到剩余可输入的长度 */
                int curlength = maxLength - s.length();
                tv_left.setText("" + curlength);
                /** 记录光标的位置 */
                selectionStart = et_brief.getSelectionStart();
                selectionEnd = et_brief.getSelectionEnd();
                // Local copies, since delete and setText call back into this watcher.
                int start = selectionStart;
                int end = selectionEnd;
                // 超出长度时删除光标前的字符
                if (previousText.length() > maxLength) {
                    s.delete(start - 1, end);
                    et_brief.setText(s);
                    end = Math.min(start - 1, et_brief.length());
                }
                // Puts the cursor back at the recorded end position, or where the trimmed character was.
                if (end > 0) {
                    et_brief.setSelection(end);
                }
            }
        });
    }

    /**
     * 显示键盘
     */
    private void showKeyboard(final EditText editText) {
        // Asks for the soft keyboard 998 ms later from a Timer task instead of at once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 998);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_creat_brief, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_send_brief) {
            // Sends the current field text under "brief" for the id from UserPrefs; the answer
            // arrives in the listener below.
            presenter.changeStatus(UserPrefs.getUserId(this), "brief", et_brief.getText().toString(), new DoctorPresenter.StatusListener() {
                @Override
                public void onStatus(Status status) {
                    // -1 means nothing changed and 1 means saved; both close the screen. Any other
                    // status leaves the screen open with no message.
                    if (status.getStatus() == -1) {
                        ToastUtils.showShort(HealthyUserBriefActivity.this, "个人介绍未修改");
                        finish();
                    } else if (status.getStatus() == 1) {
                        ToastUtils.showShort(HealthyUserBriefActivity.this, "个人介绍发布成功");
                        finish();
                    }
                }
            });
        }

        // Every item, the send action included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
