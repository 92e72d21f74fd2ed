/*
 * Adds or edits the user's bank card. A bank spinner is filled from BANK_NAMES, province and city
 * spinners come from DistrictDatabase, and text fields hold the holder, number and branch address.
 * If the "data" extra carries an existing card, initEvent fills the fields and preselects province
 * and city from its comma-separated addr_ids. Submit checks the fields, then calls
 * submitBankDetail for an existing card or submitBank for a new one. A Status reply shows its
 * message, posts a BankEvent on EventBus with the bank name and number, and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.OrderCallback;
import cn.fennoto.gancao.doctor.presenter.impl.BankPresenter;
import cn.fennoto.gancao.doctor.models.entity.BankEvent;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankActivity extends SwipeBackActivity implements View.OnClickListener,
        DataView<Object> {

    public static final String DATA_KEY = "data";

    /**
     * Spinner positions index this array directly, and prefill matches the card's bank name
     * against these exact strings; a name not in the list leaves the spinner on its first entry.
     */
    private static final String[] BANK_NAMES = {
            "中国工商银行",
            "中国建设银行",
            "中国农业银行",
            "中国邮政储蓄银行",
            "中国银行",
            "交通银行",
            "招商银行",
            "中国民生银行",
            "杭州银行", "浙江农村信用社", "上海银行", "江苏银行", "宁波银行", "温州银行", "平安银行", "光大银行",
            "浦发银行"
    };
    private Spinner cardSpinner;
    private EditText cardNumberEdit;
    private EditText nameEdit;
    private EditText addressEdit;
    private Button submitButton;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private SpinnerAdapter provinceAdapter;
    private SpinnerAdapter cityAdapter;
    private DistrictDatabase districtRepo;
    private List<District> provinces;
    private List<District> cities;
    private List<String> provinceNames;
    private List<String> cityNames;
    /**
     * Split from the card's addr_ids: element 0 is the province id and element 1 the city id. Null
     * when there is no existing card.
     */
    private String[] addrIds;
    private MyBill.DataEntity.BankcardEntity bankcard;
    private OrderCallback presenter;


    /**
     * Index 0 holds the province and index 1 the city; the spinner listeners fill them. They stay
     * null until a listener fires.
     */
    private String[] selectedIds = new String[2];
    private String[] selectedNames = new String[2];
    /**
     * Position in the province spinner; 0 is the placeholder row, not a real province.
     */
    private int selectedProvince = 0;
    private int REQUEST_CODE = 10013;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "编辑银行卡", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        initResId();
        initEvent();

    }

    @Override
    protected void initResId() {
        cardSpinner = (Spinner) findViewById(R.id.spinner_card);
        provinceSpinner = (Spinner) findViewById(R.id.province);
        citySpinner = (Spinner) findViewById(R.id.city);
        cardNumberEdit = (EditText) findViewById(R.id.card_number);
        nameEdit = (EditText) findViewById(R.id.name);
        addressEdit = (EditText) findViewById(R.id.card_address);
        submitButton = (Button) findViewById(R.id.submit);
        // The presenter reports back through this activity's DataView methods, so setData receives
        // its results.
        presenter = new BankPresenter(this);
    }

    @Override
    protected void initEvent() {
        submitButton.setOnClickListener(this);
        //初始化省市Spinner
        initSpinners();

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_spinner, BANK_NAMES);
        cardSpinner.setAdapter(adapter);

        //获取传递过来的银行卡参数
        Intent intent = getIntent();
        bankcard = (MyBill.DataEntity.BankcardEntity) intent.getSerializableExtra(DATA_KEY);
        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) parent.getSelectedItem();
                if (name.equals("支付宝")) {
                    addressEdit.setText("支付宝");
                    addressEdit.setEnabled(false);
                    nameEdit.setHint("请输入支付宝用户名");
                    cardNumberEdit.setHint("请输入支付宝账号");
                } else {
                    if (bankcard != null) {
                        // An existing card's branch address is restored when a bank is chosen;
                        // otherwise the field is cleared.
                        addressEdit.setText(bankcard.getCard_addr());
                    } else {
                        addressEdit.getText().clear();
                    }
                    addressEdit.setEnabled(true);
                    nameEdit.setHint("请输入持卡人姓名");
                    cardNumberEdit.setHint("请输入银行卡号");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (bankcard != null) {
            //选中相应的银行
            for (int i = 0; i < BANK_NAMES.length; i++) {
                if (BANK_NAMES[i].equals(bankcard.getCard_bankname())) {
                    cardSpinner.setSelection(i);
                    break;
                }
            }
            String address = bankcard.getCard_addr();
            String cardNumber = bankcard.getCard_no();
            addressEdit.setText(nonNull(bankcard.getCard_addr()));
            cardNumberEdit.setText(nonNull(bankcard.getCard_no()));
            // Moves the cursor to the end of the prefilled number.
            cardNumberEdit.setSelection(nonNull(bankcard.getCard_no()).length());
            nameEdit.setText(nonNull(bankcard.getCard_username()));

            //加载省市信息
            String city = nonNull(bankcard.getAddr_ids());
            // For example "A,B" gives ["A","B"]. A missing value becomes "" and then [""], which
            // matches no province, so nothing is preselected.
            addrIds = city.split(",");
            // Only the province is set here; the province listener fires afterwards, loads that
            // province's cities and then selects addrIds[1].
            selectProvince(addrIds[0]);
        }

    }

    /**
     * 选中城市
     */
    private void selectCity(String cityId) {
        // Searches by id; city spinner positions equal cities indexes because the city list has no
        // placeholder once a province is chosen.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getId() != null && cities.get(i).getId().equals(cityId)) {
                citySpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * 选中省份
     */
    private void selectProvince(String provinceId) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() != null && provinces.get(i).getId().equals(provinceId)) {
                // Adds one to skip the placeholder row that initSpinners inserts at position 0.
                provinceSpinner.setSelection(i + 1);
                break;
            }
        }
    }

    private void initSpinners() {
        districtRepo = new DistrictDatabase(this);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        // Provinces are children of "0"; the first city list uses "1", and the province listener
        // replaces it.
        provinces = districtRepo.listChildren("0");
        cities = districtRepo.listChildren("1");
        provinceNames = toNames(provinces);

        // Because of this placeholder, province spinner position p maps to provinces.get(p - 1).
        provinceNames.add(0, "开户省份");
        provinceAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, provinceNames);

        cityNames = toNames(cities);
        cityAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, cityNames);

        provinceSpinner.setAdapter(provinceAdapter);
        citySpinner.setAdapter(cityAdapter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedProvince = position;
                // The shared lists are emptied before refilling, so the city listener never reads
                // cities from the previous province.
                cityNames.clear();
                cities.clear();
                // With the placeholder chosen, the city spinner shows only its own placeholder and
                // the province id and name are blanked.
                if (position == 0) {
                    cityNames.add(0, "开户城市");
                    cityAdapter = new ArrayAdapter<>(BankActivity.this, R.layout.item_spinner, cityNames);
                    citySpinner.setAdapter(cityAdapter);
                    selectedIds[0] = "";
                    selectedNames[0] = "";
                } else {
                    // For example position 3 loads the children of provinces.get(2).
                    cities = districtRepo.listChildren(provinces.get(position - 1).getId());
                    cityNames.addAll(toNames(cities));
                    cityAdapter = new ArrayAdapter<>(BankActivity.this, R.layout.item_spinner, cityNames);
                    citySpinner.setAdapter(cityAdapter);
                    selectedIds[0] = provinces.get(position - 1).getId();
                    selectedNames[0] = (String) parent.getSelectedItem();
                    // Runs on every province change, so after the user picks another province the
                    // saved city id is simply not found and the first city stays selected.
                    if (addrIds != null && addrIds.length > 1)
                        selectCity(addrIds[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With a real province, position indexes cities directly; with the placeholder,
                // both city values are blanked.
                if (selectedProvince != 0) {
                    selectedIds[1] = cities.get(position).getId();
                    selectedNames[1] = (String) parent.getSelectedItem();
                } else {
                    selectedIds[1] = "";
                    selectedNames[1] = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each display name is the district name followed by its suffix, in the same order as the
     * input list.
     */
    private List<String> toNames(List<District> obj) {
        List<String> list = new ArrayList<>();
        for (District province1 : obj) {
            list.add(province1.getName() + province1.getSuffix());
        }
        return list;
    }

    /**
     * Returns the index in the plain province list, without the placeholder, or 0 when no name
     * matches.
     */
    private int findZhejiangIndex() {
        List<District> province = districtRepo.listChildren("0");
        List<String> list = toNames(province);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ("浙江省".equals(list.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String bankCard = (String) cardSpinner.getSelectedItem();
                String cardHolder = nameEdit.getText().toString();
                String cardNumber = cardNumberEdit.getText().toString();
                String bankAddress = addressEdit.getText().toString();
                StringBuilder addrBuilder = new StringBuilder();
                // Joins the ids with commas and stops at the first null. For example ["A","B"]
                // gives "A,B,", and [A, null] gives "A,".
                for (String selectedId : selectedIds) {
                    if (selectedId == null) {
                        break;
                    }
                    addrBuilder.append(selectedId).append(",");
                }
                // Drops the trailing comma, so "A,B," becomes "A,B".
                String addrs = addrBuilder.toString().substring(0, addrBuilder.toString().length() - 1);
                // Each failed check shows a toast and leaves the switch without sending anything.
                // Only the province is required; the city is not checked.
                if (TextUtils.isEmpty(cardNumber)) {
                    ToastUtils.showShort(this, "请填写银行卡号");
                    break;
                }
                if (!TextHelper.isAlphanumeric(cardNumber)) {
                    ToastUtils.showShort(this, "请填写正确的银行卡号");
                    break;
                }
                if (TextUtils.isEmpty(cardHolder)) {
                    ToastUtils.showShort(this, "请填写姓名");
                    break;
                }
                if ("".equals(selectedNames[0]) || "开户省份".equals(selectedNames[0])) {
                    ToastUtils.showShort(this, "请选择开户省市");
                    break;
                }
                // 如果已经存在银行卡信息
                if (bankcard != null) {
                    // An existing card is updated by its id; otherwise a new card is created
                    // below.
                    presenter.submitBankDetail(UserPrefs.getUserId(this),
                            bankcard.getId(), cardHolder, cardNumber, bankCard, bankAddress, addrs);
                    break;
                }
                presenter.submitBank(UserPrefs.getUserId(this), cardHolder, cardNumber, bankCard,
                        bankAddress, addrs);
                break;
        }
    }

    @Override
    public void setData(Object data) {
        // Only a Status result is handled; other types are ignored and the screen stays open.
        if (data instanceof Status) {
            Status status = (Status) data;
            ToastUtils.showShort(this, status.getMsg());
            // The event carries the bank and number as they are shown now, so listeners can update
            // without a new request.
            String bankCard = (String) cardSpinner.getSelectedItem();
            String cardNumber = cardNumberEdit.getText().toString();
            Log.e("你好吗", "去你的= " + bankCard);
            BankEvent bankEvent = new BankEvent();
            bankEvent.setBankName(bankCard);
            bankEvent.setBankNum(cardNumber);
            EventBus.getDefault().post(bankEvent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Turns null into "" so that setText and length() can be called on card fields that may be
     * missing.
     */
    public String nonNull(String text) {
        return text == null ? "" : text;
    }
}
