/*
 * Lets the user enter or edit a delivery contact (name, phone, region and street address) and
 * submits it through a presenter. onCreate reads the intent extras and prefills the form, either
 * from an address bean or from a PayAddress.Data plus detail text, and then installs listeners.
 * onClick validates the fields and calls one of two presenter methods, chosen by whether addressId
 * is set. The presenter answers through setData, which packs the returned address into a result
 * intent and finishes. addressId is shared state: the intent sets it, fillAddress overwrites it,
 * and a reply with status -3 clears it.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.AddressPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PayAddressPresenter;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.SimpleTextWatcher;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiAddress;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleButton;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.List;

/**
 * 选择/编辑配送人信息
 */
public class PayAddressActivity extends SwipeBackActivity implements View.OnClickListener, DataView {

    /**
     * Equals the "0" that onClick sends as is_default when the toggle is off.
     */
    public static final String NOT_DEFAULT = "0";

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.mAddress)
    MrLiAddress mAddress;

    @Bind(R.id.btnSubmit)
    Button mBtnSubmit;

    @Bind(R.id.et_address)
    EditText et_address;

    private String reserved1;
    private String reserved2;
    private String reserved3;

    private String[] addressParts = {"", "", ""};
    private DistrictDatabase helper;

    private Spinner provinceSpinner;
    private MyToggleButton defaultToggle;
    private Spinner citySpinner;
    private Spinner countySpinner;

    @Bind(R.id.ivName)
    ImageView ivName;

    @Bind(R.id.ivPhone)
    ImageView ivPhone;

    @Bind(R.id.ivAddress)
    ImageView ivAddress;

    /**
     * Created in initEvent and used by onClick, so initEvent must run before any submit can
     * happen.
     */
    private AddressPresenter addressPresenter;

    /**
     * Decides between creating and updating on submit. Empty means loadPayAddress; otherwise
     * loadPayAddressDetailed gets this id.
     */
    private String addressId;

    /**
     * Passed unchanged to both presenter calls; it is null if the intent lacks the extra.
     */
    private String orderNo;

    private AddressManage.DataBean addressBean;

    private PayAddress.Data payAddress;
    private String detailAddress;

    /**
     * Casts the presenter's reply to PayAddress; a reply of any other type would throw
     * ClassCastException here.
     */
    @Override
    public void setData(Object data) {
        returnAddressResult((PayAddress) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_address);
        // Must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "编辑地址", R.mipmap.back, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The toggle and the spinners are not @Bind fields, so they are looked up by hand after
        // the layout is set.
        provinceSpinner = (Spinner) findViewById(R.id.province);
        defaultToggle = (MyToggleButton) findViewById(R.id.myToggle);
        citySpinner = (Spinner) findViewById(R.id.city);
        countySpinner = (Spinner) findViewById(R.id.county);
        helper = new DistrictDatabase(this);

        addressId = getIntent().getStringExtra(Keys.idKey);
        orderNo = getIntent().getStringExtra(Keys.orderNoKey);
        // The same key, Keys.data, is read here as a Serializable PayAddress.Data and below as a
        // Parcelable AddressManage.DataBean. The type the caller stored decides which prefill path
        // has data.
        payAddress = (PayAddress.Data) getIntent().getSerializableExtra(Keys.data);
        detailAddress = getIntent().getStringExtra(Keys.addressDetail);

        addressBean = getIntent().getParcelableExtra(Keys.data);
        // Runs before fillFormFromData, so when both paths apply, the second overwrites name,
        // phone and region, and replaces the street text only if detailAddress is non-empty.
        fillAddress(addressBean);
        //加载事件监听
        initEvent();
        // initEvent has already run, so the prefill's setText and requestFocus calls reach the
        // icon listeners. addressId here may come from the intent or from the bean in fillAddress.
        if (!TextUtils.isEmpty(addressId) && payAddress != null) {
            fillFormFromData();
        }
    }

    /**
     * Copies a saved address into the form and adopts its id. With a null bean, only the region
     * picker is reset to its default province; the text fields and toggle stay as they are.
     */
    private void fillAddress(AddressManage.DataBean bean) {
        if (bean == null) {
            mAddress.selectDefaultProvince();
            return;
        }
        if (bean != null) {
            // Only the value "1" turns the default toggle on; every other value turns it off.
            if (bean.getIs_default().equals("1")) {//默认地址
                defaultToggle.setCurrState(true);
            } else {
                defaultToggle.setCurrState(false);
            }
            // Taking the bean's id makes a later submit update this address rather than create a
            // new one.
            addressId = bean.getId();
            et_address.setText(bean.getAddr());
            et_phone.setText(bean.getPhone());
            et_name.setText(bean.getRealname());

            // An empty addr_ids leaves the region picker unchanged.
            if (!TextUtils.isEmpty(bean.getAddr_ids())) {
                mAddress.setmAddress_ids(bean.getAddr_ids());
            }
        }
    }

    /**
     * Linear search by id that returns name plus suffix of the first match. For example, an entry
     * with id "7", name "A" and suffix "B" gives "AB" when id is "7". A null or empty list, or no
     * match, gives "".
     */
    private String findDistrictName(List<District> districtList, String id) {
        if (districtList != null && districtList.size() > 0) {
            for (int i = 0; i < districtList.size(); i++) {
                if (id.equals(districtList.get(i).getId())) {
                    return districtList.get(i).getName() + districtList.get(i).getSuffix();
                }
            }
        }
        return "";
    }

    /**
     * Prefills from payAddress and detailAddress; callers must ensure payAddress is non-null, as
     * onCreate does.
     */
    public void fillFormFromData() {
        et_name.setText(payAddress.getRealname());
        et_phone.setText(payAddress.getPhone());

        if (!TextUtils.isEmpty(detailAddress)) {
            et_address.setText(detailAddress);
        }
        if (!TextUtils.isEmpty(payAddress.getAddr_ids())) {
            mAddress.setmAddress_ids(payAddress.getAddr_ids());
        }

        // Moving focus through the three fields runs each field's focus listener, which sets the
        // clear icons; et_name is called last, so it keeps the focus.
        et_phone.requestFocus();
        et_address.requestFocus();
        et_name.requestFocus();
    }

    @Override
    protected void initEvent() {

        addressPresenter = new PayAddressPresenter(this);

        mBtnSubmit.setOnClickListener(this);
        // On losing focus the icon always goes back to the grey dot, even if the field still has
        // text.
        et_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(et_name.getText().toString())) {
                    ivName.setImageResource(R.mipmap.close_new);
                } else {
                    ivName.setImageResource(R.drawable.guide_point_hui_10px);
                }
            } else {
                ivName.setImageResource(R.drawable.guide_point_hui_10px);
            }
        });
        // This watcher does not check focus, so text set while unfocused (as in the prefill) still
        // shows the close icon until a focus change resets it.
        et_name.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivName.setImageResource(R.mipmap.close_new);
                    ivName.setClickable(true);

                } else {
                    ivName.setImageResource(R.drawable.guide_point_hui_10px);
                    ivName.setClickable(false);
                }
            }
        });
        // Clearing the text fires the watcher above, which restores the grey dot and makes the
        // icon unclickable again.
        ivName.setOnClickListener(v -> et_name.setText(""));

        et_phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    ivPhone.setImageResource(R.mipmap.close_new);
                } else {
                    ivPhone.setImageResource(R.drawable.guide_point_hui_10px);
                }
            } else {
                ivPhone.setImageResource(R.drawable.guide_point_hui_10px);
            }
        });
        et_phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivPhone.setImageResource(R.mipmap.close_new);
                    ivPhone.setClickable(true);
                } else {
                    ivPhone.setImageResource(R.drawable.guide_point_hui_10px);
                    ivPhone.setClickable(false);
                }
            }
        });
        ivPhone.setOnClickListener(v -> et_phone.setText(""));

        et_address.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(et_address.getText().toString())) {
                    ivAddress.setImageResource(R.mipmap.close_new);
                } else {
                    ivAddress.setImageResource(R.drawable.guide_point_hui_10px);
                }
            } else {
                ivAddress.setImageResource(R.drawable.guide_point_hui_10px);
            }
        });
        et_address.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivAddress.setImageResource(R.mipmap.close_new);
                    ivAddress.setClickable(true);
                } else {
                    ivAddress.setImageResource(R.drawable.guide_point_hui_10px);
                    ivAddress.setClickable(false);
                }
            }
        });
        ivAddress.setOnClickListener(v -> et_address.setText(""));
        defaultToggle.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
            }
        });
        defaultToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View currentOnItem) {
            }
        });
    }


    /**
     * 返回地址设置结果
     */
    public void returnAddressResult(PayAddress payAddress) {
        // Only a reply carrying data produces a result; without data the screen stays open. The
        // parameter shadows the payAddress field, which is not touched here.
        if (payAddress.getData() != null) {
            PayAddress.Data item = payAddress.getData();
            AddressManage.DataBean add = new AddressManage.DataBean();
            add.setId(item.getId());
            add.setRealname(item.getRealname());
            add.setPhone(item.getPhone());
            // The string concatenation turns the reply's timeline into the String the bean stores.
            add.setTimeline("" + item.getTimeline());
            add.setUid(item.getUid());
            add.setIs_default(item.getIs_default());
            add.setAddr_ids(item.getAddr_ids());
            add.setAddr_name(item.getAddr_name());
            add.setAddr(item.getAddr());
            Intent intent = new Intent();
            intent.putExtra(Keys.data, add);
            // The region text and detail address come from the on-screen widgets, not from the
            // reply.
            intent.putExtra(Keys.address, mAddress.getAddr());
            intent.putExtra(Keys.addressDetail, et_address.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
        // Checked separately from the data branch, so it also runs after finish has been called.
        // Clearing addressId sends the next submit to loadPayAddress.
        if (payAddress.getStatus() == -3) {
            addressId = "";
        }
    }


    @Override
    public void onClick(View v) {
        // The submit button is the only view that initEvent gives this listener.
        switch (v.getId()) {
            case R.id.btnSubmit://提交
                String realname = et_name.getText().toString();
                String phone = et_phone.getText().toString();

                String provinceId = mAddress.getProvince();
                String cityId = mAddress.getCity();
                String countryId = mAddress.getCountry();
                String address = et_address.getText().toString();
                // The region id string from the picker is what goes to the presenter as the
                // address ids.
                String data = mAddress.getAddrIds();
                Log.d("addr_debug", data);
                String is_default = defaultToggle.isChecked() ? "1" : "0";
                // Fields are checked in this order: name, phone, province, city, detail. The first
                // empty one shows a toast and nothing is sent. The county and the id string are
                // not checked.
                if (TextUtils.isEmpty(realname)) {
                    ToastUtils.showShort(this, "请输入姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "请输入电话");
                } else if (TextUtils.isEmpty(provinceId)) {
                    ToastUtils.showShort(this, "请选择省");
                } else if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.showShort(this, "请选择市");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort(this, "请填写详细地址");
                } else {
                    // Example: opened with no id extra and no bean, addressId is null, so
                    // loadPayAddress runs; after fillAddress with a bean, the bean's id selects
                    // loadPayAddressDetailed.
                    if (TextUtils.isEmpty(addressId)) {
                        addressPresenter.loadPayAddress(realname, phone, address, data, is_default, orderNo);
                    } else {
                        addressPresenter.loadPayAddressDetailed(addressId, realname, phone, address, data, is_default, orderNo);
                    }
                }
                break;
        }
    }

    private void noop() {
    }
}
