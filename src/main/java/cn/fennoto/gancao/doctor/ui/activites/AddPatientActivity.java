/*
 * Collects a patient's phone, name, age, gender and consultation fee, saves them to PatientCache
 * and moves on to the treatment screen. onCreate binds the views, wires the listeners and creates
 * the two presenters. It then reads intent extras that hide the toolbar, switch to order type 3,
 * or refill the form from PatientCache when reopening; otherwise the phone field offers previously
 * submitted numbers from preferences. Contacts arriving through setData fill the name, age and
 * gender and feed a pop-up list shown under line1. The shared static SharedPrefsUtil.prefsName is
 * set right before each preference read or write, so any new preference access must set it too.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.UserContact;
import cn.fennoto.gancao.doctor.models.local.PatientCache;
import cn.fennoto.gancao.doctor.presenter.AddPatientPresenter;
import cn.fennoto.gancao.doctor.presenter.PromotionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.AddPatientPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PromotionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.activites.prescription.TreatmentActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.BaseView;
import cn.fennoto.gancao.doctor.utils.ActivityUtil;
import cn.fennoto.gancao.doctor.utils.DrawableUtil;
import cn.fennoto.gancao.doctor.utils.SharedPrefsUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtil;
import cn.fennoto.gancao.doctor.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class AddPatientActivity extends SwipeBackActivity implements View.OnClickListener, BaseView {
    /**
     * Serves as both the preferences file name and the key under which submitted phone numbers are
     * kept as one ';'-separated string, oldest first.
     */
    public static final String TREAT_HISTORY = "treat_history";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.name)
    EditText mName;
    @Bind(R.id.phone)
    AutoCompleteTextView mPhone;
    @Bind(R.id.history)
    Button mHistory;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.photo)
    Button mPhoto;
    @Bind(R.id.free)
    CheckBox mFree;
    @Bind(R.id.fee)
    CheckBox mFee;
    @Bind(R.id.llFree)
    LinearLayout llFree;
    @Bind(R.id.llFee)
    LinearLayout llFee;
    @Bind(R.id.editMoney)
    EditText editMoney;
    @Bind(R.id.llMoney)
    LinearLayout llMoney;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.iv_down_arrow)
    ImageView iv_down_arrow;

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.et_age)
    EditText et_age;
    @Bind(R.id.man)
    CheckBox man;
    @Bind(R.id.women)
    CheckBox woman;

    AddPatientPresenter patientPresenter;
    private List<String> historyList;
    /**
     * True when the screen was opened with huifang=reopen; then the cached name wins over contact
     * data in bindContacts.
     */
    boolean isReopen = false;
    PromotionPresenter promotionPresenter;
    /**
     * Stays 0 unless the flag extra is setTypeid3; the value 3 selects the alternate promotion
     * page and order type "3".
     */
    private int typeId;

    private ContactAdapter contactAdapter;
    private ListView dropDownList;
    PopupWindow dropDownWindow;
    /**
     * Names shown in the drop-down, rebuilt on each bindContacts; ContactAdapter reads this list
     * directly, so it must be filled before the adapter is attached.
     */
    List<String> contactNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_add);
        // Views must be bound right after setContentView, because initViews, initListeners and the
        // reopen branch below all use the bound fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ActivityUtil.getInstance().initToolbar(this, "用户添加", R.mipmap.back,new AddPatientBackListener(this));
        initViews();
        initListeners();
        patientPresenter = new AddPatientPresenterImpl(this);
        promotionPresenter = new PromotionPresenterImpl(this);
        String istab = getIntent().getStringExtra("istab");
        if (istab != null && ! "".equals(istab)){
            toolbar.setVisibility(View.GONE);
        }
        String flag = getIntent().getStringExtra("flag");
        // typeId has to be set here, before initWebView runs at the end of onCreate, because that
        // method picks the page from it.
        if (flag != null && "setTypeid3".equals(flag)){
            saveTransferType("3");
            typeId = 3;
        }
        String huifang = getIntent().getStringExtra("huifang");
        // Reopening refills the form from PatientCache: gender "1" checks the man box and any
        // other value checks the woman box. History suggestions are not loaded in this branch.
        if(huifang != null && "reopen".equals(huifang)){
            isReopen = true;
            mPhone.setText(PatientCache.getPhone(this));
            mPhone.setSelection(PatientCache.getPhone(this).length());
            mName.setText(PatientCache.getName(this));
            PatientCache.getGender(this);
            if("1".equals(PatientCache.getGender(this))){
                man.setChecked(true);
            }else{
                woman.setChecked(true);
            }
            et_age.setText(PatientCache.getAge(this));

            String doc_amount = PatientCache.getDocAmount(this);
            // The fee is restored only when it is non-empty and not one of the zero forms. Its
            // fractional part is dropped, so "25.50" shows as "25", while "0.00" leaves the fee
            // box untouched.
            if(!TextUtils.isEmpty(doc_amount)&&!"0".equals(doc_amount)&&!"0.0".equals(doc_amount)&&!"0.00".equals(doc_amount)){
                hasFee = true;
                mFee.setChecked(true);
                if(doc_amount.indexOf(".")>-1){
                    doc_amount = doc_amount.substring(0,doc_amount.indexOf("."));
                }
                editMoney.setText(doc_amount);
            }

        } else {
            loadHistory();
        }
        initWebView();
    }

    @Override
    protected void initViews(){
        dropDownList = new ListView(this);
        dropDownList.setBackgroundResource(R.drawable.listview_background);
    }

    @Override
    protected void initListeners() {
        iv_down_arrow.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        llFee.setOnClickListener(this);
        llFree.setOnClickListener(this);
        man.setOnCheckedChangeListener(new ManCheckListener(this));
        woman.setOnCheckedChangeListener(new WomanCheckListener(this));
        mFree.setOnCheckedChangeListener(new FreeCheckListener(this));
        mFee.setOnCheckedChangeListener(new FeeCheckListener(this));
        mPhone.addTextChangedListener(new PhoneTextWatcher(this));

        // Suggestions from the history adapter appear only after three characters have been typed.
        mPhone.setThreshold(3);

        mPhone.setOnItemClickListener(new PhoneItemClickListener(this));
    }

    /**
     * Configures a JavaScript-enabled, zoomable, single-column page that loads without cache and
     * with the shared App.HEADERS. typeId 3 loads the alternate promotion page; every other value
     * loads the default one.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);


        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (typeId == 3){
            webView.loadUrl("http://203.0.113.10//gf_order_promotion", App.HEADERS);
        }else {
            webView.loadUrl("http://203.0.113.10//order_promotion", App.HEADERS);
        }

    }

    /**
     * Splits the stored string and reverses it so the newest number comes first; "111;222;" splits
     * into 111 and 222 because the trailing empty piece is dropped, and the list becomes 222, 111.
     * An empty store splits into one empty string, which remove("") takes out, leaving an empty
     * adapter.
     */
    private void loadHistory() {
        historyList = new ArrayList<>();

        SharedPrefsUtil.prefsName = TREAT_HISTORY;
        String ss = (String) SharedPrefsUtil.get(this, TREAT_HISTORY, "");

        String[] sss = ss.split(";");
        if (sss == null || sss.length == 0) return;
        for (int i = sss.length - 1; i >= 0; i--) {
            historyList.add(sss[i]);
        }
        historyList.remove("");
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_autotv, historyList);
        mPhone.setAdapter(adapter);
    }

    /**
     * Moves the current phone to the end of the stored string: any earlier "phone;" is removed
     * before the number is appended again. With 111 entered, "111;222;" becomes "222;111;", so
     * each number is kept only once.
     */
    private void saveHistory() {
        SharedPrefsUtil.prefsName = TREAT_HISTORY;
        String tempList = (String) SharedPrefsUtil.get(this, TREAT_HISTORY, "");
        String replace = tempList;
        if (tempList.contains(mPhone.getText().toString() + ";"))
            replace = tempList.replaceAll(mPhone.getText().toString() + ";", "");
        SharedPrefsUtil.put(this, TREAT_HISTORY, new StringBuilder().append(replace).append(mPhone.getText().toString() + ";"));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitPatient();
                break;
            case R.id.iv_down_arrow:
                // The pop-up is built on the first tap and reused afterwards; it matches the name
                // field's width, is 400 pixels tall and closes on an outside touch.
                if (dropDownWindow == null) {
                    dropDownWindow = new PopupWindow(this);
                    dropDownWindow.setWidth(mName.getWidth());
                    dropDownWindow.setHeight(400);
                    dropDownWindow.setFocusable(true);
                    dropDownWindow.setOutsideTouchable(true);
                    dropDownWindow.setBackgroundDrawable(DrawableUtil.getPopupBackground(this));
                    dropDownWindow.setContentView(dropDownList);
                }
                int []location = new int[2];
                mName.getLocationOnScreen(location);
                // Anchored under line1 and shifted right by the name field's on-screen x
                // coordinate.
                dropDownWindow.showAsDropDown(line1,location[0],0);
                break;
            // Tapping anywhere on a row checks that row's box, and the change listeners attached
            // in initListeners then react to it.
            case R.id.llFree:
                mFree.setChecked(true);
                break;
            case R.id.llFee:
                mFee.setChecked(true);
                break;
            case R.id.history:
                // A search needs a non-empty trimmed phone number, which is passed to
                // SearchActivity under the search key.
                if (!TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("search", mPhone.getText().toString().trim());
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "请输入该用户的手机号码");
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: name present, phone present, phone
     * format, a positive fee when the fee box is checked, and a fee no higher than maxFee. Only
     * after all of them pass are the values cached, the presenter called, the phone saved to
     * history and the treatment screen started, without waiting for the presenter's result.
     */
    private void submitPatient() {
        mPhone.setOnEditorActionListener(new PhoneEditorActionListener(this));
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            ToastUtil.show(this, "请填写患者姓名  ");
            return;
        }
        if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            ToastUtil.show(this, "请输入手机号码");
            return;
        }
        if (!ValidateUtil.checkPhone(this, mPhone))
            return;
         // Empty or unparsable fee text leaves money at 0, which fails only when the fee box is
         // checked.
         float money = 0;
         try{
             money = Float.parseFloat(editMoney.getText().toString().trim());
         }catch (Exception e){
         }
        if ((money <= 0) && mFee.isChecked()){
            ToastUtil.show(this, "咨询费需为大于0的整数");
            return;
        }

        try {
            // The cap comes from the user preferences; when that value is missing or not a number,
            // maxFee keeps its previous value, which starts at 50. With a cap of 50, an entered 60
            // is rejected, and this check also runs when the free box is checked.
            SharedPrefsUtil.prefsName = "user";
            maxFee = Float.parseFloat((String) SharedPrefsUtil.get(this, "doctor_money_max", ""));
        }catch (Exception e) {
        }
        if (money > maxFee) {
            ToastUtil.show(this, "您最多可设置咨询费" + maxFee + "元");
            return;
        }

        final String phone = mPhone.getText().toString();
        String ageStr = et_age.getText().toString();
        final String gender;
        // Gender is stored as "1" for the man box and "0" otherwise, which matches how the reopen
        // branch and bindContacts read it back.
        if(man.isChecked()){gender = "1";}else{gender = "0";}
        PatientCache.setAge(this,ageStr);
        PatientCache.setGender(this,gender);
        PatientCache.setConsultFee(this,String.valueOf(money));
        PatientCache.setName(this,mName.getText().toString());
        PatientCache.setPhone(this,mPhone.getText().toString());
        // Order type is "3" for the typeId 3 entry and "1" otherwise; charge type below is "0" for
        // free and "1" otherwise.
        if(typeId==3){
            PatientCache.setOrderType(this,"3");
        }else{
            PatientCache.setOrderType(this,"1");
        }
        if(mFree.isChecked()){
            PatientCache.setChargeType(this,"0");
        }else{
            PatientCache.setChargeType(this,"1");
        }

        // The name is read back from PatientCache, so it is the value stored a few lines above.
        patientPresenter.addPatient(phone, PatientCache.getName(this), ageStr, gender);
        saveHistory();

        startActivity(new Intent(this, TreatmentActivity.class)); //点击提交直接跳转到治疗页面

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the superclass has torn the screen down.
        ButterKnife.unbind(this);
    }



    /**
     * Upper limit for the consultation fee, overwritten from the user preferences on each submit.
     */
    private float maxFee = 50;

    /**
     * Set only when a non-zero fee is restored in onCreate.
     */
    boolean hasFee = false;
    @Override
    public void setData(Object object) {
        bindContacts((UserContact) object);
    }

    private void saveTransferType(String type) {
        SharedPrefsUtil.prefsName = "transfer";
        SharedPrefsUtil.put(this, "type", type);
    }


    /**
     * Needs at least one entry in contact.getData(), because the first entry fills the name, age
     * and gender. Each name is concatenated with an empty string, so a null name appears as
     * "null". When reopening, the cached name replaces the first contact's name, while age and
     * gender still come from the contact.
     */
    public void bindContacts(final UserContact contact) {
        iv_down_arrow.setVisibility(View.VISIBLE);
        mName.setText(contact.getData().get(0).getRealname());
        contactNames = new ArrayList<>();
        for(int i=0;i<contact.getData().size();i++){
            contactNames.add(contact.getData().get(i).getRealname()+"");
        }
        contactAdapter = new ContactAdapter();
        dropDownList.setAdapter(contactAdapter);
        // Item clicks get the whole UserContact because the adapter's getItem returns null and
        // cannot supply the entry.
        dropDownList.setOnItemClickListener(new ContactItemClickListener(this,contact));
        if(isReopen){
            String myName = PatientCache.getName(this);
            mName.setText(myName);
        }
        et_age.setText(contact.getData().get(0).getAge());
        if("1".equals(contact.getData().get(0).getGender())){
            man.setChecked(true);
        }else{
            woman.setChecked(true);
        }
    }


    /**
     * 适配器
     */
    class ContactAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the list built in bindContacts; the adapter is created only after that list
            // exists.
            return contactNames.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Each row is inflated once and then recycled through a holder kept in the view's tag,
            // so only the text is reset for each position.
            PatientViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(AddPatientActivity.this, R.layout.popupwindow_item, null);

                holder = new PatientViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_name);

                convertView.setTag(holder);
            } else {
                holder = (PatientViewHolder) convertView.getTag();
            }

            holder.textView.setText(contactNames.get(i));
            return convertView;
        }

    }

    /**
     * 优化
     */
    class PatientViewHolder{
        TextView textView;
    }


}
