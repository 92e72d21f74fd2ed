/*
 * Lets the user invite a colleague by name, phone number and practice province and city. invite
 * validates the form and asks the presenter to send a direct invite. Replies arrive through
 * setData: a DirectInvite stores the returned share url, SMS text, title, content and code, then
 * opens a bottom sheet offering WeChat sharing or SMS; an InviteSms shows a toast and closes the
 * screen. The province and city spinners are filled from a local district database, and the chosen
 * ids are kept in selectedCodes, which invite reads. Tapping the invite image opens a contact
 * picker whose result fills the name and phone fields.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.DirectInvite;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.entity.InviteSms;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.contact.ContactsListActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {


    @Bind(R.id.edtName)
    EditText edtName;

    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.btnInvite)
    Button btnInvite;

    @Bind(R.id.province)
    Spinner mProvince;
    @Bind(R.id.city)
    Spinner mCity;
    @Bind(R.id.iv_invite)
    ImageView iv_invite;

    /**
     * Index 0 holds the province id and index 1 the city id. An empty string means nothing is
     * chosen; selectedNames holds the matching display names.
     */
    private String[] selectedCodes = new String[3];
    private String[] selectedNames = new String[3];
    /**
     * A city id to apply after a province change reloads the cities. It starts as null, which
     * selectCity treats like empty by choosing the first real city.
     */
    private String[] pendingCodes = new String[3];

    public final static String COUNT_KEY = "count";

    private DistrictDatabase districtDao;
    private List<District> provinces;
    private List<District> cities;
    private List<District> districts;
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> districtNames;
    private ArrayAdapter provinceAdapter;
    private ArrayAdapter cityAdapter;
    private ConsultationPresenter presenter;
    private Dialog shareDialog;
    private View shareDialogView;
    /**
     * These start empty and are overwritten from the DirectInvite reply before the share sheet can
     * be shown.
     */
    private String shareUrl = "";
    private String smsText = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Binding has to happen before initEvent, which uses iv_invite.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithIcon(this, R.string.invite, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initAddressSpinners();
        presenter = new InquiryPresenter(this);
    }

    @OnClick(R.id.btnInvite)
    void invite() {
        String name = edtName.getText().toString().trim();
        // The checks run in this order and stop at the first failure: name present, name made only
        // of Chinese characters or letters, phone present, phone exactly 11 characters, province
        // chosen.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请填写好友姓名");
            return;
        }
        if (!TextHelper.isChineseOrLetters(name)) {
            ToastUtils.showShort(this, "请填写正确的姓名");
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "请填写手机号码");
            return;
        }
        // Checks the trimmed value, the same one that is sent.
        if (phone.length() < 11 || phone.length() > 11) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            return;
        }
        // Only the province is required; the city id passed below may be empty when the city
        // spinner is on its placeholder.
        if (TextUtils.isEmpty(selectedCodes[0])) {
            ToastUtils.showShort(this, "请选择好友的执医地点");
            return;
        }
        if (ViewUtils.checkInput(this, edtPhone)) {
            // The presenter's reply reaches setData, where a DirectInvite result opens the share
            // sheet.
            presenter.sendDirectInvite(phone, name, selectedCodes[0], selectedCodes[1]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the contact picker started in onClick. The result must carry a
        // name extra, because its length positions the cursor at the end of the name.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String name = data.getStringExtra(Keys.nameKey);
            String phone = data.getStringExtra(Keys.phone);
            edtPhone.setText(phone);
            edtName.setText(name);
            edtName.setSelection(name.length());
            edtName.requestFocus();
        }
    }

    @Override
    protected void initEvent() {
        // Only the contact-picker image is wired here; btnInvite gets its click handler from the
        // view binder.
        iv_invite.setOnClickListener(this);
    }

    private void initAddressSpinners() {
        districtDao = new DistrictDatabase(this);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
        // Provinces are the children of "0". The city and district lists start from fixed parent
        // ids and are replaced once the spinner listeners fire.
        provinces = districtDao.listChildren("0");
        cities = districtDao.listChildren("1");
        districts = districtDao.listChildren("36");
        provinceNames = buildNameList(provinces);
        // The placeholder at position 0 shifts every spinner position one place past its list
        // entry: position 3 maps to provinces.get(2).
        provinceNames.add(0, "执医省份");

        cityNames = buildNameList(cities);
        districtNames = buildNameList(districts);
        provinceAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, provinceNames);
        provinceAdapter.setDropDownViewResource(R.layout.item_spinner_show);

        cityAdapter = new ArrayAdapter(this, R.layout.item_address_spinner, cityNames);
        cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);

        mProvince.setAdapter(provinceAdapter);
        mCity.setAdapter(cityAdapter);

        mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // cityNames also backs the current city adapter, so it is cleared and refilled in
                // place before a new adapter is set.
                cityNames.clear();
                cities.clear();
                // With the placeholder chosen, the city spinner holds only its own placeholder and
                // the province id is cleared, so invite will refuse to send.
                if (position == 0) {
                    cityNames.add(0, "城市");
                    cityAdapter = new ArrayAdapter(InviteActivity.this, R.layout.item_address_spinner, cityNames);
                    cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                    mCity.setAdapter(cityAdapter);
                    selectedCodes[0] = "";
                    selectedNames[0] = "";
                } else {
                    // Loads the chosen province's cities, using the same position minus one offset
                    // as the province list.
                    cities = districtDao.listChildren(provinces.get(position - 1).getId());
                    cityNames.addAll(buildNameList(cities));
                    cityNames.add(0, "城市");
                    cityAdapter = new ArrayAdapter(InviteActivity.this, R.layout.item_address_spinner, cityNames);
                    cityAdapter.setDropDownViewResource(R.layout.item_spinner_show);
                    mCity.setAdapter(cityAdapter);
                    selectedCodes[0] = provinces.get(position - 1).getId();
                    // The selected item is the display string from buildNameList, i.e. the name
                    // followed by its suffix.
                    selectedNames[0] = (String) parent.getSelectedItem();
                    // The first province pick applies any pending city id. The entry is then set
                    // to "", so every later province change makes selectCity pick position 1, the
                    // new province's first city.
                    if (pendingCodes != null && pendingCodes.length > 1) {
                        selectCity(pendingCodes[1]);
                        pendingCodes[1] = "";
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
                // Returning the city spinner to its placeholder clears the city id that invite
                // sends.
                if (position == 0) {
                    districtNames.add(0, "请选择区");
                    selectedCodes[1] = "";
                    selectedNames[1] = "";
                } else {
                    // Districts are loaded for the chosen city and kept in this list, but no
                    // spinner displays them.
                    districts = districtDao.listChildren(cities.get(position - 1).getId());
                    districtNames.addAll(buildNameList(districts));
                    selectedCodes[1] = cities.get(position - 1).getId();
                    selectedNames[1] = (String) parent.getSelectedItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Index i of the result matches index i of the input list, which is what lets the spinner
     * listeners map positions back to District entries. A null suffix would be appended as the
     * text "null".
     */
    private List<String> buildNameList(List<District> list) {
        List<String> nameList = new ArrayList<>();
        for (District cr : list) {
            nameList.add(cr.getName() + cr.getSuffix());
        }
        return nameList;
    }

    /**
     * An empty or null id selects position 1, the first real city. Otherwise the city whose id
     * matches at index i is selected at position i + 1, and an id that matches nothing leaves the
     * selection as it is.
     */
    private void selectCity(String city) {
        if (TextUtils.isEmpty(city)) {
            mCity.setSelection(1);
            return;
        }
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getId() != null && cities.get(i).getId()
                    .equals(city)) {
                mCity.setSelection(i + 1);
                break;
            }
        }
    }

    /**
     * Uses the same offset as selectCity; the resulting selection triggers the province listener,
     * which reloads the city list.
     */
    private void selectProvince(String province) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() != null && provinces.get(i).getId()
                    .equals(province)) {
                mProvince.setSelection(i + 1);
                break;
            }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite:
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(new Intent(this, ContactsListActivity.class), 0);
                break;
        }
    }

    @Override
    public void setData(Object data) {
        // A DirectInvite whose data is null is ignored without any message.
        if (data instanceof DirectInvite) {
            DirectInvite info = (DirectInvite) data;
            if (info.getData() != null) {
                shareUrl = info.getData().getUrl();
                smsText = info.getData().getSms();
                shareTitle = info.getData().getTitle();
                shareContent = info.getData().getContent();
                shareCode = info.getData().getXcode();
                showShareDialog();
            }
        } else if (data instanceof InviteSms) {
            ToastUtils.showShort(this, "邀请发送成功，请提醒您的好友尽快注册");
            finish();
        }
    }

    /**
     * Handles the three buttons of the share sheet. It only runs after showShareDialog has created
     * shareDialog, so shareDialog is set whenever one of these buttons is tapped.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx_friend:
                    // The share board is limited to the WeChat channel. A successful share shows a
                    // toast and closes the activity, while an error or cancel leaves the screen
                    // open.
                    ShareBoardDialog dialog = ShareBoardDialog.newInstance(shareTitle, shareContent, shareUrl, "");
                    dialog.setShareListener(new ShareBoardDialog.ShareListener() {
                        @Override
                        public void onShareSuccess() {
                            ToastUtils.showLong(InviteActivity.this, "邀请发送成功,请提醒您的好友尽快注册");
                            finish();
                        }

                        @Override
                        public void onShareError() {

                        }

                        @Override
                        public void onShareCancel() {

                        }
                    });
                    dialog.setChannels(new ShareBoardDialog.ShareChannel[]{ShareBoardDialog.ShareChannel.WEIXIN});
                    dialog.show(getSupportFragmentManager());
                    shareDialog.dismiss();
                    break;
                case R.id.message:
                    // SENDTO with an smsto: URI opens an SMS app addressed to the phone field's
                    // current trimmed text, with the server-supplied text as the message body.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + edtPhone.getText().toString().trim()));
                    intent.putExtra("sms_body", smsText);
                    startActivity(intent);
                    shareDialog.dismiss();
                    break;
                case R.id.tv_cancle:
                    shareDialog.dismiss();
                    break;
            }
        }
    };

    public void showShareDialog() {
        // Every call builds a new dialog and view, and replaces the reference that the click
        // listener dismisses.
        shareDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        shareDialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_invite_direct,
                null);
        ImageView wx_friend = (ImageView) shareDialogView.findViewById(R.id.wx_friend);
        ImageView message = (ImageView) shareDialogView.findViewById(R.id.message);
        TextView tv_cancel = (TextView) shareDialogView.findViewById(R.id.tv_cancle);
        wx_friend.setOnClickListener(dialogClickListener);
        message.setOnClickListener(dialogClickListener);
        tv_cancel.setOnClickListener(dialogClickListener);

        shareDialog.setContentView(shareDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = shareDialog.getWindow();
        final View decorView = dialogWindow.getDecorView();
        // Clearing the decor padding, using full width and setting y to the screen height places
        // the sheet flush along the bottom edge. onWindowAttributesChanged then applies these
        // attributes.
        decorView.setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        shareDialog.onWindowAttributesChanged(lp);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

}
