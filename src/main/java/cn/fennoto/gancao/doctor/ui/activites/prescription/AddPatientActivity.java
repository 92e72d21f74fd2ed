/*
 * Collects a patient's name and 11-character phone number, stores them with an order type and pay
 * flag in PatientStore, asks the presenter to add the patient, and then opens TreatmentActivity. A
 * "flag" extra of "setTypeid3" makes the type "3" in both the "transfer" preferences and
 * PatientStore; otherwise the type is "1". The history button opens SearchActivity with the typed
 * phone number. ButterKnife binds the fields in onCreate before the listeners are set and unbinds
 * them in onDestroy.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.store.PatientStore;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl;
import cn.fennoto.gancao.doctor.ui.activites.SearchActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;
import cn.fennoto.gancao.doctor.util.NavigationHelper;
import cn.fennoto.gancao.doctor.util.SharedPrefs;
import cn.fennoto.gancao.doctor.util.ToastUtil;

public class AddPatientActivity extends SwipeBackActivity implements View.OnClickListener, GenericView {
    @Bind(R.id.name) EditText mName;
    @Bind(R.id.phone) EditText mPhone;
    @Bind(R.id.history) Button mHistory;
    @Bind(R.id.submit) Button mSubmit;
    @Bind(R.id.free) CheckBox mFree;
    /**
     * Stays 0 unless the "setTypeid3" flag arrived, and only the value 3 changes the stored type.
     */
    private int typeId;
    private PatientPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_add);
        // Must run before setListeners, which uses the bound fields.
        ButterKnife.bind(this);
        NavigationHelper.getInstance().initTitleBar(this, "用户添加", R.mipmap.back, new AddPatientBackListener(this));
        setListeners();
        presenter = new PatientPresenterImpl(this);
        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        if (flag !=null && flag.equals("setTypeid3")) {
            saveType("3");
            typeId = 3;
        }
    }

    @Override
    protected void setListeners() {
        mHistory.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mPhone.setOnEditorActionListener(new PatientEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // 提交添加的用户信息
                savePatient();
                break;
            case R.id.history:
                // The phone field must be non-blank, and SearchActivity receives the typed phone
                // number.
                if (!TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("search", mPhone.getText().toString().trim());
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "请输入该用户的手机号码");
                }
                break;
        }
    }

    /**
     * Checks run in order: empty name, then empty phone, then length. Only the character count is
     * compared, untrimmed, so "1380013800" (10 characters) gets the 11-digit message and any 11
     * characters pass.
     */
    private void savePatient() {
        if (TextUtils.isEmpty(mName.getText())) {
            ToastUtil.show(this, "患者姓名不能为空");
        } else if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.show(this, "手机号码不能为空");
        } else if (!String.valueOf(mPhone.getText().length()).equals("11")) {
            ToastUtil.show(this, "手机号码必须是11位");
        } else {
            PatientStore.setName(this, mName.getText().toString());
            PatientStore.setPhone(this, mPhone.getText().toString());
            if (typeId == 3) {
                PatientStore.setType(this, "3");
            } else {
                PatientStore.setType(this, "1");
            }
            // A ticked "free" box stores pay flag "0", otherwise "1".
            if (mFree.isChecked()) {
                PatientStore.setPayFlag(this, "0");
            } else {
                PatientStore.setPayFlag(this, "1");
            }
            String mobile = mPhone.getText().toString();
            // addPatient is not awaited. TreatmentActivity opens at once, and onResult ignores the
            // outcome.
            presenter.addPatient(mobile);
            // Order state "0" and source "3" are written for every patient saved from this screen.
            PatientStore.setOrderState(this, "0");
            PatientStore.setOrderSource(this, "3");
            startActivity(new Intent(this, TreatmentActivity.class));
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

    // 将类型保存到 transfer 配置中
    private void saveType(String type) {
        SharedPrefs.prefsName = "transfer";
        SharedPrefs.put(this, "type", type);
    }
}
