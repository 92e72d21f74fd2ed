/*
 * Screen where the doctor writes a group notice of up to 500 characters and submits it. onCreate
 * fills the editor from the "extra_content" extra and reads "extra_count", the number of notices
 * still allowed. Only a positive count wires the submit button to onClick; otherwise the button is
 * greyed. The text watcher keeps the tv_left counter current and trims input past the limit.
 * onClick hands the text to the presenter, whose success reply reaches setData, which shows a
 * toast and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.NoticePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.NoticePresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class NoticeActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tv_left)
    TextView tv_left;//限制输入的字数
    @Bind(R.id.edtNotice)
    EditText edtNotice;
    @Bind(R.id.tvCount)
    TextView tvCount;

    /**
     * Created in initResId with this activity as its DataView, so results come back through
     * setData.
     */
    private NoticePresenter presenter;

    private Context context;

    /**
     * Limit used both by the counter text and by the trimming in afterTextChanged.
     */
    int maxLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        context = this;
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "群发公告", R.mipmap.back, view -> onBackPressed());
        String notice = getIntent().getStringExtra("extra_content");
        if (!TextUtils.isEmpty(notice)) {
            edtNotice.setText(notice);
            // Moves the cursor to the end of the prefilled text so typing continues there.
            edtNotice.setSelection(edtNotice.getText().length());
        }
        int count = getIntent().getIntExtra("extra_count", 0);
        if (count > 0) {
            btnSubmit.setOnClickListener(this);
        } else {
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_disable));
            // A negative extra is shown as 0 in the tip below.
            count = 0;
        }
        String tip = "公告将通过公众号消息群发给您的患者，同时将同步到您的医生主页，你本月还可发" + count + "条";
        // highlight the remaining count
        SpannableString spannable = new SpannableString(tip);
        // indexOf lands on the count because the tip text before it holds no digits; for a count
        // of 12 the span covers the two characters "12".
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tv_error)), tip.indexOf(String.valueOf(count)), tip.indexOf(String.valueOf(count)) + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spannable);
        initResId();
        initEvent();
        // Initial counter, for example "0/500" for an empty editor or the prefilled length over
        // 500.
        tv_left.setText(edtNotice.getText().length() + "/" + maxLength);
    }


    @Override
    protected void initResId() {
        presenter = new NoticePresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        edtNotice.addTextChangedListener(new TextWatcher() {
            private CharSequence ss;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the whole new text so afterTextChanged can compare its length with
                // maxLength.
                ss = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_left.setText(s.length() + "/" + maxLength);
                selectionStart = edtNotice.getSelectionStart();
                selectionEnd = edtNotice.getSelectionEnd();
                // drop the character just typed once the text is over the limit
                if (ss.length() > maxLength) {
                    // Deletes from one before the cursor to the selection end, then sets the text
                    // again, which moves the cursor, so it is placed at the end.
                    s.delete(selectionStart - 1, selectionEnd);
                    edtNotice.setText(s);
                    edtNotice.setSelection(s.length());
                }
                // Puts the cursor back where it was before the text was set again.
                if (selectionEnd > 0) {
                    edtNotice.setSelection(selectionEnd);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (!DensityUtils.isClickAllowed())
                return;
            App.getInstance().sendCodeAndAttrs("008", "");
            // An empty notice is rejected with a toast before anything reaches the presenter.
            if (TextUtils.isEmpty(edtNotice.getText().toString())) {
                ToastUtils.showShort(NoticeActivity.this, "请输入需要发布的公告");
                return;
            }
            presenter.markNoticeRead(edtNotice.getText().toString());
        }
    }

    @Override
    public void setData(Object data) {
        ToastUtils.showShort(context, "公告发布成功");
        finish();
    }

    @Override
    public void onBackPressed() {
        // With text in the editor, only the dialog's confirm action calls the inherited
        // onBackPressed; an empty editor closes at once.
        if (!TextUtils.isEmpty(edtNotice.getText().toString())) {
            ConfirmDialog.newInstance("直接返回将丢失您编辑的内容", () -> super.onBackPressed(), null, "确认返回?").show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }
}
