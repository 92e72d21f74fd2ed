/*
 * A form for creating or editing a delivery address: name, phone, street text, and a province,
 * city and area chosen from a local district database. One popup list serves all three region
 * levels. currentLevel records which text view a pick goes to, regionIds holds the chosen ids, and
 * picking a higher level clears the levels below it. An address passed in "extra_data" prefills
 * the form from its fields and comma-separated region ids. The prefilled texts are kept so that
 * back navigation asks before discarding edits. Submit checks the fields, joins the ids and sends
 * them to the presenter, whose answer in setData shows its message and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.addressmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.AddressPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.AddressManagePresenter;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.ObjectData;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.widgets.RegionPopup;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressManageEditActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {
    /**
     * These fields are package-visible so the ViewBinder can assign them during ButterKnife.bind.
     */
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etAddress)
    EditText etAddress;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvProvince)
    TextView tvProvince;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    private AddressPresenter2 addressPresenter;
    private AddressManage.DataBean editingAddress;

    /**
     * The slots are province, city and area, in that order; "" marks a level as not chosen, which
     * the click handlers and submit check rely on.
     */
    private String[] regionIds = new String[]{"", "", ""};
    private RegionPopup regionPopup;
    private DistrictDatabase districtRepository;

    /**
     * Set only when a popup is actually shown, so the item-click handler knows which slot and text
     * view the pick belongs to.
     */
    private RegionLevel currentLevel = RegionLevel.PROVINCE;

    private enum RegionLevel {
        PROVINCE, CITY, AREA
    }

    private List<District> districts;
    /**
     * New addresses are sent as "0"; when editing, this is replaced with the existing address's
     * flag, so saving an edit keeps its default status.
     */
    private String defaultFlag = "0";

    private BaseListAdapter<District> districtAdapter;
    /**
     * Snapshots of the six displayed texts, taken at the end of initEvent and compared in
     * onBackPressed.
     */
    private String originalName;
    private String originalPhone;
    private String originalAddress;
    private String originalProvince;
    private String originalCity;
    private String originalArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage_edit);
        // Views must be bound before initEvent, which attaches listeners to them and prefills
        // them.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "编辑地址", R.mipmap.back, v -> onBackPressed());
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        addressPresenter = new AddressManagePresenter(this);

        districtRepository = new DistrictDatabase(this);

        regionPopup = new RegionPopup(this);
        districts = new ArrayList<>();
        districtAdapter = new BaseListAdapter<District>(this, districts, R.layout.item_tv) {
            @Override
            protected void convert(ViewFinder finder, District item) {
                finder.findTextView(R.id.tv).setText(item.getName() + item.getSuffix());
            }

            @Override
            protected void convert(ViewFinder finder, int position) {
            }
        };
        regionPopup.setAdapter(districtAdapter);
        regionPopup.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // If reading the item fails, the empty id and name are stored, leaving that level
            // unselected with a blank label.
            String id1 = "";
            String name = "";
            try {
                District item = districtAdapter.getItem(position);
                id1 = item.getId();
                name = item.getName() + item.getSuffix();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Choosing a level resets every level below it. For example, picking a province after
            // a city and area were set clears regionIds[1] and [2] and restores both placeholders,
            // so a stale city can't stay under a new province.
            switch (currentLevel) {
                case PROVINCE:
                    regionIds[0] = id1;

                    tvProvince.setText(name);

                    tvCity.setText("请选择市");
                    regionIds[1] = "";

                    tvArea.setText("请选择区");
                    regionIds[2] = "";
                    break;
                case CITY:
                    regionIds[1] = id1;

                    tvCity.setText(name);

                    tvArea.setText("请选择区");
                    regionIds[2] = "";
                    break;
                case AREA:
                    regionIds[2] = id1;

                    tvArea.setText(name);
                    break;
            }
            regionPopup.dismiss();
        });

        // Null when the screen is opened to add a new address; the prefill below is then skipped.
        editingAddress = getIntent().getParcelableExtra("extra_data");
        if (editingAddress != null) {
            // 解析
            if (!TextUtils.isEmpty(editingAddress.getAddr_ids())) {
                String[] arr = editingAddress.getAddr_ids().split(",");
                // Only one to three parts are used, and empty or "0" parts leave that slot as "".
                // For example, "12,34,0" gives regionIds ["12","34",""], so the area shows its
                // placeholder.
                if (arr.length > 0 && arr.length < 4) {
                    for (int i = 0; i < arr.length; i++) {
                        if (!TextUtils.isEmpty(arr[i]) && !"0".equals(arr[i])) {
                            regionIds[i] = arr[i];
                        }
                    }
                }
            }

            // Names are resolved level by level: provinces are the children of "0", cities the
            // children of the province id, and areas the children of the city id. An id with no
            // match shows an empty label.
            if (!TextUtils.isEmpty(regionIds[0])) {
                List<District> districts = districtRepository.listChildren("0");
                tvProvince.setText(findRegionName(districts, regionIds[0]));
            }
            if (!TextUtils.isEmpty(regionIds[1])) {
                List<District> districts = districtRepository.listChildren(regionIds[0]);
                tvCity.setText(findRegionName(districts, regionIds[1]));
            }

            if (!TextUtils.isEmpty(regionIds[2])) {
                List<District> districts = districtRepository.listChildren(regionIds[1]);
                tvArea.setText(findRegionName(districts, regionIds[2]));
            }
            defaultFlag = editingAddress.getIs_default();
            etName.setText(editingAddress.getRealname());
            // Places the cursor after the prefilled name.
            etName.setSelection(editingAddress.getRealname().length());
            etPhone.setText(editingAddress.getPhone());
            String addr = editingAddress.getAddr();
            // Only the text after the first "-" is shown; for example, "A-B-C" shows "B-C". An
            // address without "-" is shown whole.
            if (!TextUtils.isEmpty(addr) && addr.contains("-")) {
                int i = addr.indexOf("-");
                etAddress.setText(addr.substring(i + 1, addr.length()));
            } else {
                etAddress.setText(addr);
            }
        }

        // 原始数据, 比较是否修改数据

        originalName = etName.getText().toString();
        // For a new address, these snapshots hold the empty fields and the layout's placeholder
        // labels, so leaving an untouched form asks nothing.
        originalAddress = etAddress.getText().toString();
        originalPhone = etPhone.getText().toString();
        originalProvince = tvProvince.getText().toString();
        originalCity = tvCity.getText().toString();
        originalArea = tvArea.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvProvince:
                // The district query runs off the UI thread. Districts, the list behind the
                // adapter, is updated, the popup shown and the level set only back on the UI thread.
                new Thread(() -> {
                    List<District> districtList = districtRepository.listChildren("0");

                    // An empty result shows no popup and leaves currentLevel unchanged.
                    if (districtList.isEmpty()) {
                        return;
                    }

                    runOnUiThread(() -> {
                        districts.clear();
                        districts.addAll(districtList);
                        districtAdapter.notifyDataSetChanged();
                        regionPopup.setWidth(tvProvince.getWidth());
                        regionPopup.showAsDropDown(tvProvince);
                        // The level is set together with the list it describes, so a pick always
                        // refers to the level whose children are on screen.
                        currentLevel = RegionLevel.PROVINCE;
                    });
                }).start();
                break;
            case R.id.tvCity:
                new Thread(() -> {
                    // The city list needs a chosen province; without one, the tap does nothing.
                    if (TextUtils.isEmpty(regionIds[0])) {
                        return;
                    }

                    List<District> districtList = districtRepository.listChildren(regionIds[0]);

                    if (districtList.isEmpty()) {
                        return;
                    }

                    runOnUiThread(() -> {
                        districts.clear();
                        districts.addAll(districtList);
                        districtAdapter.notifyDataSetChanged();
                        regionPopup.setWidth(tvCity.getWidth());
                        regionPopup.showAsDropDown(tvCity);
                        currentLevel = RegionLevel.CITY;
                    });
                }).start();
                break;
            case R.id.tvArea:
                new Thread(() -> {
                    // The area list needs a chosen city; without one, the tap does nothing.
                    if (TextUtils.isEmpty(regionIds[1])) {
                        return;
                    }

                    List<District> districtList = districtRepository.listChildren(regionIds[1]);

                    if (districtList.isEmpty()) {
                        return;
                    }

                    runOnUiThread(() -> {
                        districts.clear();
                        districts.addAll(districtList);
                        districtAdapter.notifyDataSetChanged();
                        regionPopup.setWidth(tvArea.getWidth());
                        regionPopup.showAsDropDown(tvArea);
                        currentLevel = RegionLevel.AREA;
                    });
                }).start();
                break;
            case R.id.btnSubmit:
                // Trimmed values are checked and sent, while onBackPressed compares the untrimmed
                // text.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "请填写收件人姓名");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "请填写手机号");
                    return;
                }

                // Joins the three ids with commas. Province and city are required, but an empty
                // area is allowed because it is the last slot: ["12","34",""] becomes "12,34,",
                // while ["12","",""] stops at index 1 with a toast.
                StringBuilder idsBuilder = new StringBuilder();
                for (int i = 0; i < regionIds.length; i++) {
                    String regionId = this.regionIds[i];
                    if (TextUtils.isEmpty(regionId)) {
                        if (i < regionIds.length - 1) {
                            ToastUtils.showShort(this, "请选择地区");
                            return;
                        }
                    }

                    if (i != 0) {
                        idsBuilder.append(",");
                    }
                    idsBuilder.append(regionId);
                }
                String addressIds = idsBuilder.toString();

                // The street text is checked last; on failure the method returns without sending
                // anything.
                if (!TextHelper.validateAddress(address)) {
                    return;
                }

                // An existing address is sent with its id through loadAddresses; a new one goes
                // through updateAddress without an id.
                if (editingAddress != null) {
                    addressPresenter.loadAddresses(editingAddress.getId(), name, phone, address, addressIds, defaultFlag);
                } else {
                    addressPresenter.updateAddress(name, phone, address, addressIds, defaultFlag);
                }
                break;
        }
    }

    @Override
    public void setData(Object data) {
        // Only an ObjectData answer ends the screen; any other data passed in is ignored.
        if (data instanceof ObjectData) {
            ToastUtils.showShort(this, ((ObjectData) data).getMsg());

            // A result is set only when the caller passed "extra_from"; either way the screen then
            // closes.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_from"))) {
                setResult(RESULT_OK, new Intent());
            }

            finish();
        }
    }

    /**
     * Returns the name plus suffix of the district whose id matches, or "" when the list is null,
     * empty, or has no match.
     */
    private String findRegionName(List<District> districts, String id) {
        if (districts != null && districts.size() > 0) {
            for (int i = 0; i < districts.size(); i++) {
                if (id.equals(districts.get(i).getId())) {
                    return districts.get(i).getName() + districts.get(i).getSuffix();
                }
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        String name = etName.getText().toString();
        String address = etAddress.getText().toString();
        String phone = etPhone.getText().toString();
        String province = tvProvince.getText().toString();
        String city = tvCity.getText().toString();
        String area = tvArea.getText().toString();

        // Back goes straight through only if all six texts match their snapshots; any difference
        // opens a confirm dialog first.
        if (originalName.equals(name) && originalPhone.equals(phone) && originalAddress.equals(address) &&
                originalProvince.equals(province) && originalCity.equals(city) && originalArea.equals(area)) {
            super.onBackPressed();
        } else {
            ConfirmDialog.newInstance("修改信息还未保存，确认现在返回吗？", () -> {
                // The qualified super call skips this override. Calling onBackPressed() here would
                // run the comparison again and reopen the dialog.
                AddressManageEditActivity.super.onBackPressed();
            }).show(getSupportFragmentManager());
        }
    }
}
