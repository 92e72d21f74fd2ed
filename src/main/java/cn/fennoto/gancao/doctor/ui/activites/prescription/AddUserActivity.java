/*
 * First step of adding a patient: takes a phone number, checks it has 11 characters, stores it in
 * PatientStore, asks the presenter to add the patient, and opens AddPatientActivity. The incoming
 * "flag" extra is forwarded so a "setTypeid3" start reaches the next screen too. With that flag,
 * the "transfer" preferences are cleared and given type "3".
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.store.PatientStore;
import cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;
import cn.fennoto.gancao.doctor.util.NavigationHelper;
import cn.fennoto.gancao.doctor.util.SharedPrefs;
import cn.fennoto.gancao.doctor.util.ToastUtil;

public class AddUserActivity extends SwipeBackActivity implements View.OnClickListener, GenericView {

    @Bind(R.id.phone)EditText mPhone;
    @Bind(R.id.submit) Button mSubmit;
    private PatientPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add);
        presenter = new PatientPresenterImpl(this);
        String flag = getIntent().getStringExtra("flag");
        if (flag!=null && flag.equals("setTypeid3")) {
            Log.d("type", "MMMMMMMMMMMMMMMMMMMMMMMM");
            saveType("3");
        }
        // Binding must come before setListeners, which uses mSubmit.
        ButterKnife.bind(this);
        NavigationHelper.getInstance().initTitleBar(this, "用户添加", R.mipmap.back, new AddUserBackListener(this));
        setListeners();
    }

    @Override
    protected void setListeners() {
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitPhone();
                break;
        }
    }

    /**
     * Empty input gets the enter-number message. Otherwise only the length is checked, so
     * "1380013800" (10 characters) gets the 11-digit message.
     */
    private void submitPhone() {
        if (!TextUtils.isEmpty(mPhone.getText().toString())) {
            if (!String.valueOf(mPhone.getText().toString().length()).equals("11")) {
                ToastUtil.show(this, "手机号码必须是11位");
            } else {
                PatientStore.setPhone(this, mPhone.getText().toString());
                String mobile = mPhone.getText().toString();
                // AddPatientActivity.savePatient calls addPatient again with the phone number
                // entered there.
                presenter.addPatient(mobile);
                // The "flag" extra is passed on to AddPatientActivity, so it also sees it when this
                // screen was opened with "setTypeid3".
                startActivity(new Intent(this, AddPatientActivity.class)
                        .putExtra("flag", getIntent().getStringExtra("flag")));
            }
        } else {
            ToastUtil.show(this, "请输入手机号码");
        }
    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Unlike AddPatientActivity.saveType, this calls SharedPrefs.clear after switching the name
     * and before writing "type", so "type" is written after whatever the clear removes.
     */
    private void saveType(String type) {
        SharedPrefs.prefsName = "transfer";
        SharedPrefs.clear(this);
        SharedPrefs.put(this, "type", type);
    }
}
