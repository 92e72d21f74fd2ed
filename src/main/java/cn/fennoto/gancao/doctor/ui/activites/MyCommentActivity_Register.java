/*
 * Collects a doctor's hospital, subject, phone and region during registration. Three chained
 * spinners pick province, city and county from the local district database. Choosing a province
 * reloads the city list, and choosing a city reloads the county list. Each listener writes the
 * chosen id and label into selectedCodes and selectedNames at index 0, 1 or 2. submit reads those
 * codes along with the text fields, requires a province and a city, and passes everything to the
 * presenter's updateDoctor. Doctor data delivered through setData shows its message and opens
 * UploadStepOneActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity_Register extends SwipeBackActivity implements DataView {
    public static final String EXTRA_DATA = "data";
    public static String TAG = "MyCommentActivity_Register";

    private DistrictDatabase districtDao;
    private List<District> provinces;
    private List<District> cities;
    private List<District> counties;
    private SpinnerAdapter provinceAdapter;
    private SpinnerAdapter cityAdapter;
    private SpinnerAdapter countyAdapter;
    /**
     * Index 0 holds the province id, 1 the city id and 2 the county id, and an empty string means
     * nothing is chosen at that level. Entries stay null until the matching spinner listener first
     * writes them.
     */
    private String[] selectedCodes = new String[3];
    private String[] selectedNames = new String[3];
    /**
     * Created in initSpinners as three null entries. The province and city listeners read index 1
     * and index 2, then overwrite them with empty strings.
     */
    private String[] savedSelection;
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> countyNames;

    private ListService presenter;

    @Bind(R.id.edtHospital)
    EditText edtHospital;
    @Bind(R.id.edtSubject)
    EditText edtSubject;
    @Bind(R.id.edtAreaNo)
    EditText edtAreaNo;
    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtBranch)
    EditText edtBranch;

    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String hospital;
    private String subject;
    private String phone;

    @Bind(R.id.province)
    Spinner mProvince;

    @Bind(R.id.city)
    Spinner mCity;

    @Bind(R.id.country)
    Spinner mCounty;




    @OnClick(R.id.btnSubmit)
    void submit(){
        // The codes come from the spinner listeners, not from the spinners directly, so they
        // reflect the latest onItemSelected calls.
        provinceCode=selectedCodes[0];
        cityCode=selectedCodes[1];
        countyCode=selectedCodes[2];
        hospital=edtHospital.getText().toString();
        subject=edtSubject.getText().toString();

        // The phone is built only when an area code is entered. "0571", "1234567" and "8" give
        // "0571-1234567-8"; with no branch it gives "0571-1234567". With no area code, the phone
        // number alone is used.
        if (!TextUtils.isEmpty(edtAreaNo.getText().toString())){

            if (!TextUtils.isEmpty(edtBranch.getText().toString().trim())){
                phone=edtAreaNo.getText().toString().trim()+"-"+edtPhone.getText().toString().trim()+"-"+edtBranch.getText().toString().trim();
            }else {
                phone=edtAreaNo.getText().toString().trim()+"-"+edtPhone.getText().toString().trim();
            }
        }else {
            phone=edtPhone.getText().toString().trim();
        }

        // Province and city are required. The county code, hospital, subject and phone go through
        // even when they are empty, and the county code may still be null.
        if (TextUtils.isEmpty(provinceCode)||TextUtils.isEmpty(cityCode)){
            ToastUtils.showShort(this,"请选择省市区");
            return;
        }

        presenter.updateDoctor("",provinceCode,cityCode,countyCode,hospital,subject,phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_job_info);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人介绍", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initResId();
        initSpinners();
        presenter=new DoctorPresenter(this);
    }

    @Override
    public void setData(Object object) {
        Doctor doctor = (Doctor) object;
        bindDoctor(doctor);
    }

    public void bindDoctor(Doctor doctor){
        // Shows the message carried by the Doctor, then opens the upload screen without finishing
        // this one, so going back returns here.
        ToastUtils.showShort(this,doctor.getMsg());
        Intent intent=new Intent(this,UploadStepOneActivity.class);
        // TAG is a static field read through the instance; the next screen receives
        // "MyCommentActivity_Register" under the key "from".
        intent.putExtra("from",this.TAG);
        startActivity(intent);
    }

    private void initSpinners() {
        savedSelection = new String[3];
        districtDao = new DistrictDatabase(this);

        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        counties = new ArrayList<>();

        // The starting lists come from fixed parent ids. The city and county lists are replaced by
        // the listeners once a province or city is chosen.
        provinces = districtDao.listChildren("0");
        cities = districtDao.listChildren("1");
        counties = districtDao.listChildren("36");

        provinceNames = toNames(provinces);
        // This placeholder at position 0 shifts every real province by one, which is why the
        // province listener uses position - 1 and selectProvince uses i + 1.
        provinceNames.add(0, "请选择省");
        cityNames = toNames(cities);
        // cityNames and countyNames get no placeholder here. The province listener adds one to the
        // city names, while the county names get one only when the city placeholder is chosen.
        countyNames = toNames(counties);

        provinceAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, provinceNames);
        cityAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, cityNames);
        countyAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, countyNames);

        mProvince.setAdapter(provinceAdapter);
        mCity.setAdapter(cityAdapter);
        mCounty.setAdapter(countyAdapter);

        mProvince.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {

                // The lists are cleared in place and refilled, and a new adapter is built each
                // time rather than notifying the old one.
                cityNames.clear();
                cities.clear();

                // With the placeholder chosen, the city spinner shows only its own placeholder,
                // and the province id and name are reset to empty strings.
                if (position == 0) {
                    cityNames.add(0, "请选择市");
                    cityAdapter = new ArrayAdapter<>(MyCommentActivity_Register.this, R.layout.item_spinner, cityNames);
                    mCity.setAdapter(cityAdapter);
                    selectedCodes[0] = "";
                    selectedNames[0] = "";
                } else {
                    // Province position p maps to provinces.get(p - 1). For example, position 3 is
                    // the third province, and its id becomes the parent for the city query.
                    cities = districtDao.listChildren(provinces.get(position - 1).getId());
                    cityNames.addAll(toNames(cities));
                    cityNames.add(0, "请选择市");
                    cityAdapter = new ArrayAdapter<>(MyCommentActivity_Register.this, R.layout.item_spinner, cityNames);
                    mCity.setAdapter(cityAdapter);
                    selectedCodes[0] = provinces.get(position - 1).getId();
                    selectedNames[0] = (String) parent.getSelectedItem();

                    // savedSelection always has three entries, so selectCity runs on every real
                    // province choice. Index 1 is null at first and empty afterwards, so
                    // selectCity lands on position 1, the first real city.
                    if (savedSelection != null){
                        if (savedSelection.length > 1) {
                            selectCity(savedSelection[1]);
                        }
                        savedSelection[1] = "";
                    }
                }
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
        mCity.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {

                countyNames.clear();
                counties.clear();

                if (position == 0) {
                    countyNames.add(0, "请选择区");
                    countyAdapter = new ArrayAdapter<>(MyCommentActivity_Register.this, R.layout.item_spinner, countyNames);
                    mCounty.setAdapter(countyAdapter);
                    selectedCodes[1] = "";
                    selectedNames[1] = "";
                } else {
                    // City position p maps to cities.get(p - 1) because of the city placeholder,
                    // and that city's id is the parent for the county query.
                    counties = districtDao.listChildren(cities.get(position - 1).getId());
                    countyNames.addAll(toNames(counties));
                    countyAdapter = new ArrayAdapter<>(MyCommentActivity_Register.this, R.layout.item_spinner, countyNames);
                    mCounty.setAdapter(countyAdapter);
                    selectedCodes[1] = cities.get(position - 1).getId();
                    selectedNames[1] = (String) parent.getSelectedItem();

                    // As with cities, index 2 is null or empty here, so selectCounty picks county
                    // position 1, and index 2 is then set to empty.
                    if (savedSelection != null && savedSelection.length == 3){
                        selectCounty(savedSelection[2]);
                        savedSelection[2] = "";
                    }
                }
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        mCounty.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The placeholder, shown only when no city is chosen, clears the county code; other
                // positions index counties directly, with no offset.
                if (position < counties.size()){
                    selectedCodes[2] = counties.get(position).getId();
                    selectedNames[2] = (String) parent.getSelectedItem();
                } else {
                    selectedCodes[2] = "";
                    selectedNames[2] = "";
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
    }

    private List<String> toNames(List<District> districts) {
        List<String> names = new ArrayList<>();
        for (District d : districts) {
            // Each label is the name with the suffix appended and no separator; name "A" with
            // suffix "B" gives "AB".
            names.add(d.getName() + d.getSuffix());
        }
        return names;
    }

    /**
     * Returns the index of the province labelled 浙江省 in a fresh province query. The index is
     * counted without the placeholder, so a spinner position is the index plus one. Returns 0 when
     * the list is empty or the name is not found.
     */
    private int findZhejiangIndex() {
        List<String> children = toNames(districtDao.listChildren("0"));
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                if ("浙江省".equals(children.get(i)))
                    return i;
            }
        }
        return 0;
    }

    private void selectCounty(String code) {
        if (TextUtils.isEmpty(code)) {
            // An empty code selects position 1. The county list has no placeholder, so this is
            // counties.get(1). A code with no match leaves the selection unchanged.
            mCounty.setSelection(1);
        } else {
            for (int i = 0; i < counties.size(); i++) {
                if (counties.get(i).getId() != null
                        && counties.get(i).getId().equals(code)) {
                    mCounty.setSelection(i);
                    break;
                }
            }
        }
    }

    private void selectCity(String code) {
        if (TextUtils.isEmpty(code)) {
            // An empty code selects position 1, the first real city after the placeholder. A code
            // with no match leaves the selection unchanged.
            mCity.setSelection(1);
        } else {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getId() != null
                        && cities.get(i).getId().equals(code)) {
                    // Adding 1 skips the city placeholder at position 0.
                    mCity.setSelection(i + 1);
                    break;
                }
            }
        }
    }

    private void selectProvince(String code) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() != null
                    && provinces.get(i).getId().equals(code)) {
                // Adding 1 skips the province placeholder at position 0. A code with no match
                // leaves the selection unchanged.
                mProvince.setSelection(i + 1);
                break;
            }
        }
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public String nullToEmpty(String content){
        return content==null?"":content;
    }
}
