/*
 * Runs the second registration step. It takes the phone, password and code from the launching
 * intent, collects a name plus a province and city from two linked spinners, and submits them
 * through UserPresenter2. Choosing a province reloads the city list from DistrictDatabase and
 * records its id in selectedIds[0]; choosing a city records selectedIds[1]. The presenter's answer
 * returns to showUserInfo, which on status 1 logs in with LoginHelper. Once login completes, it
 * stores the name, province and city in DoctorPrefs and opens UploadStepOneActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.LoginContract2;
import cn.fennoto.gancao.doctor.presenter.impl.UserPresenter2;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.UserInfoView;
import cn.fennoto.gancao.doctor.utils.LoginHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfoActivity extends SwipeBackActivity implements View.OnClickListener,
                                                                      UserInfoView {

    /**
     * Extra keys that RegisterActivity writes and onCreate reads back.
     */
    public static final String INPUT_KEY    = "input";
    public static final String PASSWORD_KEY = "password";
    public static final String CODE_KEY     = "code";
    @Bind(R.id.new_pwd)
    EditText      mPwd;
    @Bind(R.id.re_new_pwd)
    EditText      mRePwd;
    public static final String TAG          = "RegisterInfoActivity";
    private LoginContract2 presenter;

    private Context context;

    @Bind(R.id.submit)
    Button   submit;
    @Bind(R.id.editNickname)
    EditText editNickname;

    @Bind(R.id.province)
    Spinner mProvince;
    @Bind(R.id.city)
    Spinner mCity;

    // 地址选择相关变量
    private List<District> provinces;
    private List<District> cities;
    private List<District> districts;
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> districtNames;
    private ArrayAdapter   provinceAdapter;
    private ArrayAdapter   cityAdapter;

    private DistrictDatabase addressRepository;

    /**
     * Index 0 holds the province id and index 1 the city id; index 2 is not written in this class.
     * Entries start as null and become "" when a spinner returns to its placeholder, and
     * TextUtils.isEmpty treats both as unselected.
     */
    private String[] selectedIds   = new String[3];
    private String[] selectedNames = new String[3];
    /**
     * Holds a city id to preselect after a province is chosen; the province listener clears entry
     * 1 after each use.
     */
    private String[] savedIds      = new String[3];

    private String phone    = "";
    private String password = "";
    private String code     = "";
    private String nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        App.getInstance().addLoginActivity(this);
        App.getInstance().addActivity(this);
        context = this;
        // An absent extra leaves the value null, and it is passed to register unchanged.
        phone = getIntent().getStringExtra(INPUT_KEY);
        password = getIntent().getStringExtra(PASSWORD_KEY);
        code = getIntent().getStringExtra(CODE_KEY);
        ToolbarHelper.getInstance()
                     .setupToolbarWithTitleAndIcon(this, "个人信息", R.mipmap.back,
                             new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     // Leaving through the toolbar icon abandons the registration,
                                     // hence the failure toast before going back.
                                     ToastUtils.showShort(RegisterInfoActivity.this,
                                             "注册失败，请重新注册");
                                     onBackPressed();
                                 }
                             });
        initEvent();
        // initAddress must follow ButterKnife.bind because it sets adapters and listeners on the
        // bound spinners.
        initAddress();
    }

    @Override
    protected void initEvent() {
        presenter = new UserPresenter2(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Checks stop at the first failure: the trimmed name must be non-empty and contain
                // only Chinese characters or letters, then a province and a city must be selected.
                nickname = editNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShort(RegisterInfoActivity.this, "请填写您的真实姓名");
                    return;
                }
                if (!TextHelper.isChineseOrLetters(nickname)) {
                    ToastUtils.showShort(RegisterInfoActivity.this, "只能填写汉字和英文");
                    return;
                }
                if (TextUtils.isEmpty(selectedIds[0])) {
                    ToastUtils.showShort(RegisterInfoActivity.this, "请选择省");
                    return;
                }
                if (TextUtils.isEmpty(selectedIds[1])) {
                    ToastUtils.showShort(RegisterInfoActivity.this, "请选择市");
                    return;
                }
                // Sends the same password for both password arguments, together with the intent's
                // phone and code and the two selected ids.
                presenter.register(phone,
                        password,
                        password, nickname, code, "1", selectedIds[0], selectedIds[1]);
                break;
        }
    }

    @Override
    public void showUserInfo(User user) {
        // Only status 1 counts as success; any other status shows the server's message. Prefs are
        // saved and the next screen opened only inside onLoginComplete, so this screen stays open
        // until login completes.
        if (user.getStatus() == 1) {
            // 注册成功，直接登录
            new LoginHelper(this, getIntent().getStringExtra(INPUT_KEY), password,
                    new LoginHelper.LoginCallback() {
                        @Override
                        public void onLoginComplete() {
                            // 保存信息
                            DoctorPrefs.setNickname(context, nickname);
                            DoctorPrefs.setProvince(context, selectedIds[0]);
                            DoctorPrefs.setCity(context, selectedIds[1]);

                            // 进入信息填写流程
                            Intent intent = new Intent(RegisterInfoActivity.this,
                                    UploadStepOneActivity.class);
                            intent.putExtra("from", "RegisterInfoActivity");
                            startActivity(intent);
                            ToastUtils.showShort(RegisterInfoActivity.this, "注册成功");
                            finish();
                        }
                    });
        } else {
            ToastUtils.showShort(RegisterInfoActivity.this, user.getMsg());
        }
    }

    @SuppressWarnings("unchecked")
    private void initAddress() {
        addressRepository = new DistrictDatabase(this);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();

        // 省份
        provinces = addressRepository.listChildren("0");
        // 城市
        cities = addressRepository.listChildren("1");
        // 区县
        districts = addressRepository.listChildren("36");
        // 名称
        provinceNames = toDisplayNames(provinces);
        // The placeholder at index 0 shifts every entry by one, so spinner position p maps to
        // provinces.get(p - 1); choosing position 3, for example, uses provinces.get(2).
        provinceNames.add(0, "请选择省");
        cityNames = toDisplayNames(cities);
        districtNames = toDisplayNames(districts);

        // 适配
        provinceAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, provinceNames);
        provinceAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        mProvince.setAdapter(provinceAdapter);
        cityAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, cityNames);
        cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        mCity.setAdapter(cityAdapter);

        mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // cityNames is cleared and refilled in place, and a new adapter over it is set on
                // mCity each time. Position 0 clears the recorded province.
                cityNames.clear();
                cities.clear();
                if (position == 0) {
                    cityNames.add(0, "请选择市");
                    cityAdapter = new ArrayAdapter(RegisterInfoActivity.this,
                            R.layout.item_address_spinner, cityNames);
                    mCity.setAdapter(cityAdapter);
                    selectedIds[0] = "";
                    selectedNames[0] = "";
                } else {
                    cities = addressRepository.listChildren(provinces.get(position - 1)
                            .getId());
                    cityNames.addAll(toDisplayNames(cities));
                    cityNames.add(0, "请选择市");
                    cityAdapter = new ArrayAdapter(RegisterInfoActivity.this,
                            R.layout.item_address_spinner, cityNames);
                    mCity.setAdapter(cityAdapter);
                    selectedIds[0] = provinces.get(position - 1)
                                              .getId();
                    selectedNames[0] = (String) parent.getSelectedItem();

                    // 如果已有保存的id
                    if (savedIds != null && savedIds.length > 1) {
                        selectCityById(savedIds[1]);
                        savedIds[1] = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                districtNames.clear();
                districts.clear();
                // Position 0 clears the recorded city. Any other position reads
                // cities.get(position - 1), loads its child districts into districtNames and
                // stores its id.
                if (position == 0) {
                    districtNames.add(0, "请选择区");
                    selectedIds[1] = "";
                    selectedNames[1] = "";
                } else {
                    districts = addressRepository.listChildren(cities.get(position - 1)
                            .getId());
                    districtNames.addAll(toDisplayNames(districts));
                    selectedIds[1] = cities.get(position - 1)
                                           .getId();
                    selectedNames[1] = (String) parent.getSelectedItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private List<String> toDisplayNames(List<District> districts) {
        // Joins each District's name and suffix with no separator, keeping the list order, so name
        // i matches district i; an empty list gives an empty result.
        List<String> names = new ArrayList<>();
        for (District d : districts) {
            names.add(d.getName() + d.getSuffix());
        }
        return names;
    }

    private void selectCityById(String id) {
        // A null or empty id selects position 1, the first real city.
        if (TextUtils.isEmpty(id)) {
            mCity.setSelection(1);
            return;
        }
        // Otherwise the first city with a non-null, equal id is selected at i + 1 to skip the
        // placeholder; if nothing matches, the selection stays as it is.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i)
                      .getId() != null && cities.get(i)
                                                .getId()
                                                .equals(id)) {
                // 找到，设置选中
                mCity.setSelection(i + 1);
                break;
            }
        }
    }

    private void selectProvinceById(String id) {
        // Same placeholder-offset scan over provinces, but with no special case for an empty id.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i)
                         .getId() != null && provinces.get(i)
                                                      .getId()
                                                      .equals(id)) {
                // 找到，设置选中
                mProvince.setSelection(i + 1);
                break;
            }
        }
    }

    private int getZhejiangPosition() {
        // This local list of display names hides the provinces field inside the method and is
        // reloaded from the database on every call.
        List<String> provinces = toDisplayNames(addressRepository.listChildren("0"));
        if (provinces != null && provinces.size() > 0) {
            for (int i = 0; i < provinces.size(); i++) {
                // Returns the placeholder-adjusted position of the first display name equal to the
                // fixed text, or 0, the placeholder, when none matches or the list is empty.
                if ("浙江省".equals(provinces.get(i))) {
                    return i + 1;
                }
            }
        }
        return 0;
    }
}
