/*
 * Holds the same cascading province, city and county spinners as MrLiAddress, but each level can
 * be left at its prompt entry, which clears that level and the levels below it. Construction reads
 * the visibility attribute, loads the lists and seeds ids from DoctorPrefs. The province and city
 * listeners rebuild the next spinner, select the seeded id once and then blank it, so later manual
 * changes fall to the first real entry instead. The getters report ids from selectedIds and names
 * from the spinners' visible text, prompt included.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.prefs.AddressPrefs;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Variant of MrLiAddress with a prompt entry at position 0 of the province, city and county spinners.
 * Spinner positions are therefore offset by one from the District lists: position p maps to list
 * index p - 1.
 */
public class MrLiAddressForSelect extends RelativeLayout{
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    private List<District> provinces;
    private List<District> cities;
    private List<District> counties;
    private Context context;
    private ArrayAdapter provinceAdapter, cityAdapter, countyAdapter;
    private String[] selectedIds = new String[3];
    private String[] selectedNames = new String[3];
    /**
     * Seed ids in province, city, county order. The listeners overwrite the city and county seeds
     * with "" after use, so only the first cascade restores saved ids.
     */
    private String[] addressIdsSeed = new String[3];
    private DistrictDatabase districtDao;
    /**
     * The listeners clear and refill cityNames and countyNames in place, inserting the prompt at
     * position 0 after adding the real names.
     */
    private List<String> cityNames;
    private List<String> provinceNames;
    private List<String> countyNames;

    public MrLiAddressForSelect(Context context) {
        this(context, null);
    }

    public MrLiAddressForSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MrLiAddress);
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            if (typedArray.getIndex(i) == 0) {
                // 属性值为2时隐藏县级spinner
                if (2 == typedArray.getInt(0, -1)) {
                    countySpinner.setVisibility(GONE);
                } else {
                    countySpinner.setVisibility(VISIBLE);
                }
            }
        }
        typedArray.recycle();
        initSpinners();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mrli_address, this, true);
        provinceSpinner = (Spinner) view.findViewById(R.id.province);
        citySpinner = (Spinner) view.findViewById(R.id.city);
        countySpinner = (Spinner) view.findViewById(R.id.county);
    }

    /**
     * 设置选中的地址ids, 用逗号相连的字符串
     *
     * @param addressIds
     */
    public void setmAddress_ids(String addressIds) {
        if (!TextUtils.isEmpty(addressIds)) {
            addressIdsSeed = addressIds.split(",");
            // The empty check stops an empty first id from matching the "" that the province
            // prompt branch stores in selectedIds[0].
            boolean sameProvince = !TextUtils.isEmpty(addressIdsSeed[0]) && addressIdsSeed[0].equals(selectedIds[0]);
            selectProvinceById(addressIdsSeed[0]);
            if (sameProvince) {
                // The province did not change, so no selection event follows; restore directly.
                if (addressIdsSeed.length > 1) {
                    selectCityById(addressIdsSeed[1]);
                }
                // A county is restored only when exactly three ids were given.
                if (addressIdsSeed.length == 3) {
                    selectCountyById(addressIdsSeed[2]);
                }
            }
        }
    }

    /**
     * 初始化spinner
     */
    private void initSpinners() {
        districtDao = new DistrictDatabase(context);

        provinces = districtDao.listChildren("0");
        cities = districtDao.listChildren("1");
        // The initial city and county name lists carry no prompt; the province listener rebuilds
        // the city list with its prompt when it handles a selection.
        counties = districtDao.listChildren("36");

        provinceNames = toNameList(provinces);
        // Only the province list gets its prompt here, which moves province index i to spinner
        // position i + 1.
        provinceNames.add(0,"请选择省");

        cityNames = toNameList(cities);
        countyNames = toNameList(counties);

        provinceAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, provinceNames);
        provinceAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        provinceSpinner.setAdapter(provinceAdapter);

        cityAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, cityNames);
        cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        citySpinner.setAdapter(cityAdapter);

        countyAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, countyNames);
        countyAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        countySpinner.setAdapter(countyAdapter);

        // Whether a county id is seeded depends on the AddressPrefs region, while all ids are read
        // from DoctorPrefs; a two-element seed skips the county restore.
        if (TextUtils.isEmpty(AddressPrefs.getRegion(context))){
            addressIdsSeed = new String[2];
            addressIdsSeed[0] = DoctorPrefs.getProvince(context);
            addressIdsSeed[1] = DoctorPrefs.getCity(context);
        }else {
            addressIdsSeed = new String[3];
            addressIdsSeed[0] = DoctorPrefs.getProvince(context);
            addressIdsSeed[1] = DoctorPrefs.getCity(context);
            addressIdsSeed[2] = DoctorPrefs.getRegion(context);
        }

        selectProvinceById(addressIdsSeed[0]);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 切换省份后动态刷新市级spinner
                cities.clear();
                cityNames.clear();
                // A new array drops the old city and county ids; both branches below then set the
                // province slot.
                selectedIds = new String[3];
                // Position 0 is the prompt: the city spinner is left with only its prompt and the
                // province id and name become empty.
                if(position==0){
                    cityNames.add(0,"请选择市");
                    cityAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, cityNames);
                    citySpinner.setAdapter(cityAdapter);
                    selectedIds[0] = "";
                    selectedNames[0] = "";
                }else {
                    // position - 1 undoes the prompt offset, so spinner position 3 maps to
                    // provinces.get(2).
                    cities = districtDao.listChildren(provinces.get(position-1).getId());
                    cityNames.addAll(toNameList(cities));
                    cityNames.add(0,"请选择市");
                    cityAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, cityNames);
                    cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                    citySpinner.setAdapter(cityAdapter);
                    //动态刷新完毕后重置选中的ID
                    selectedIds[0] = provinces.get(position-1).getId();
                    //记录选中的名字
                    selectedNames[0] = (String) parent.getSelectedItem();

                    // Restores a real city id at most once, because the seed is blanked after use.
                    // A later province change calls selectCityById(""), which picks position 1,
                    // the first real city.
                    if (addressIdsSeed != null && addressIdsSeed.length > 1) {
                        //切换界面时的初始化过程, 选中之前的市区
                        selectCityById(addressIdsSeed[1]);
                        addressIdsSeed[1] = "";
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 切换市区后动态刷新县级spinner
                countyNames.clear();
                counties.clear();
                // The city prompt clears the city and county ids and names. The county list is
                // reset to its prompt and the county spinner gets a new adapter.
                if(position==0){
                    countyNames.add(0,"请选择区");
                    countyAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, countyNames);
                    countySpinner.setAdapter(countyAdapter);
                    selectedIds[1] = "";
                    selectedNames[1] = "";
                    selectedIds[2] = "";
                    selectedNames[2] = "";
                }else {
                    // position - 1 removes the prompt offset as in the province listener.
                    counties = districtDao.listChildren(cities.get(position-1).getId());
                    countyNames.addAll(toNameList(counties));
                    countyNames.add(0,"请选择区");
                    countyAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, countyNames);
                    // No drop-down layout is set on this adapter, unlike the province and city
                    // adapters.
                    countySpinner.setAdapter(countyAdapter);
                    //动态刷新完毕后重置选中的ID
                    selectedIds[1] = cities.get(position-1).getId();
                    //记录选中的名字
                    selectedNames[1] = (String) parent.getSelectedItem();
                    if (addressIdsSeed != null && addressIdsSeed.length == 3) {
                        selectCountyById(addressIdsSeed[2]);
                        // Consumed like the city seed, so later city changes select position 1,
                        // or the prompt for a city with no counties, through selectCountyById.
                        addressIdsSeed[2] = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The county prompt clears only the county slot; the province and city choices
                // stay.
                if(position==0){
                    selectedIds[2] = "";
                    selectedNames[2] = "";
                } else {
                    //选中的县级的ID
                    selectedIds[2] = counties.get(position-1).getId();
                    //选中的县级的名称
                    selectedNames[2] = (String) parent.getSelectedItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 将District对象集合转化成字符串集合
     *
     * @param districts
     * @return
     */
    private List<String> toNameList(List<District> districts) {
        List<String> strings = new ArrayList<>();
        for (District d : districts) {
            strings.add(d.getName()+d.getSuffix());
        }
        return strings;
    }

    /**
     * 根据id初始化选中县级地址
     *
     * @param countyId
     */
    private void selectCountyById(String countyId) {
        // An empty id selects position 1, meaning the first entry after a prompt, or the prompt
        // when the city has no counties. This branch is reached after the seed has been consumed.
        if (TextUtils.isEmpty(countyId)){
            countySpinner.setSelection(counties.isEmpty() ? 0 : 1);
            return;
        }
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).getId() != null && counties.get(i).getId().equals(countyId)) {
                // i + 1 skips the prompt; an id with no match leaves the selection as it is.
                countySpinner.setSelection(i+1);
                break;
            }
        }
    }

    /**
     * 根据id初始化选中市级地址
     *
     * @param cityId
     */
    private void selectCityById(String cityId) {
        if (TextUtils.isEmpty(cityId)){
            // Position 1 is the first real city, because the city adapter was rebuilt with its
            // prompt at position 0.
            citySpinner.setSelection(1);
            return;
        }
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getId() != null && cities.get(i).getId().equals(cityId)) {
                citySpinner.setSelection(i+1);
                break;
            }
        }
    }

    /**
     * 根据id初始化选中省级地址
     *
     * @param provinceId
     */
    private void selectProvinceById(String provinceId) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() != null && provinces.get(i).getId().equals(provinceId)) {
                // Offset by one for the prompt; an unmatched or empty id leaves the province
                // spinner where it is.
                provinceSpinner.setSelection(i+1);
                break;
            }
        }
    }

    /**
     * 获取选中的省级行政区域id
     *
     * @return
     */
    public String getProvince() {
        // Null before the first province event, and "" while the prompt is selected.
        return selectedIds[0];

    }
    /**
     * 获取选中的省级行政区域id的名称
     *
     * @return
     */
    public String getProvinceName() {
        // Returns the visible text, so while the prompt is selected this is the prompt text.
        return provinceSpinner.getSelectedItem().toString();
    }

    /**
     * 获取选中的市级行政区域id的名称
     *
     * @return
     */
    public String getCityName() {
        return citySpinner.getSelectedItem().toString();
    }

    /**
     * 获取选中的县级行政区域id的名称
     *
     * @return
     */
    public String getCountryName() {
        return countySpinner.getSelectedItem().toString();
    }

    /**
     * 获取地址
     *
     * @return
     */
    public String getAddr() {
        // The prompt texts are not empty, so they are appended too: a chosen province with city
        // and county still at their prompts yields the province label followed by both prompt
        // texts.
        StringBuilder destination = new StringBuilder();

        if (!TextUtils.isEmpty(getProvinceName())){
            destination.append(getProvinceName());
        }

        if (!TextUtils.isEmpty(getCityName())){
            destination.append(getCityName());
        }

        if (!TextUtils.isEmpty(getCountryName())){
            destination.append(getCountryName());
        }

        return destination.toString();
    }


    /**
     * 获取选中的市级行政区域id
     *
     * @return
     */
    public String getCity() {
        return selectedIds[1];
    }

    /**
     * 获取选中的县级行政区域id
     *
     * @return
     */
    public String getCountry() {
        // Returns the raw slot, which may be null or "", whereas MrLiAddress maps both to "".
        return selectedIds[2];
    }

    /**
     * 获取选中的行政区域ids
     *
     * @return
     */
    public String getAddrIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedIds.length; i++) {
            // Every slot is written, with null written as empty, so ids ["p", "", null] give
            // "p,,". The result always has two commas, since only the final one is trimmed.
            builder.append((selectedIds[i] == null ? "" : selectedIds[i]) + ",");
        }
        return builder.substring(0, builder.length() - 1);
    }

}
