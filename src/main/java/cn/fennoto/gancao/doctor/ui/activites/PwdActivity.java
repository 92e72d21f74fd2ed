/*
 * Lets the user set a new password. onCreate looks up the two password fields and the submit
 * button, creates the presenter and then attaches PwdSubmitListener to the button. The presenter
 * replies through setData with a Status. handleStatus always shows its message and, on status 1,
 * logs in again through LoginHelper with the "input" extra and the new password.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.LoginHelper;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.presenter.PwdPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PwdPresenterImpl;

/**
 * 设置密码
 */
public class PwdActivity extends SwipeBackActivity implements DataView {

    /**
     * Intent extra read in handleStatus and passed to LoginHelper.
     */
    public static final String EXTRA_INPUT = "input";
    public static final String EXTRA_AUTH_CODE = "auth_code";
    EditText newPwdInput;
    EditText rePwdInput;
    PwdPresenter presenter;
    private Button submitButton;

    @Override
    public void setData(Object data) {
        handleStatus((Status) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd);
        App.getComponent().inject(this);
        TitleBarHelper.getInstance().setup(this, "设置密码", R.mipmap.back, new PwdBackListener(this));
        initPresenters();
        initViews();
    }

    /**
     * This method also locates the views, so it must run before initViews, which uses
     * submitButton.
     */
    @Override
    protected void initPresenters() {
        newPwdInput = (EditText) findViewById(R.id.new_pwd);
        rePwdInput = (EditText) findViewById(R.id.re_new_pwd);
        submitButton = (Button) findViewById(R.id.submit);
        this.presenter = new PwdPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        submitButton.setOnClickListener(new PwdSubmitListener(this));
    }

    public void handleStatus(Status status) {
        ToastUtils.show(this, status.getMsg());
        if (status.getStatus() == 1) {
            new LoginHelper(this, getIntent().getStringExtra(EXTRA_INPUT), newPwdInput.getText().toString(), new PwdUpdateCallback(this));
        }
    }

}
