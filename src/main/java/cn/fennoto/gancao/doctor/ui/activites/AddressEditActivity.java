/*
 * Lets a user add or edit an address record: a hospital name, a province/city/county choice, a
 * detailed address, an amount, a type title and up to three start/end time slots. onCreate binds
 * the views, then initEvent fills three chained spinners from DistrictDatabase and, when an
 * Address.Data extra is present, prefills the form. Choosing a province reloads the city list and
 * choosing a city reloads the county list; each step re-selects the id kept in savedAddrIds, while
 * selectedIds and selectedNames collect the current choice. On save, onClick validates the form,
 * joins selectedIds into a comma list and hands everything to AddressService; setData, the
 * DataView callback, shows the returned message and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.AddressService;
import cn.fennoto.gancao.doctor.presenter.impl.AddressPresenter;
import cn.fennoto.gancao.doctor.models.entity.Address;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.prefs.AddressPrefs;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.TimePickerDialog2;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener, NumberPicker formatter and listener, and DataView result
 * receiver.
 */
public class AddressEditActivity extends SwipeBackActivity implements
        View.OnClickListener , NumberPicker.Formatter, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener
        , DataView {
    /**
     * 添加模式
     */
    public static final int MODE_ADD = 0x0000;

    /**
     * 编辑模式
     */
    public static final int MODE_EDIT = 0x0001;
    /**
     * tag 扩展数据键
     */
    public static final String EXTRA_TAG = "tag";

    /**
     * data
     */
    public static final String EXTRA_DATA = "data";
    /**
     * Set to this in onCreate and used as the context for the validation toasts in onClick.
     */
    private Activity activity;
    private String title;
    @Bind(R.id.et_hospital)
    EditText et_hospital;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.et_type_title)
    EditText et_type_title;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    private EditText addressEdit;
    private Button saveButton;

    /**
     * cityAdapter and countyAdapter are replaced with new instances on each province or city
     * selection, while the name lists they wrap are cleared and refilled in place.
     */
    private ArrayAdapter provinceAdapter;
    private ArrayAdapter cityAdapter;

    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.ll_hospital)
    LinearLayout ll_hospital;


    private ArrayAdapter countyAdapter;
    /**
     * These lists run parallel to the spinner entries: position i in a spinner maps to element i
     * of the matching list, which is how the listeners turn a position into an id.
     */
    private List<District> provinces;
    private List<District> cities;
    private List<District> counties;
    /**
     * The listeners clear and refill these lists on every selection instead of replacing them.
     */
    private List<String> cityNames;
    private List<String> countyNames;
    /**
     * Ids of the current province, city and county, in that order. A new array is made on each
     * province selection, and the first null entry ends the chain when the ids are joined on save.
     */
    private String[] selectedIds;
    @Bind(R.id.tvMidday_EndTime)
    TextView tvMidday_EndTime;
    @Bind(R.id.tvMidday_StartTime)
    TextView tvMidday_StartTime;
    @Bind(R.id.tvMorning_EndTime)
    TextView tvMorning_EndTime;
    @Bind(R.id.tvMorning_StartTime)
    TextView tvMorning_StartTime;
    @Bind(R.id.tvNight_EndTime)
    TextView tvNight_EndTime;
    @Bind(R.id.tvNight_StartTime)
    TextView tvNight_StartTime;
    /**
     * Ids to restore on the spinners: two entries (province, city) or three (with county).
     * setupSpinners fills it from AddressPrefs, and initEvent replaces it with the record's
     * comma-separated ids when a record is passed in.
     */
    private String[] savedAddrIds;

    //初始化地址数据库
    private DistrictDatabase areaDao;
    private AddressService addressService;
    /**
     * Record read from the EXTRA_DATA extra; it is null when no extra was passed, and the
     * MODE_EDIT save branch reads its id.
     */
    private Address.Data addressData;
    private String[] selectedNames = new String[3];   //保存选择的地区名称
    /**
     * Keys passed to TimePickerDialog2 and compared again in its confirm callback to decide which
     * time view receives the picked value.
     */
    public final String morningStartKey = "morningStart";
    private final String morningEndKey = "morningEnd";
    private final String middayStartKey = "middayStart";
    private final String middayEndKey = "middayEnd";
    private final String nightStartKey = "nightStart";
    private final String nightEndKey = "nightEnd";

    /**
     * The object is cast to Address without a check, so the presenter must deliver an Address
     * here.
     */
    @Override
    public void setData(Object o) {
        onAddressSaved((Address) o);
    }

    /**
     * Order matters here. ButterKnife.bind must follow setContentView so the bound views exist,
     * and initResId must run before initEvent, which uses the spinners, save button and
     * addressService that initResId creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title = "设置";
        // The toolbar's back icon is routed to onBackPressed, so it behaves like the system back
        // key.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        activity = this;
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        provinceSpinner = (Spinner) findViewById(R.id.province);
        citySpinner = (Spinner) findViewById(R.id.city);
        countySpinner = (Spinner) findViewById(R.id.county);
        addressEdit = (EditText) findViewById(R.id.address);
        saveButton = (Button) findViewById(R.id.save);
        addressService = new AddressPresenter(this);
    }

    @Override
    protected void initEvent() {
        //初始化spinner地址信息
        setupSpinners();
        // This waits for layout so the hospital row has a measured height. The listener removes
        // itself on its first call and copies that height to the address row so the two rows
        // match.
        ll_hospital.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_hospital.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = ll_hospital.getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_address.getLayoutParams();
                params.height = height;
                ll_address.setLayoutParams(params);
            }
        });
        // Save and all six time views share onClick, which tells them apart by id.
        saveButton.setOnClickListener(this);
        tvMorning_StartTime.setOnClickListener(this);
        tvMorning_EndTime.setOnClickListener(this);
        tvMidday_StartTime.setOnClickListener(this);
        tvMidday_EndTime.setOnClickListener(this);
        tvNight_StartTime.setOnClickListener(this);
        tvNight_EndTime.setOnClickListener(this);
        // Edit path: every form field is prefilled from the passed record.
        addressData = (Address.Data) getIntent().getParcelableExtra(EXTRA_DATA);
        if (addressData != null) {
            addressEdit.setText(nullToEmpty(addressData.getAddr()));
            // Places the cursor after the last character of the prefilled address.
            addressEdit.setSelection(nullToEmpty(addressData.getAddr()).length());
            // The record's ids replace the ones from AddressPrefs. For example, "a,b,c" gives
            // three ids, so the county is restored, while "a,b" restores only province and city. A
            // null value becomes an empty string, which splits into a single empty id.
            savedAddrIds = nullToEmpty(addressData.getAddr_ids()).split(",");//获取之前保存的值
            // Selecting the province triggers the province listener, which goes on to restore city
            // and county from the new savedAddrIds.
            selectProvince(savedAddrIds[0]);
            et_hospital.setText(addressData.getHospital());
            et_type_title.setText(addressData.getType_title());
            // formatYuan's result is compared with the placeholder text; when they are equal, the
            // text is shown as a hint, so the field stays empty instead of holding the
            // placeholder.
            if ("未填写".equals(TextHelper.formatYuan(addressData.getMoney()))) {
                et_money.setHint("未填写");
            }else{
                et_money.setText(TextHelper.formatYuan(addressData.getMoney()));
            }
            // The six times are written exactly as stored, with no reformatting.
            tvMorning_StartTime.setText(addressData.getTimestart1());
            tvMorning_EndTime.setText(addressData.getTimeend1());
            tvMidday_StartTime.setText(addressData.getTimestart2());
            tvMidday_EndTime.setText(addressData.getTimeend2());
            tvNight_StartTime.setText(addressData.getTimestart3());
            tvNight_EndTime.setText(addressData.getTimeend3());
        }
    }

    /**
     * Builds the three spinners and their cascading listeners, then selects the saved province,
     * which starts the restore chain.
     */
    private void setupSpinners() {
        if (TextUtils.isEmpty(AddressPrefs.getRegion(this))) {//无县区信息,只取省市
            savedAddrIds = new String[2];
            savedAddrIds[0] = AddressPrefs.getProvince(this);
            savedAddrIds[1] = AddressPrefs.getCity(this);
        } else {//区县全取
            savedAddrIds = new String[3];
            savedAddrIds[0] = AddressPrefs.getProvince(this);
            savedAddrIds[1] = AddressPrefs.getCity(this);
            savedAddrIds[2] = AddressPrefs.getRegion(this);
        }

        //获取省级数据并筛选对应数据
        areaDao = new DistrictDatabase(this);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        counties = new ArrayList<>();
        // provinces holds the children of parent id "0" and backs the province spinner; the
        // spinner's labels come from a second, identical query.
        provinces = areaDao.listChildren("0");
        // cities is filled here, but the province listener replaces it on its first callback.
        cities = areaDao.listChildren("1");
        provinceAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, toDistrictNames(areaDao.listChildren("0")));
        provinceAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        provinceSpinner.setAdapter(provinceAdapter);

        cityNames = toDistrictNames(areaDao.listChildren("1"));
        cityAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, cityNames);
        cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        countySpinner.setAdapter(countyAdapter);

        //获取市级数据并筛选对应数据
        countyNames = toDistrictNames(areaDao.listChildren("36"));
        countyAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, countyNames);
        countyAdapter.setDropDownViewResource(R.layout.item_spinner_show);
        citySpinner.setAdapter(cityAdapter);
        // The selection is made only if the saved id is found; otherwise the spinner stays on its
        // first entry.
        selectProvince(savedAddrIds[0]);

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Reloads the city list for the chosen province and clears the city and county ids
            // picked under an earlier province.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityNames.clear();
                cities.clear();
                // A fresh array, so selectedIds[1] and selectedIds[2] stay null until the city and
                // county listeners fill them.
                selectedIds = new String[3];
                cities = areaDao.listChildren(provinces.get(position).getId());
                cityNames.addAll(toDistrictNames(cities));
                // A new adapter is set rather than notifying the old one; it wraps the same
                // refilled cityNames list.
                cityAdapter = new ArrayAdapter(AddressEditActivity.this, R.layout.item_address_spinner, cityNames);
                cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                citySpinner.setAdapter(cityAdapter);
                //添加进入数组
                selectedIds[0] = provinces.get(position).getId();
                // selectedNames stores the visible label, which includes the district suffix.
                selectedNames[0] = (String) parent.getSelectedItem();
                // The saved city is re-applied every time a province is chosen; if that id is not
                // among the new cities, selectCity changes nothing.
                if (savedAddrIds != null && savedAddrIds.length > 1)
                    selectCity(savedAddrIds[1]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same pattern one level down: counties are reloaded for the chosen city and the
            // county id is cleared, so a city without counties leaves selectedIds[2] null and the
            // joined ids end at the city.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countyNames.clear();
                counties.clear();
                counties = areaDao.listChildren(cities.get(position).getId());
                countyNames.addAll(toDistrictNames(counties));
                countyAdapter = new ArrayAdapter(AddressEditActivity.this, R.layout.item_address_spinner, countyNames);
                countyAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                countySpinner.setAdapter(countyAdapter);
                // Writes into the array the province listener created, so that callback must have
                // run first.
                selectedIds[1] = cities.get(position).getId();
                selectedIds[2] = null;
                selectedNames[1] = (String) parent.getSelectedItem();

                //寻找之前保存的县级Id
                if (savedAddrIds != null && savedAddrIds.length == 3)
                    selectCounty(savedAddrIds[2]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes counties, the list behind the adapter set in the city
                // listener.
                selectedIds[2] = counties.get(position).getId();
                selectedNames[2] = (String) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Builds display labels by appending each district's suffix to its name, keeping list order so
     * index i of the result matches district i; an empty list gives an empty list.
     */
    private List<String> toDistrictNames(List<District> districts) {
        List<String> names = new ArrayList<>();
        for (int position = 0; position < districts.size(); position++) {
            District area = districts.get(position);
            names.add(area.getName() + area.getSuffix());
        }
        return names;
    }

    /**
     * Returns the position of the province whose label equals the given literal in a fresh
     * province query, or 0 when none matches or the list is empty.
     */
    private int findZhejiangIndex() {
        List<String> provinceNames = toDistrictNames(areaDao.listChildren("0"));
        if (provinceNames != null && provinceNames.size() > 0) {
            for (int i = 0; i < provinceNames.size(); i++) {
                if ("浙江省".equals(provinceNames.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 寻找之前保存的县级区域
     * 遍历ID数组， 取别对应ID
     *
     * @param id
     */
    private void selectCounty(String id) {
        // Linear scan in which entries with a null id are skipped and the first match wins; if no
        // id matches, the spinner keeps its current selection.
        for (int position = 0; position < counties.size(); position++) {
            if (counties.get(position).getId() != null && counties.get(position).getId().equals(id)) {
                countySpinner.setSelection(position);
                return;
            }

        }
    }

    /**
     * 寻找之前保存的市级区域
     *
     * @param id
     */
    private void selectCity(String id) {
        // Same scan as selectCounty, applied to cities and the city spinner.
        for (int position = 0; position < cities.size(); position++) {
            if (cities.get(position).getId() != null && cities.get(position).getId().equals(id)) {
                citySpinner.setSelection(position);
                return;
            }
        }
    }

    /**
     * 寻找之前保存的省级区域
     *
     * @param id
     */
    private void selectProvince(String id) {
        // Same scan over provinces; it is called both from setupSpinners and again from initEvent
        // with the record's ids.
        for (int position = 0; position < provinces.size(); position++) {
            if (provinces.get(position).getId() != null && provinces.get(position).getId().equals(id)) {
                provinceSpinner.setSelection(position);
                return;
            }
        }
    }

    /**
     * Shows the result's message as a toast and finishes the activity.
     */
    public void onAddressSaved(Address share) {
        ToastUtils.showShort(this, share.getMsg());
        finish();
    }

    /**
     * Dispatches by view id: save validates and submits the form, and each time view opens the
     * picker with its own key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                String startAMTime = tvMorning_StartTime.getText().toString();
                String endAMTime = tvMorning_EndTime.getText().toString();
                String startPM = tvMidday_StartTime.getText().toString();
                String endPM = tvMidday_EndTime.getText().toString();
                String startNight = tvNight_StartTime.getText().toString();
                String endNight = tvNight_EndTime.getText().toString();
                // Checks run in order and stop at the first failure: hospital, then address, then
                // each slot must have both times or neither. For example, a morning start of 08:00
                // with an empty end fails, while all six times empty passes.
                if (TextUtils.isEmpty(et_hospital.getText().toString())) {
                    ToastUtils.showShort(activity, "请填写医院/医馆名称");
                    break;
                } else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                    ToastUtils.showShort(activity, "请填写详细地址");
                    break;
                } else if ((!TextUtils.isEmpty(startAMTime) && TextUtils.isEmpty(endAMTime))
                        || (TextUtils.isEmpty(startAMTime) && !TextUtils.isEmpty(endAMTime))
                        || (!TextUtils.isEmpty(startPM) && TextUtils.isEmpty(endPM))
                        || (TextUtils.isEmpty(startPM) && !TextUtils.isEmpty(endPM))
                        || (!TextUtils.isEmpty(startNight) && TextUtils.isEmpty(endNight))
                        || (TextUtils.isEmpty(startNight) && !TextUtils.isEmpty(endNight))) {
                    ToastUtils.showShort(activity, "请填写时间");
                    break;
                }

                // prefsName is a static setting, so it is set here to choose the preferences file
                // that the id is read from.
                UserPrefs.prefsName = "user";
                String userId = (String) UserPrefs.getValue(this, "id", "");
                StringBuilder builder = new StringBuilder();
                // Joins ids up to the first null. For example, province p, city c and no county
                // give "p,c,", which becomes "p,c" once the trailing comma is cut.
                for (String selectedId : selectedIds) {
                    if (selectedId == null)
                        break;
                    builder.append(selectedId);
                    builder.append(",");
                }
                String str = builder.toString();
                String ids = str.substring(0, str.length() - 1);
                String hospital = et_hospital.getText().toString();
                String type_title = et_type_title.getText().toString();
                String money = et_money.getText().toString();
                // EXTRA_TAG picks add or update; any other value, including the -1 default, sends
                // nothing and leaves the screen open.
                switch (getIntent().getIntExtra(EXTRA_TAG, -1)) {
                    case MODE_ADD:
                        addressService.saveAddress(addressEdit.getText().toString(), ids, hospital, type_title, money, startAMTime, endAMTime, startPM, endPM, startNight, endNight);
                        break;
                    case MODE_EDIT:
                        // Update reads addressData, so MODE_EDIT must arrive together with an
                        // EXTRA_DATA record.
                        addressService.updateAddress(addressData.getId(), addressEdit.getText().toString(), ids, hospital, type_title, money, startAMTime, endAMTime, startPM, endPM, startNight, endNight);
                        break;
                }
                break;
            case R.id.tvMidday_EndTime:
                showTimePicker(middayEndKey);
                break;
            case R.id.tvMidday_StartTime:
                showTimePicker(middayStartKey);
                break;
            case R.id.tvMorning_EndTime:
                showTimePicker(morningEndKey);
                break;
            case R.id.tvMorning_StartTime:
                showTimePicker(morningStartKey);
                break;
            case R.id.tvNight_EndTime:
                showTimePicker(nightEndKey);
                break;
            case R.id.tvNight_StartTime:
                showTimePicker(nightStartKey);
                break;
        }
    }

    /**
     * Pads single-digit values for NumberPicker display: 7 becomes "07", while 12 stays "12".
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * Shows a toast naming the picker's scroll state on every state change.
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        switch (scrollState) {
            case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE://静止状态
                Toast.makeText(this, "不滑动", Toast.LENGTH_LONG).show();
                break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指正拨动
                Toast.makeText(this, "滑动中", Toast.LENGTH_LONG).show();
                break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:
                Toast.makeText(this, "后续滑动(飞呀飞，根本停下来)", Toast.LENGTH_LONG).show();
                break;

        }
    }

    /**
     * Shows the old and new values in a toast on every change.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Toast.makeText(this, "原来的值 " + oldVal + "--新值: " + newVal, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断时间是否大小
     *
     * @param s_Time
     * @param e_Time
     * @return
     */
    public boolean isTimeRangeValid(String s_Time, String e_Time) {

        // Parses both strings as 24-hour HH:mm onto calendars. Each calendar starts at the current
        // moment and is replaced only when its parse succeeds.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar start_time = Calendar.getInstance();
        Calendar end_time = Calendar.getInstance();
        // If the end text is empty, its parse fails and end_time keeps the current moment, which
        // is later than any parsed HH:mm, so a start picked before any end is accepted.
        try {
            start_time.setTime(sdf.parse(s_Time));
            end_time.setTime(sdf.parse(e_Time));
        } catch (ParseException e) {

        }
        // 结束时间减去开始时间不能小于0
        if (start_time.compareTo(end_time) < 0) {
            return true;
        } else {
            // Equal or reversed times land here: 08:00 to 08:00 gives compareTo 0 and is rejected,
            // as is 09:00 to 08:30.
            ToastUtils.showShort(this, "结束时间应大于起始时间");
            return false;
        }
    }

    /**
     * 时间选择器
     *
     * @param key
     */
    public void showTimePicker(String key) {
        // Opens TimePickerDialog2 with the key. On confirm, the hour is zero-padded and joined
        // with the minute text, so hour 8 and "05" give "08:05", and the result goes to the view
        // the key names.
        TimePickerDialog2 pickerDialog2 = new TimePickerDialog2(this, key);
        pickerDialog2.setListener(new TimePickerDialog2.OnConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog, int hour, String minute) {
                String hourText = "";
                if (hour < 10) {
                    hourText = "0" + hour;
                } else {
                    hourText = hour + "";
                }
                // Start times are always checked against the paired end text, while end times are
                // checked only when a start is already set and are otherwise stored as picked.
                if (morningStartKey.equals(key)) {
                    String time = hourText + ":" + minute;
                    if (isTimeRangeValid(time, tvMorning_EndTime.getText().toString())) {
                        tvMorning_StartTime.setText(time);
                    }
                } else if (morningEndKey.equals(key)) {
                    String time = hourText + ":" + minute;
                    if (!TextUtils.isEmpty(tvMorning_StartTime.getText().toString())) {
                        if (isTimeRangeValid(tvMorning_StartTime.getText().toString(), time)) {
                            tvMorning_EndTime.setText(time);
                        }
                    } else
                        tvMorning_EndTime.setText(time);
                } else if (middayStartKey.equals(key)) {
                    String time = hourText + ":" + minute;
                    if (isTimeRangeValid(time, tvMidday_EndTime.getText().toString())) {
                        tvMidday_StartTime.setText(time);
                    }
                } else if (middayEndKey.equals(key)) {
                    String time = hourText + ":" + minute;
                    if (!TextUtils.isEmpty(tvMidday_StartTime.getText())) {
                        if (isTimeRangeValid(tvMidday_StartTime.getText().toString(), time)) {
                            tvMidday_EndTime.setText(time);
                        }
                    } else
                        tvMidday_EndTime.setText(time);
                } else if (nightStartKey.equals(key)) {
                    String time = hourText + ":" + minute;
                    if (isTimeRangeValid(time, tvNight_EndTime.getText().toString())) {
                        tvNight_StartTime.setText(time);
                    }
                } else if (nightEndKey.equals(key)) {
                    String time = hourText + ":" + minute;
                    if (!TextUtils.isEmpty(tvNight_StartTime.getText().toString())) {
                        if (isTimeRangeValid(tvNight_StartTime.getText().toString(), time)) {
                            tvNight_EndTime.setText(time);
                        }
                    } else
                        tvNight_EndTime.setText(time);
                }
            }
        });
        pickerDialog2.show();
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public String nullToEmpty(String source) {
        return source == null ? "" : source;
    }
}
