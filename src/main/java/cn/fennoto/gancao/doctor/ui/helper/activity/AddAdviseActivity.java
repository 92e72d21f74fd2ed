/*
 * A form screen where the user proposes a new formula by entering a name and a description, with
 * an anonymous option. Submission goes through a RevisePresenter, which reports back through
 * setData from the DataView interface; success opens AddResultActivity. The static current
 * reference lets AddResultActivity finish this form once the user leaves the result screen.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RevisePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.RevisePresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class AddAdviseActivity extends SwipeBackActivity implements DataView<Object> {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so initEvent must run after
     * it.
     */
    @Bind(R.id.et_yao_name) EditText et_yao_name;
    @Bind(R.id.et_yao_desc) EditText et_yao_desc;
    @Bind(R.id.cb_isAnonymous)CheckBox cb_isAnonymous;
    @Bind(R.id.yao_submit)Button yao_submit;
    @Bind(R.id.tv_niming)TextView tv_niming;

    /**
     * Hold the last submitted values; they are overwritten on each tap of the submit button.
     */
    private String drugName;
    private String drugDesc;
    private String anonymousFlag;
    private RevisePresenter presenter;
    /**
     * Set in onCreate and cleared in onDestroy when finishing: AddResultActivity calls
     * current.finish(), also when the system has destroyed this screen under it.
     */
    public static AddAdviseActivity current;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_advise);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "新增", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The presenter is given this screen as its view, so a successful submit calls back into
        // setData.
        presenter = new RevisePresenterImpl(this);
        current = this;
        initEvent();
    }

    @Override
    protected void initEvent() {
        // Tapping the label flips the checkbox, so the label works as a larger touch target for
        // the same option.
        tv_niming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_isAnonymous.isChecked()){
                    cb_isAnonymous.setChecked(false);
                }else{
                    cb_isAnonymous.setChecked(true);
                }
            }
        });
        yao_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so text made only of spaces counts as empty in the
                // checks below.
                drugName = et_yao_name.getText().toString().trim();
                drugDesc = et_yao_desc.getText().toString().trim();
                // The presenter receives the option as a string, "1" when checked and "0"
                // otherwise.
                anonymousFlag = cb_isAnonymous.isChecked()?"1":"0";
                // Only one problem is reported per tap: the name is checked first, and the
                // description is checked only once a name is present; the presenter is called only
                // when both are non-empty.
                if (TextUtils.isEmpty(drugName)){
                    ToastUtils.showShort(AddAdviseActivity.this,"请填写您希望添加的药方名称");
                }else if (TextUtils.isEmpty(drugDesc)){
                    ToastUtils.showShort(AddAdviseActivity.this,"请描对您希望添加的药方进行简单的描述");
                }else {
                    presenter.submitRevise(drugName,drugDesc,anonymousFlag);
                }
            }
        });
    }

    @Override
    public void setData(Object result) {
        startActivity(new Intent(this, AddResultActivity.class));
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
        // The identity check keeps an older instance from clearing a reference that a newer
        // instance has already set; a destroy that is not a finish (such as a recreation) also
        // leaves it in place.
        if (current == this && isFinishing()) {
            current = null;
        }
        super.onDestroy();
    }
}
