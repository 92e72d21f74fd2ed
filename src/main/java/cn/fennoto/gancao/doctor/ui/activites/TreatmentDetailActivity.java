/*
 * Shows one medication-advice order to a doctor and lets them act on it. onCreate reads the order
 * id and source type from the Intent, init wires the click listeners and asks
 * OrderDetailPresenterImpl to load that order, and showDetail fills the bound views from a
 * TMHistory.Data, using showPhotos for the thumbnails and showHerbs for the two-per-row herb list.
 * The data field is the state every button handler reads. Reopen copies it into prescription
 * preferences, and the reply button sends its order id to FollowUpPresenterImpl, whose FollowUp
 * answer returns through setData to handleFollowUp and startConsult. CommunityUtils.prefsName is a
 * static selector that reopen switches between preference files, so the order of those assignments
 * matters.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.prefs.PrescriptionPreferences;
import cn.fennoto.gancao.doctor.presenter.FollowUpPresenter;
import cn.fennoto.gancao.doctor.presenter.OrderDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.OrderDetailPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserInfoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药建议详情
 */
public class TreatmentDetailActivity extends SwipeBackActivity implements View
        .OnClickListener, DataView {

    /**
     * Intent extra keys; KEY_DATA carries the whole order to TreatmentShareActivity from the share
     * menu.
     */
    public static final String KEY_TREATMENT_DETAIL = "treatmentdetail";
    public static final String KEY_DATA = "data";

    @Bind(R.id.order)
    TextView mOrder;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.sex)
    TextView mSex;
    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.day)
    TextView mDay;
    @Bind(R.id.describe)
    TextView mDescribe;
    @Bind(R.id.result)
    TextView mResult;
    @Bind(R.id.herbs)
    TextView mHerbs;
    @Bind(R.id.tvTreatmentType)
    TextView tvTreatmentType;
    @Bind(R.id.tvOther)
    TextView tvOther;
    @Bind(R.id.isDaijian)
    TextView isDaijian;
    @Bind(R.id.tv_daijian)
    TextView tv_daijian;
    @Bind(R.id.advice_one)
    TextView mAdviceOne;
    @Bind(R.id.advice_two)
    TextView mAdviceTwo;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.money_delivery)
    TextView money_delivery;//快递费
    @Bind(R.id.money_deduction)
    TextView money_deduction;//抵扣信息
    @Bind(R.id.money_doctor)
    TextView mMoneyDoctor;
    @Bind(R.id.money_recipe)
    TextView mMoneyRecipe;
    @Bind(R.id.logistics)
    Button mLogistics;
    @Bind(R.id.reopen)
    Button mReopen;
    @Bind(R.id.backAnswer)
    Button mBackAnswer;
    @Bind(R.id.history)
    Button mHistory;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2)
    ImageView mPhoto2;
    @Bind(R.id.photo3)
    ImageView mPhoto3;
    @Bind(R.id.photo4)
    ImageView mPhoto4;
    @Bind(R.id.payState)
    TextView payState;
    @Bind(R.id.text_image)
    TextView mImage;
    @Bind(R.id.photoContainer)
    LinearLayout photoContainer;//包含照片view容器

    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.rlay1)
    RelativeLayout rlay1;
    @Bind(R.id.rlay2)
    RelativeLayout rlay2;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.llNormal)
    LinearLayout llNormal;
    @Bind(R.id.meng)
    RelativeLayout meng;

    private OrderDetailPresenter detailPresenter;
    private String orderId;//订单号
    /**
     * Source flag from the Intent; only the value "1" makes the share menu appear.
     */
    private String fromType;
    private FollowUpPresenter backAnswerHelper;//医生回复
    /**
     * Order shown on screen; onClick, openPhotoPager and the share menu all dereference or pass
     * it, so it must be set before any of them runs.
     */
    TMHistory.Data data;//用药建议信息
    /**
     * Copied from the order in showDetail; the logistics branch of onClick reads data.getNu()
     * rather than this field.
     */
    private String nu;//物流单号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @Bind field in it
        // and fails on a missing view.
        setContentView(R.layout.activity_treatment_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        TitleBarHelper.getInstance().initTitleBar(this, "用药建议", R.mipmap.back, new
                TitleBackListener4(this));
        // Read before init, because init passes orderId straight to loadDetail; a missing extra
        // gives null.
        orderId = getIntent().getStringExtra(IntentKeys.ORDER_ID);
        fromType = getIntent().getStringExtra(IntentKeys.FROM_TYPE);
        init();
    }


    /**
     * 订单详情信息
     */
    void showDetail(final TMHistory.Data orderDetailInfo) {
        nu = orderDetailInfo.getNu();
        mOrder.setText(String.format("订单号：%s", orderDetailInfo.getPay_orderid()));
        mName.setText(String.format("患者：%s", orderDetailInfo.getPatient_name()));
        // An empty age or "0" leaves the age view unchanged instead of showing "0岁".
        if (!TextUtils.isEmpty(orderDetailInfo.getPatient_age()) && !"0".equals
                (orderDetailInfo.getPatient_age())) {
            mAge.setText(String.format("%s岁", orderDetailInfo.getPatient_age()));
        }

        // An empty gender or "3" leaves the sex view unchanged; otherwise "0" shows 女 and any
        // other value shows 男.
        if (!TextUtils.isEmpty(orderDetailInfo.getPatient_gender()) && !"3".equals
                (orderDetailInfo
                        .getPatient_gender())) {
            mSex.setText(String.format(orderDetailInfo.getPatient_gender().equals("0") ? "女"
                    : "男"));
        }
        mDay.setText(String.format("随访：%s天", orderDetailInfo.getTime_re()));
        // getTimeline is in seconds and DateUtils wants milliseconds, so "1500000000" becomes
        // 1500000000000. Long.valueOf throws NumberFormatException on null or non-numeric text.
        long timeMillis = Long.valueOf(orderDetailInfo.getTimeline()) * 1000;
        mDate.setText(String.format("咨询时间：%s", DateUtils.formatDateTime(this,
                timeMillis, DateUtils.FORMAT_SHOW_YEAR)));
        mDescribe.setText(orderDetailInfo.getDescribe());
        mResult.setText(orderDetailInfo.getResult());
        showPhotos(orderDetailInfo.getPhoto());
        //用药开方
        showHerbs(orderDetailInfo.getContent());
        mAdviceOne.setText("帖数：" + orderDetailInfo.getAmount() + "帖");
        String isDecoction = orderDetailInfo.getIs_decoction();
        // getIs_decoction must be non-null here. "0" shows 不代煎 and also hides the isDaijian label
        // below; any other value shows 代煎 with the label visible.
        tv_daijian.setText(isDecoction.equals("0") ? "不代煎" : "代煎");
        if ("0".equals(orderDetailInfo.getIs_decoction())) {
            isDaijian.setVisibility(View.GONE);
        } else {
            isDaijian.setVisibility(View.VISIBLE);
        }
        // Type "3" hides the decoction block llay1 and shows the packing method. All other types
        // show the doc_advice text, with null turned into an empty string.
        if (orderDetailInfo.getType_id().equals("3")) { //膏方
            llay1.setVisibility(View.GONE);
            mAdviceTwo.setText(String.format("包装方式：%s", orderDetailInfo
                    .getPack()));
            tvTreatmentType.setText("膏方建议：");
        } else {
            llay1.setVisibility(View.VISIBLE);
            String is_decoction = orderDetailInfo.getDoc_advice();
            if (is_decoction == null) {
                is_decoction = "";
            }
            mAdviceTwo.setText(String.format("煎服方式：%s", is_decoction));
        }
        mMoney.setText(orderDetailInfo.getMoney() + "元");
        String moneyDoctor = orderDetailInfo.getMoney_doctor();
        // A zero doctor fee written as "0", "0.0" or "0.00", or an empty one, hides its row.
        // Otherwise the value is parsed as a float, so "12.50" is shown as "12.5元", and
        // non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(moneyDoctor) || "0".equals(moneyDoctor) || "0.0"
                .equals(moneyDoctor) || "0.00".equals(moneyDoctor)) {
            rlay1.setVisibility(View.GONE);
        } else {
            mMoneyDoctor.setText(Float.parseFloat(moneyDoctor) + "元");
        }
        String moneyDelivery = orderDetailInfo.getMoney_delivery();
        // A missing or zero delivery fee shows the free-shipping notice in place of an amount.
        if (moneyDelivery == null || "".equals(moneyDelivery) || "0".equals
                (moneyDelivery) || "0.00".equals(moneyDelivery)) {
            money_delivery.setText("药费满50元,包邮");
        } else {
            money_delivery.setText(moneyDelivery + "元");
        }
        mMoneyRecipe.setText(orderDetailInfo.getMoney_recipe() + "元");
        String moneyDeduction = orderDetailInfo.getMoney_deduction();
        // The deduction row is hidden for a zero or empty amount; otherwise the row shows the
        // deduction notes text, not the amount itself.
        if (TextUtils.isEmpty(moneyDeduction) || "0.00".equals(moneyDeduction)
                || "0.0".equals(moneyDeduction) || "0".equals(moneyDeduction)) {
            rlay2.setVisibility(View.GONE);
        } else {
            money_deduction.setText(orderDetailInfo.getNotes_deduction());
        }
        if (!TextUtils.isEmpty(orderDetailInfo.getOthers())) {
            tvOther.setText(orderDetailInfo.getOthers());
        } else {
            tvOther.setText("无");
        }
        // Only pay status "1" switches the label to the paid text and gives both label and amount
        // the tv_hint colour; other statuses keep the layout defaults.
        if (orderDetailInfo.getStatus_pay().equals("1")) {
            payState.setText("已  付:");
            payState.setTextColor(getResources().getColor(R.color.tv_hint));
            mMoney.setTextColor(getResources().getColor(R.color.tv_hint));
        }
    }

    @Override
    protected void init() {
        // All four photo views get the listener even when hidden; onClick maps each one to a pager
        // index.
        mLogistics.setOnClickListener(this);
        mReopen.setOnClickListener(this);
        mBackAnswer.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        //初始化接口
        detailPresenter = new OrderDetailPresenterImpl(new DetailCallback2(this));
        //获取订单详情信息
        detailPresenter.loadHistory(orderId);
        // Passes this activity as the DataView, so follow-up results come back through setData.
        backAnswerHelper = new FollowUpPresenterImpl(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //fromType为"1"时显示分享
        if ("1".equals(fromType)) {
            getMenuInflater().inflate(R.menu.menu_share_text, menu);
        }
        // Returns true in both cases; when fromType is not "1" the menu simply has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_text: // 分享
                Intent intent = new Intent(this, TreatmentShareActivity.class);
                // data is passed as one extra under KEY_DATA; if it is still null, the share
                // screen receives null.
                intent.putExtra(KEY_DATA, data);
                startActivity(intent);
                break;
        }

        // Every item, including share, still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化添加患者照片
     *
     * @param photoraw 路径列表
     */
    private void showPhotos(List<String> photoraw) {
        // A null list hides both the photo label and its container; an empty list leaves them
        // visible with no thumbnails.
        if (photoraw != null) {
            ImageView target;
            for (int i = 0; i < photoraw.size(); i++) {
                // Only the first four paths get a view, and later entries match no case. Slot one
                // is never made visible here, unlike slots two to four.
                switch (i) {
                    case 0:
                        target = mPhoto1;
                        loadPhoto(photoraw, i, target);
                        break;
                    case 1:
                        target = mPhoto2;
                        loadPhoto(photoraw, i, target);
                        target.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        target = mPhoto3;
                        loadPhoto(photoraw, i, target);
                        target.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        target = mPhoto4;
                        loadPhoto(photoraw, i, target);
                        target.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            mImage.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        }
    }

    private void loadPhoto(List<String> photoraw, int i, ImageView target) {
        // Stored paths are relative and get the upload host prefixed. openPhotoPager builds the
        // same URLs, so the two must change together.
        String photo = App.uploadUrl + photoraw.get(i);
        // Requests RGB_565 bitmaps, which use two bytes per pixel instead of four.
        com.squareup.picasso.Picasso.with(this).load(photo).config(Bitmap.Config.RGB_565).into(target);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, so nothing may touch them after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The photo views map to pager indexes 0 to 3, matching the slot order in showPhotos.
        switch (v.getId()) {
            case R.id.photo1:
                openPhotoPager(0);
                break;
            case R.id.photo2:
                openPhotoPager(1);
                break;
            case R.id.photo3:
                openPhotoPager(2);
                break;
            case R.id.photo4:
                openPhotoPager(3);
                break;
            case R.id.history:
                //历史订单
                startActivity(new Intent(this, SearchActivity.class).putExtra("search", data
                        .getPhone()));
                break;
            case R.id.reopen:
                // A check status of "2" stops the reopen with a toast before any preference is
                // written.
                if (CommunityUtils.getCheckStatus(this).equals("2")) {
                    ToastUtils.show(this, "您的资料正在审核");
                    return;
                }
                //重新处方
                PrescriptionPreferences.save(this, data);
                //标记当前跳转类型
                saveTransferType("2");
                Intent intent = new Intent();
                // saveTransferType just left the static prefsName on "transfer", so it must be set
                // back to "user" before the recipe flag is read, or the flag would come from the
                // wrong file.
                CommunityUtils.prefsName = "user";
                String flags = (String) CommunityUtils.getParam(this, "recipe", "0");
                // A recipe flag of "1" opens the tabbed prescription screen; the default "0"
                // starts at adding a patient.
                if ("1".equals(flags)) {
                    intent.setClass(this, TabPrescriptActivity.class);
                } else {
                    intent.setClass(this, AddPatientActivity.class);
                }
                //膏方咨询单
                if ("3".equals(data.getType_id())) {
                    // Tells the next screen that the reopened order is of type "3".
                    intent.putExtra("flag", "setTypeid3");
                }
                intent.putExtra("huifang", "reopen");
                startActivity(intent);
                break;
            case R.id.backAnswer:
                //回复用户
                backAnswerHelper.loadFollowUp(data.getPay_orderid());
                break;
            case R.id.logistics:
                //查看物流
                if (data.getNu() == null || ("").equals(data.getNu()) || "0".equals
                        (data.getNu())) {
                    // Reached for a null, empty or "0" tracking number.
                    ToastUtils.show(TreatmentDetailActivity.this, "暂无物流信息");
                } else {
                    // Any other tracking number is appended to the logistics page address and
                    // opened in the web-view screen.
                    Intent logistics = new Intent(this, OnlyWebviewActivity.class);
                    logistics.putExtra("weburl", "http://203.0.113.10/nu_delivery/index/"
                            + (data.getNu()));
                    logistics.putExtra("title", "查看物流结果");
                    startActivity(logistics);
                }
                break;
        }
    }


    /**
     * 查看图片
     */
    private void openPhotoPager(int index) {
        // Builds full URLs for every stored path, not only the four thumbnails, so the pager gets
        // all photos; index selects the starting page.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < data.getPhoto().size(); i++) {
            list.add(App.uploadUrl + data.getPhoto().get(i));
        }
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", index);
        intent.putExtra("photos", list);
        intent.putExtra("delete", "1");
        startActivity(intent);
    }


    private String buildHerbText(List<cn.fennoto.gancao.doctor.models.entity.Prescription> contents) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (cn.fennoto.gancao.doctor.models.entity.Prescription content : contents) {
            count++;
            sb.append("\t");
            sb.append(content.getT() + ":");
            sb.append("\t");
            sb.append(content.getK());
            sb.append(content.getU());
            sb.append("\t");
            sb.append(content.getB());
            if (count % 2 == 0) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    /**
     * 处方一行两名代表
     */
    private void showHerbs(List<cn.fennoto.gancao.doctor.models.entity.Prescription> contents) {
        // Null or empty contents add no rows.
        if (contents != null) {
            if (contents.size() > 0) {
                // Runs once per pair, with the bound (size-1)/2 rounding down. Five entries give i
                // = 0, 1, 2 with pairs (0,1), (2,3) and (4,null); four entries give i = 0, 1 with
                // pairs (0,1) and (2,3).
                for (int i = 0; i <= (contents.size() - 1) / 2; i++) {
                    if ((i * 2) + 1 < contents.size()) {
                        addHerbRow(contents.get(i * 2), contents.get((i * 2) + 1));
                    } else {
                        addHerbRow(contents.get(i * 2), null);
                    }
                }
            }
        }
    }


    private void addHerbRow(cn.fennoto.gancao.doctor.models.entity.Prescription c1, cn.fennoto.gancao.doctor.models.entity.Prescription c2) {
        // Each call inflates a fresh row and appends it to mContainer. Nothing clears the
        // container, so running showHerbs again adds every row a second time.
        View v =
                LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (c1 != null) {
            TextView name = (TextView) v.findViewById(R.id.name1);
            TextView k = (TextView) v.findViewById(R.id.k1);
            TextView b = (TextView) v.findViewById(R.id.note1);
            String tName = c1.getT();
            // Values of getT longer than five characters keep their first three and last two
            // characters around "...", so a seven-character ABCDEFG shows as ABC...FG. getT must
            // not return null.
            if (tName.length() > 5) {
                tName = tName.substring(0, 3) + "..." + tName.substring(tName.length
                        () - 2, tName.length());
            }
            name.setText(tName + ":");
            k.setText(c1.getK() + c1.getU());
            b.setText(c1.getB());
        }
        // c2 is null only for the last row of an odd-length list, which leaves the right half of
        // that row at its layout defaults.
        if (c2 != null) {
            TextView name = (TextView) v.findViewById(R.id.name2);
            TextView k = (TextView) v.findViewById(R.id.k2);
            TextView b = (TextView) v.findViewById(R.id.note2);
            String tName = c2.getT();
            if (tName.length() > 5) {
                tName = tName.substring(0, 3) + "..." + tName.substring(tName.length
                        () - 2, tName.length());
            }
            name.setText(tName + ":");
            k.setText(c2.getK() + c2.getU());
            b.setText(c2.getB());
        }
        mContainer.addView(v);
    }


    /**
     * 保存数据传输标记
     */

    private void saveTransferType(String type) {
        // prefsName is static and stays "transfer" after this call; code that reads other
        // preferences must reset it first, as the reopen branch does.
        CommunityUtils.prefsName = "transfer";
        CommunityUtils.setParam(this, "type", type);
    }

    @Override
    public void setData(Object data) {
        // Any object other than a FollowUp throws ClassCastException here.
        FollowUp followUp = (FollowUp) data;
        handleFollowUp(followUp);
    }

    public void handleFollowUp(FollowUp followUp) {
        // A flag of 1 allows the consultation; any other flag only shows a toast.
        if (1 == followUp.getData().getFlag()) {
            // Consult type is always 2 when started from this screen.
            startConsult(followUp.getData().getUser_easename(), followUp.getData().getOrderid(), 2);
        } else {
            Toast.makeText(this, "当前时间不能进行咨询", Toast
                    .LENGTH_LONG).show();
        }
    }

    private void startConsult(String userEaseName, String orderid, int consult_type) {
        // Only an online status of "1" loads user info for userEaseName and hands it to
        // ConsultCallback with the order id and type; otherwise the online_msg string is shown.
        if ("1".equals(App.getOnlineStatus())) {
            new UserInfoLoader(userEaseName, new ConsultCallback(this, orderid, consult_type));
        } else {
            Toast.makeText(this, R.string.online_msg, Toast.LENGTH_LONG).show();
        }
    }
}
