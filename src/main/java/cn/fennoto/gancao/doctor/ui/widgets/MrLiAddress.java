/*
 * Shows three cascading spinners for province, city and county, filled from DistrictDatabase, and
 * records the chosen ids and names. Construction inflates the layout and applies the
 * county-visibility attribute. It then loads the first lists and preselects the province from ids
 * read from DoctorPrefs. A province selection event reloads the city list and reselects the city
 * held in addressIdsSeed, and a city selection event does the same for counties, so a restore runs
 * as a chain of listener calls. setmAddress_ids feeds new ids into that chain, and the getters
 * read selectedIds or the spinners' visible text.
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class MrLiAddress extends RelativeLayout{
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    private List<District> provinces;
    private List<District> cities;
    private List<District> counties;
    private Context context;
    private ArrayAdapter provinceAdapter, cityAdapter, countyAdapter;
    /**
     * Slot 0 is the province, 1 the city and 2 the county. The province listener replaces the
     * whole array, so the city and county slots read as null until the city and county listeners
     * record new ids.
     */
    private String[] selectedIds = new String[3];
    /**
     * Parallel to selectedIds and holding display labels (name plus suffix); unlike selectedIds it
     * is not reset when the province changes.
     */
    private String[] selectedNames = new String[3];
    /**
     * Ids to restore, in the same order as selectedIds. The listeners read it on each event and
     * never clear it, so later province or city changes keep trying to reselect these ids.
     */
    private String[] addressIdsSeed = new String[3];
    private DistrictDatabase districtDao;

    public MrLiAddress(Context context) {
        this(context, null);
    }

    public MrLiAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MrLiAddress);
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            // Only the first attribute of the MrLiAddress styleable is handled: a value of 2 hides
            // the county spinner and any other value shows it.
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
        // attachToRoot is true, so the returned view is this widget and the three spinners are
        // looked up inside it.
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
        // Null or empty input is ignored. String.split drops trailing empty parts, so "a,b,"
        // yields two ids and no county is restored.
        if (!TextUtils.isEmpty(addressIds)) {
            addressIdsSeed = addressIds.split(",");
            if (addressIdsSeed.length > 0 && !TextUtils.isEmpty(addressIdsSeed[0])) {
                // Must be computed before selectProvinceById, because it compares against the
                // province id recorded so far. When the province differs, the province listener
                // later picks the city and county from addressIdsSeed instead.
                boolean sameProvince = addressIdsSeed[0].equals(selectedIds[0]);
                selectProvinceById(addressIdsSeed[0]);
                if (sameProvince) {
                    // The province did not change, so no selection event follows; restore directly.
                    if (addressIdsSeed.length > 1) {
                        selectCityById(addressIdsSeed[1]);
                    }
                    if (addressIdsSeed.length == 3) {
                        selectCountyById(addressIdsSeed[2]);
                    }
                }
            }
        }
    }

    /**
     * 初始化spinner
     */
    private void initSpinners() {
        districtDao = new DistrictDatabase(context);
        // The initial city and county lists come from fixed parent ids; the province and city
        // listeners replace them when they handle a selection.
        provinces = districtDao.listChildren("0");
        cities = districtDao.listChildren("1");
        counties = districtDao.listChildren("36");

        // toNameList builds a separate name list for each adapter with no extra entries, so
        // spinner position i is index i of the matching District list.
        provinceAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, toNameList(provinces));
        provinceAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        provinceSpinner.setAdapter(provinceAdapter);

        cityAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, toNameList(cities));
        cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        citySpinner.setAdapter(cityAdapter);

        countyAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, toNameList(counties));
        countyAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        countySpinner.setAdapter(countyAdapter);

        // Whether a county id is seeded depends on the AddressPrefs region, while all seeded ids
        // are read from DoctorPrefs. A two-element seed makes the city listener skip the county
        // restore.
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
                // A fresh array drops the previous city and county ids, so getCity returns null
                // and getCountry returns "" until new ids are recorded.
                selectedIds = new String[3];
                cities = districtDao.listChildren(provinces.get(position).getId());
                cityAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, toNameList(cities));
                cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                citySpinner.setAdapter(cityAdapter);
                //动态刷新完毕后重置选中的ID
                selectedIds[0] = provinces.get(position).getId();
                //记录选中的名字
                selectedNames[0] = (String) parent.getSelectedItem();

                // Runs on every province change because the seed is never cleared; when the new
                // province has no city with this id, the loop matches nothing and the city spinner
                // is not moved.
                if (addressIdsSeed != null && addressIdsSeed.length > 1) {
                    //切换界面时的初始化过程, 选中之前的市区
                    selectCityById(addressIdsSeed[1]);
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
                counties.clear();
                counties = districtDao.listChildren(cities.get(position).getId());
                countyAdapter = new ArrayAdapter<>(context, R.layout.item_address_spinner, toNameList(counties));
                countyAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                countySpinner.setAdapter(countyAdapter);
                //动态刷新完毕后重置选中的ID
                selectedIds[1] = cities.get(position).getId();
                //记录选中的名字
                selectedNames[1] = (String) parent.getSelectedItem();
                if (addressIdsSeed != null && addressIdsSeed.length == 3) {
                    selectCountyById(addressIdsSeed[2]);
                }
                // Clears a county id left from an earlier city in the same province when the new
                // city has no counties. After a province change selectedIds[2] is already null, so
                // nothing needs clearing.
                if (counties != null && counties.size() == 0 && !TextUtils.isEmpty(selectedIds[2])) {
                    selectedIds[2] = "";
                    if (!TextUtils.isEmpty(selectedNames[2])){
                        selectedNames[2] = "";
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
                //选中的县级的ID
                selectedIds[2] = counties.get(position).getId();
                //选中的县级的名称
                selectedNames[2] = (String) parent.getSelectedItem();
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
            // Each label is name plus suffix, so a name "X" with suffix "Y" gives "XY"; the output
            // keeps the input's order and size.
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
        // Linear search by id that skips entries with a null id; an unknown id leaves the current
        // selection unchanged.
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).getId() != null && counties.get(i).getId().equals(countyId)) {
                countySpinner.setSelection(i);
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
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getId() != null && cities.get(i).getId().equals(cityId)) {
                citySpinner.setSelection(i);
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
        // Same search as selectCountyById, over the province list; selecting a different position
        // fires the province listener, which continues the chain.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() != null && provinces.get(i).getId().equals(provinceId)) {
                provinceSpinner.setSelection(i);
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
        // Null until the province listener has recorded a selection.
        return selectedIds[0];

    }
    /**
     * 获取选中的省级行政区域id的名称
     *
     * @return
     */
    public String getProvinceName() {
        // Reads the spinner's text rather than selectedNames, so it reflects what is shown even
        // before any listener runs; with no item it returns an empty string.
        if (provinceSpinner.getSelectedItem()!=null) {
            return provinceSpinner.getSelectedItem().toString();
        } else {
            return "";
        }
    }

    /**
     * 获取选中的市级行政区域id的名称
     *
     * @return
     */
    public String getCityName() {
        if (citySpinner.getSelectedItem()!=null) {
            return citySpinner.getSelectedItem().toString();
        } else {
            return "";
        }
    }

    /**
     * 获取选中的县级行政区域id的名称
     *
     * @return
     */
    public String getCountryName() {
        if (countySpinner.getSelectedItem()!=null) {
            return countySpinner.getSelectedItem().toString();
        } else {
            return "";
        }
    }

    /**
     * 获取地址
     *
     * @return
     */
    public String getAddr() {
        // Labels are joined with no separator, so labels A, B and C give "ABC", and empty parts
        // are skipped. A hidden county spinner still adds its selected text.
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
        // Unlike getProvince and getCity, a null slot is turned into an empty string here.
        if (!TextUtils.isEmpty(selectedIds[2])) {
            return selectedIds[2];
        }else {
            return "";
        }
    }

    /**
     * 获取选中的行政区域ids
     *
     * @return
     */
    public String getAddrIds() {
        StringBuilder builder = new StringBuilder();
        // Null and empty slots are skipped and the trailing comma is trimmed, so ids ["p", "c",
        // null] give "p,c". With no selection at all the result is "".
        for (int i = 0; i < selectedIds.length; i++) {
            if (!TextUtils.isEmpty(selectedIds[i])){
                builder.append(selectedIds[i] + ",");
            }
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    /**
     * 获取浙江省在省份列表中的位置, 找不到时返回0
     */
    private int getHzIndex() {
        // Reads the province names again from the database, and the returned index is applied to
        // provinces, so both lists must come in the same order.
        List<String> hzList = toNameList(districtDao.listChildren("0"));
        if (hzList != null && hzList.size() > 0) {
            for (int i = 0; i < hzList.size(); i++) {
                if ("浙江省".equals(hzList.get(i))) {
                    return i;
                }
            }
        }

        return 0;
    }

    public void selectDefaultProvince() {
        try {
            // Any exception, such as get(0) on an empty province list, is caught and its stack
            // trace printed instead of reaching the caller.
            selectProvinceById(provinces.get(getHzIndex()).getId());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
