/*
 * Shows a read-only preview of a prescription that was assembled earlier and saved in
 * PrescriptionPreferences, then submits it. onCreate binds the views and fills them from the
 * preferences through showInfo, which in turn calls showPrescriptions and showPhotos. Only after
 * that does initViews wire the click handlers. Tapping submit sends every stored value to the
 * presenter and disables the button. The presenter answers through setData, and handleStatus
 * either re-enables the button or moves on to the treatment history screen, while the photoPaths
 * field carries the paths from showPhotos to openPhotoViewer.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.PrescriptionPreferences;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.presenter.PrescriptCommitPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptCommitPresenterImpl;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class PreviewActivity extends SwipeBackActivity implements View.OnClickListener, DataView {

    /**
     * Value of the "from" extra that handleStatus puts on the TreatmentHistoryActivity intent.
     */
    public static final String FROM_PREVIEW = "preview";
    @Bind(R.id.back)
    Button mBack;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.sex)
    TextView mSex;
    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.day)
    TextView mDay;
    @Bind(R.id.describe)
    TextView mDescribe;
    @Bind(R.id.result)
    TextView mResult;
    @Bind(R.id.herbs)
    TextView mHerbs;
    @Bind(R.id.tvTotle)
    TextView tvTotle;
    @Bind(R.id.isDaijian)
    TextView isDaijian;
    @Bind(R.id.tvTreatmentType)
    TextView  tvTreatmentType;
    @Bind(R.id.tvOther)
    TextView  tvOther;
    @Bind(R.id.advice_two)
    TextView  mAdviceTwo;
    @Bind(R.id.money_delivery)
    TextView  money_delivery;
    @Bind(R.id.money)
    TextView  mMoney;
    @Bind(R.id.money_doctor)
    TextView  mMoneyDoctor;
    @Bind(R.id.money_recipe)
    TextView  mMoneyRecipe;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2)
    ImageView mPhoto2;
    @Bind(R.id.photo3)
    ImageView mPhoto3;
    @Bind(R.id.photo4)
    ImageView mPhoto4;
    @Bind(R.id.tv_count)
    TextView  tv_count;
    @Bind(R.id.tv_day)
    TextView  tv_day;
    @Bind(R.id.tv_daijian)
    TextView  tv_daijian;
    @Bind(R.id.text_image)
    TextView mImage;

    @Bind(R.id.photoContainer)
    LinearLayout photoContainer;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.rlay1)
    RelativeLayout rlay1;
    @Bind(R.id.imgRe)
    ImageView imgRe;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    /**
     * Paths split from PrescriptionPreferences.getPhotoPaths by showPhotos; it stays null when no
     * photos are stored, and openPhotoViewer passes it on as it is.
     */
    String[] photoPaths;
    /**
     * Created in initViews, so it exists before any tap can reach onClick.
     */
    private PrescriptCommitPresenter presenter;

    /**
     * DataView callback for the presenter's result; the object is cast to Status, so the presenter
     * must deliver a Status here.
     */
    @Override
    public void setData(Object data) {
        handleStatus((Status) data);
    }

    /**
     * ButterKnife.bind must come after setContentView and before showInfo, because showInfo writes
     * into the bound fields; initViews runs last and creates the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_preview);
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        TitleBarHelper.getInstance().setup(this, "预览", R.mipmap.back, new PreviewBackListener(this));
        showInfo();
        initViews();
    }

    /**
     * 显示处方相关信息
     */
    private void showInfo() {

        mName.setText(String.format("患者：%s", PrescriptionPreferences.getPatientName(this)));

        // An empty sex or the value "3" leaves the field blank; "1" shows male and any other value
        // shows female.
        if (!TextUtils.isEmpty(PrescriptionPreferences.getSex(this)) && !"3".equals(PrescriptionPreferences.getSex(this))) {
            mSex.setText(PrescriptionPreferences.getSex(this).equals("1") ? "男" : "女");
        }
        // An empty age or "0" is treated as unknown and is not shown.
        if (!TextUtils.isEmpty(PrescriptionPreferences.getAge(this)) && !"0".equals(PrescriptionPreferences.getAge(this))) {
            mAge.setText(String.format("%s岁", PrescriptionPreferences.getAge(this)));
        }
        mDescribe.setText(PrescriptionPreferences.getDescribe(this));
        mResult.setText(PrescriptionPreferences.getResult(this));
        PrescriptionPreferences.getPrescriptionJson(this);
        Gson gson = new Gson();
        // Gson needs the full generic Type, supplied by PrescriptionListType, to build the
        // ArrayList<Prescription> from the stored JSON.
        Type type = new PrescriptionListType(this).getType();
        String data = PrescriptionPreferences.getPrescriptionJson(this);
        ArrayList<Prescription> prescriptions = gson.fromJson(data, type);
        showPrescriptions(prescriptions);
        tv_count.setText(PrescriptionPreferences.getCount(this));
        tv_day.setText(PrescriptionPreferences.getDays(this) + "天");
        // The daijian flag "1" sets both this text and the visibility of the isDaijian label just
        // below.
        tv_daijian.setText(PrescriptionPreferences.getDaijian(this).equals("1") ? "代煎" : "不代煎");
        if ("1".equals(PrescriptionPreferences.getDaijian(this))) {
            isDaijian.setVisibility(View.VISIBLE);
        } else {
            isDaijian.setVisibility(View.GONE);
        }
        // This is written here and rewritten at the end of showInfo, where treatment type "3"
        // replaces it with the packaging method.
        mAdviceTwo.setText(String.format("煎服方式：%s", PrescriptionPreferences.getDecoctMethod(this)));

        String money = PrescriptionPreferences.getMoney(this);
        if (!TextUtils.isEmpty(money)) {
            // Parsing through Float normalises the stored text, so "12" is shown as "12.0元".
            mMoney.setText(Float.parseFloat(money) + "元");
        }
        String v = PrescriptionPreferences.getDoctorMoney(this);
        // An empty doctor fee becomes "0", which the next check turns into the free-consultation
        // text; a value such as "30" shows as "30.0元".
        if (v.equals("")) {
            v = "0";
        }
        if (!TextUtils.isEmpty(v) && !"0".equals(v)) {
            mMoneyDoctor.setText(Float.parseFloat(v) + "元");
        } else {
            mMoneyDoctor.setText("免咨询费");
        }

        String wtvOther = PrescriptionPreferences.getOther(this);
        if (!TextUtils.isEmpty(wtvOther)) {
            tvOther.setText("" + wtvOther);
        } else {
            tvOther.setText("无");
        }
        String mymoney_delivery = PrescriptionPreferences.getDeliveryMoney(this);
        // Null, empty, "0" and "0.00" all count as no delivery fee and show the free-shipping
        // notice instead of an amount.
        if (mymoney_delivery != null && !"".equals(mymoney_delivery) && !"0".equals(mymoney_delivery) && !"0.00".equals(mymoney_delivery)) {
            money_delivery.setText(mymoney_delivery + "元");
        } else {
            money_delivery.setText("药费满50元,包邮");
        }
        if (!TextUtils.isEmpty(PrescriptionPreferences.getRecipeMoney(this))) {
            mMoneyRecipe.setText(Float.parseFloat(PrescriptionPreferences.getRecipeMoney(this)) + "元");
        }
        showPhotos();

        // Treatment type "3" hides the llay1 block and the daijian text, shows the packaging
        // method and changes the label; every other type shows both views and the decoction
        // method.
        if (PrescriptionPreferences.getTreatmentType(this).equals("3")) {
            mAdviceTwo.setText(String.format("包装方式：%s", PrescriptionPreferences.getPackageMethod(this)));
            llay1.setVisibility(View.GONE);
            tv_daijian.setVisibility(View.GONE);
            tvTreatmentType.setText("膏方建议：");
        } else {
            llay1.setVisibility(View.VISIBLE);
            tv_daijian.setVisibility(View.VISIBLE);

            mAdviceTwo.setText(String.format("煎服方式：%s", PrescriptionPreferences.getDecoctMethod(this)));
        }
    }

    private void showPhotos() {
        String[] photos = PrescriptionPreferences.getPhotos(this).split(",");
        // Splitting an empty string yields one empty element, so the check on photos[0] is what
        // detects that there are no photos. The paths then come from getPhotoPaths rather than
        // getPhotos, and each non-empty entry i is loaded into image slot i.
        if (photos.length > 0 && !"".equals(photos[0])) {
            photoPaths = PrescriptionPreferences.getPhotoPaths(this).split(",");
            for (int i = 0; i < photoPaths.length; i++) {
                if (!"".equals(photoPaths[i])) {
                    DrawableUtils.load(this, photoPaths[i], getPhotoView(i));
                    getPhotoView(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no photos, both the caption and the container are hidden, so no photo view can
            // be tapped while photoPaths is unset.
            mImage.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps index 0 to 3 onto the four photo views in order; onClick passes the same index to
     * openPhotoViewer.
     */
    private ImageView getPhotoView(int which) {
        return which == 0
                ? mPhoto1 : which == 1
                ? mPhoto2 : which == 2
                ? mPhoto3 : which == 3
                ? mPhoto4 : null;
    }

    @Override
    protected void initViews() {
        presenter = new PrescriptCommitPresenterImpl(this);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        imgRe.setOnClickListener(this);
    }

    private void showPrescriptions(ArrayList<Prescription> prescriptions) {
        tvTotle.setText(prescriptions.size() + "");
        // Lays the list out two per row, with the loop running i from 0 to (size-1)/2; an odd last
        // item gets a row with an empty right half. For 5 items, (5-1)/2 = 2, which gives rows
        // (0,1), (2,3) and (4, null).
        for (int i = 0; i <= (prescriptions.size() - 1) / 2; i++) {
            if (2 * i + 1 >= prescriptions.size()) {
                addPrescriptionRow(prescriptions.get(2 * i), null);
            } else {
                addPrescriptionRow(prescriptions.get(2 * i), prescriptions.get(2 * i + 1));
            }
        }
    }

    private void addPrescriptionRow(Prescription p1, Prescription p2) {
        // Each call inflates a fresh item_herbs_preview row and appends it to the end of
        // mContainer, so rows appear in list order.
        View view = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (p1 != null) {
            TextView name1 = (TextView) view.findViewById(R.id.name1);
            TextView useNum1 = (TextView) view.findViewById(R.id.k1);
            TextView note1 = (TextView) view.findViewById(R.id.note1);
            String mName1 = p1.getT();
            String mx = "...";
            // 限制显示长度
            if (mName1.length() > 5) {
                // Text longer than 5 characters keeps its first 3 and last 2 around "...", so
                // "ABCDEFG" becomes "ABC...FG"; text of up to 5 characters is unchanged.
                mName1 = mName1.substring(0, 3) + mx + mName1.substring(mName1.length() - 2, mName1.length());
            }
            name1.setText(mName1 + ":");
            // getK and getU are joined directly, with no separator.
            useNum1.setText(p1.getK() + p1.getU());
            note1.setText(p1.getB());
        }
        if (p2 != null) {
            TextView name2 = (TextView) view.findViewById(R.id.name2);
            TextView useNum2 = (TextView) view.findViewById(R.id.k2);
            TextView note2 = (TextView) view.findViewById(R.id.note2);
            String mName2 = p2.getT();
            String mx = "...";
            // 限制显示长度
            if (mName2.length() > 5) {
                mName2 = mName2.substring(0, 3) + mx + mName2.substring(mName2.length() - 2, mName2.length());
            }
            name2.setText(mName2 + ":");
            useNum2.setText(p2.getK() + p2.getU());
            note2.setText(p2.getB());
        }
        mContainer.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        {
            // Clears every bound view field through the generated ViewBinder's unbind.
            ButterKnife.unbind(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.imgRe:
                // Finishes the activity held in DecoctMethodActivity.currentInstance, if it was not
                // destroyed yet, and then this one, so both screens close rather than only this
                // one.
                if (DecoctMethodActivity.currentInstance != null) {
                    DecoctMethodActivity.currentInstance.finish();
                }
                onBackPressed();
                break;
            case R.id.submit:
                // Every argument is read fresh from PrescriptionPreferences when the button is
                // tapped, not from the views; every "x," is removed from the photo list before it
                // is sent.
                presenter.commitPrescription(PrescriptionPreferences.getPatientId(this),
                        CommunityUtils.getToken(this),
                        //处方
                        PrescriptionPreferences.getPrescriptionJson(this),
                        //天数
                        PrescriptionPreferences.getDays(this),
                        //名字
                        PrescriptionPreferences.getPatientName(this),
                        //年龄
                        PrescriptionPreferences.getAge(this),
                        //性别
                        PrescriptionPreferences.getSex(this),
                        //照片
                        PrescriptionPreferences.getPhotos(this).replace("x,", ""),
                        PrescriptionPreferences.getDescribe(this),
                        PrescriptionPreferences.getResult(this),
                        //是否代煎(1代表代煎)
                        PrescriptionPreferences.getDaijian(this),
                        //份数
                        PrescriptionPreferences.getCount(this),
                        //煎服方式
                        PrescriptionPreferences.getDecoctMethod(this),
                        PrescriptionPreferences.getTreatmentType(this),
                        PrescriptionPreferences.getPackageMethod(this),
                        PrescriptionPreferences.getPrescriptionFee(this),
                        PrescriptionPreferences.getOther(this),
                        PrescriptionPreferences.getExpressFee(this));
                // The button stays disabled until handleStatus receives a non-success status,
                // which stops a second submission while the request is pending.
                mSubmit.setEnabled(false);
                break;

            case R.id.photo1:
                openPhotoViewer(0);
                break;
            case R.id.photo2:
                openPhotoViewer(1);
                break;
            case R.id.photo3:
                openPhotoViewer(2);
                break;
            case R.id.photo4:
                openPhotoViewer(3);
                break;
        }
    }

    /**
     * 打开图片浏览器
     *
     * @param currentItem 相片序列
     */
    private void openPhotoViewer(int currentItem) {

        ArrayList<String> data = new ArrayList<>();
        // photoPaths is copied into an ArrayList and passed as the "photos" extra, together with
        // the tapped index and a "delete" flag of "1".
        Collections.addAll(data, photoPaths);

        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", currentItem);
        intent.putExtra("photos", data);
        intent.putExtra("delete", "1");
        startActivity(intent);
    }


    public void handleStatus(Status status) {
        // Status 1 means success; any other value only re-enables submit so the user can retry,
        // and no message is shown.
        if (status.getStatus() != 1) {
            mSubmit.setEnabled(true);
            return;
        }
        ToastUtils.show(this, status.getMsg());
        // On success, the server message is shown and TreatmentHistoryActivity opens in a new task
        // with from set to FROM_PREVIEW. CommunityUtils.prefsName is then set to "transfer" before
        // navigate is called, and this screen closes.
        startActivity(new Intent(this, TreatmentHistoryActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("from", FROM_PREVIEW));
        CommunityUtils.prefsName = "transfer";
        CommunityUtils.navigate(this);
        finish();
    }
}
