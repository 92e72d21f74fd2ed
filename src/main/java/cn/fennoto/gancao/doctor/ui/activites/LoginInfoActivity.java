/*
 * Collects a name, province and city for the User passed in the intent. It submits them through
 * EditUserPresenter and, on success, saves the updated user and opens UploadStepOneActivity. Both
 * spinners are filled from DistrictDatabase with a placeholder at position 0, so spinner position
 * p maps to list index p - 1. A saved province is selected on start, and its selection listener
 * reloads the cities and selects the saved city once. The listeners write the chosen ids into
 * selectedIds, and the submit handler reads them from there.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.EditUser;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.presenter.impl.EditUserPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class LoginInfoActivity extends SwipeBackActivity implements View.OnClickListener {
    public static final String TAG = "LoginInfoActivity";
    @Bind(R.id.editNickname)
    EditText editNickname;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.province)
    Spinner mProvince;
    @Bind(R.id.city)
    Spinner mCity;
    private EditUserPresenter presenter;
    private User user;
    private String province;  //省id
    private String city;
    private String nickname;
    private String token;     //验证token
    private String phone = "";

    private List<District> provinces;
    private List<String> provinceNames;
    private ArrayAdapter provinceAdapter;

    private List<District> cities;
    private List<String> cityNames;
    private ArrayAdapter cityAdapter;

    private List<District> districts;
    private List<String> districtNames;

    private DistrictDatabase addressRepository;
    private String[] selectedIds = new String[3];     // 保存当前选中的省市区的id
    private String[] selectedNames = new String[3];   // 保存当前选中的省市区的name
    /**
     * Holds the saved province id at [0] and city id at [1]; [1] is set to "" after the province
     * listener uses it, so later province changes don't look for that city again.
     */
    private String[] savedAddress = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人信息", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before going back, sends LoginActivity's static handler, if one is set, a
                // message with what 0 and an empty "pwd" string.
                Message message = Message.obtain();
                message.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("pwd", "");
                message.setData(bundle);
                if (LoginActivity.passwordHandler != null) {
                    LoginActivity.passwordHandler.sendMessage(message);
                }
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            user = (User) intent.getSerializableExtra("user");
            if (user != null && user.getData() != null) {
                token = user.getData().getToken();
                phone = user.getData().getPhone();
            }
        }
        province = user.getData().getProvince();
        city = user.getData().getCity();
        nickname = user.getData().getNickname();
        // initEvent must come after the token is read, because the presenter is built with it.
        initEvent();
        // initSpinners must run before selectProvince, which searches the provinces list it loads.
        initSpinners();

        if (!TextUtils.isEmpty(province)) {
            savedAddress[0] = province;
            selectProvince(savedAddress[0]);
        }
        if (!TextUtils.isEmpty(city)) {
            savedAddress[1] = city;
        }
        if (!TextUtils.isEmpty(nickname)) {
            editNickname.setText(nickname);
        }
    }

    @Override
    protected void initEvent() {
        // Only setData and isUpdate act; loading, error and token callbacks do nothing here.
        presenter = new EditUserPresenter(new DataView<EditUser>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base base) {
                LoginInfoActivity.super.isUpdate(base);
            }

            @Override
            public void setData(EditUser editUser) {
                onEditSuccess(editUser);
            }

            // Saves the User received in the intent with the submitted name and region, then opens
            // the upload step, marking where it came from.
            public void onEditSuccess(EditUser authCode) {
                // Writes the values stored by onClick just before the request, so the saved user
                // matches what was submitted. The activity stays open underneath the upload
                // screen.
                user.getData().setNickname(LoginInfoActivity.this.nickname);
                user.getData().setProvince(LoginInfoActivity.this.province);
                user.getData().setCity(LoginInfoActivity.this.city);
                UserPrefs.saveUserInfo(LoginInfoActivity.this,user);
                Intent intent = new Intent(LoginInfoActivity.this, UploadStepOneActivity.class);
                intent.putExtra("from", "LoginInfoActivity");
                startActivity(intent);
            }
        }, token);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in order and the first failure shows a toast and stops: empty name, a
                // name that isn't only Chinese characters or letters, then no province. The city
                // may still be "" when submitted.
                String nickname = editNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShort(LoginInfoActivity.this, "请填写您的真实姓名");
                    return;
                } else if (!TextHelper.isChineseOrLetters(nickname)) {
                    ToastUtils.showShort(LoginInfoActivity.this, "姓名栏只能填写汉字和英文");
                    return;
                } else {
                    String province = selectedIds[0];   // 省
                    if (TextUtils.isEmpty(province)) {
                        ToastUtils.showShort(LoginInfoActivity.this, "请选择省市");
                        return;
                    }
                    String city = selectedIds[1];       // 市
                    // 修改信息
                    this.nickname = nickname;
                    this.province = province;
                    this.city = city;
                    presenter.updateEditUser(nickname, province, city);
                }
                break;
        }
    }

    private void initSpinners() {
        addressRepository = new DistrictDatabase(this);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();

        // Initial city and district lists use fixed parent ids; the province listener replaces the
        // cities once a province is selected.
        provinces = addressRepository.listChildren("0");
        cities = addressRepository.listChildren("1");
        districts = addressRepository.listChildren("36");

        provinceNames = toNameList(provinces);
        // The placeholder at index 0 shifts every province by one, e.g. spinner position 3 is
        // provinces.get(2).
        provinceNames.add(0, "请选择省");
        cityNames = toNameList(cities);
        districtNames = toNameList(districts);

        provinceAdapter = new ArrayAdapter<>(this, R.layout.item_address_spinner, provinceNames);
        provinceAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        cityAdapter = new ArrayAdapter<>(this, R.layout.item_address_spinner, cityNames);
        cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);

        mProvince.setAdapter(provinceAdapter);
        mCity.setAdapter(cityAdapter);

        mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // cityNames is cleared and refilled in place, then given to a new adapter each
                // time; leaving the old contents would mix two provinces' cities.
                cityNames.clear();
                cities.clear();

                // Choosing the placeholder sets the province id to "", so a later submit stops at
                // the province check.
                if (position == 0) {
                    cityNames.add(0, "请选择市");
                    cityAdapter = new ArrayAdapter(LoginInfoActivity.this, R.layout.item_address_spinner, cityNames);
                    mCity.setAdapter(cityAdapter);
                    selectedIds[0] = "";
                    selectedNames[0] = "";
                } else {
                    cities = addressRepository.listChildren(provinces.get(position - 1).getId());
                    cityNames.addAll(toNameList(cities));
                    cityNames.add(0, "请选择市");
                    cityAdapter = new ArrayAdapter(LoginInfoActivity.this, R.layout.item_address_spinner, cityNames);
                    mCity.setAdapter(cityAdapter);

                    selectedIds[0] = provinces.get(position - 1).getId();
                    selectedNames[0] = (String) parent.getSelectedItem();

                    // savedAddress always has two slots, so this runs on every real province
                    // choice. selectCity("") or selectCity(null) picks position 1, the first real
                    // city, so after the first use each province change preselects its first city.
                    if (savedAddress != null && savedAddress.length > 1) {
                        selectCity(savedAddress[1]);
                        savedAddress[1] = "";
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

                // The placeholder sets the city id to ""; otherwise the id comes from the cities
                // list the province listener last loaded, at position - 1.
                if (position == 0) {
                    districtNames.add(0, "请选择区");
                    selectedIds[1] = "";
                    selectedNames[1] = "";
                } else {
                    districts = addressRepository.listChildren(cities.get(position - 1).getId());
                    districtNames.addAll(toNameList(districts));

                    selectedIds[1] = cities.get(position - 1).getId();
                    selectedNames[1] = (String) parent.getSelectedItem();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each display name is the district's name followed by its suffix, in the order of the list.
     */
    private List<String> toNameList(List<District> ds) {
        List<String> names = new ArrayList<>();
        for (District d : ds) {
            names.add(d.getName() + d.getSuffix());
        }
        return names;
    }

    /**
     * An empty id selects position 1, the first real city; otherwise it selects the matching city
     * at index + 1. With no match the selection is unchanged.
     */
    private void selectCity(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            mCity.setSelection(1);
            return;
        }
        for (int i = 0; i < cities.size(); i ++) {
            if (cities.get(i).getId() != null && cities.get(i).getId().equals(cityId)) {
                mCity.setSelection(i + 1);
                return;
            }
        }
    }

    /**
     * The position is the matching index + 1 to skip the placeholder; with no match the spinner
     * stays on the placeholder.
     */
    private void selectProvince(String provinceId) {
        for (int i = 0; i < provinces.size(); i ++) {
            if (provinces.get(i).getId() != null && provinces.get(i).getId().equals(provinceId)) {
                mProvince.setSelection(i + 1);
                return;
            }
        }
    }
}
