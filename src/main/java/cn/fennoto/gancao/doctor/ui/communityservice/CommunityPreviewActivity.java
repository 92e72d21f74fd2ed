/*
 * Shows a read-only summary of a community prescription draft and submits it. Every value comes
 * from CommunityPrefs. fillPreview writes the patient fields, herb rows, amounts, fees and photos
 * into the bound views, and initViews then creates the ReplyPresenter and wires the clicks. Submit
 * reads the same stored values again and hands them to the presenter, which answers through
 * setData. The photo path array that showPhotos fills is reused when a thumbnail is tapped to open
 * the full-screen pager.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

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
import cn.fennoto.gancao.doctor.im.chat.ChatActivity;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.PreviewTransfer;
import cn.fennoto.gancao.doctor.presenter.ReplyPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ReplyPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as its own click listener and as the DataView that the presenter reports submit results
 * to.
 */
public class CommunityPreviewActivity extends SwipeBackActivity implements View.OnClickListener,DataView<Object> {
    public static final String PREVIEW_EXTRA = "preview";
    private ReplyPresenter presenter;
    @Bind(R.id.back)
    Button mBack;
    @Bind(R.id.submit)
    Button mSubmit;

    @Bind(R.id.name)
    TextView mName;//患者姓名
    @Bind(R.id.sex)
    TextView mSex;//患者性别
    @Bind(R.id.age)
    TextView mAge;//患者年龄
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
    TextView tvTreatmentType;
    @Bind(R.id.tvOther)
    TextView tvOther;
    @Bind(R.id.advice_two)
    TextView mAdviceTwo;
    @Bind(R.id.money_delivery)
    TextView money_delivery;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.money_doctor)
    TextView mMoneyDoctor;//咨询费
    @Bind(R.id.money_recipe)
    TextView mMoneyRecipe;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2)
    ImageView mPhoto2;
    @Bind(R.id.photo3)
    ImageView mPhoto3;
    @Bind(R.id.photo4)
    ImageView mPhoto4;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_daijian)
    TextView tv_daijian;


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
     * Read from the launching intent's CONSULT_ID extra in onCreate and sent unchanged with the
     * submit call. It is null when the extra is absent.
     */
    private String consultId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_preview_community);
        // Views must be bound before fillPreview runs, because it writes straight into them.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        App.getInstance().addCommunityActivity(this);
        TitleBarHelper.getInstance().initTitleBar(this, "预览", R.mipmap.back, new TitleBarBackListener(this));
        consultId = getIntent().getStringExtra(IntentKeys.CONSULT_ID);
        // fillPreview runs before initViews, so the presenter is created after the screen is
        // populated but before any click can reach onClick.
        fillPreview();
        initViews();


    }
    /**
     * Populates every view from the stored draft. Amounts are parsed as floats for display, and
     * empty or zero values fall back to fixed texts.
     */
    private void fillPreview() {
        mName.setText(String.format("患者：%s", CommunityPrefs.getPatientName(this)));
        if (!TextUtils.isEmpty(CommunityPrefs.getSex(this)))
            if (!"3".equals(CommunityPrefs.getSex(this))) {
                mSex.setText(CommunityPrefs.getSex(this).equals("1") ? "男" : "女");
            }
        if (!TextUtils.isEmpty(CommunityPrefs.getAge(this)))
            if (!"0".equals(CommunityPrefs.getAge(this))) {
                mAge.setText(String.format("%s岁", CommunityPrefs.getAge(this)));
            }
        mDescribe.setText(CommunityPrefs.getDescribe(this));
        mResult.setText(CommunityPrefs.getResult(this));

        CommunityPrefs.getPrescriptionJson(this);
        Gson gson=new Gson();
        // The stored JSON is parsed into an ArrayList<Prescription> using the generic type from
        // PrescriptionListToken.
        ArrayList<Prescription> list = gson.fromJson(CommunityPrefs.getPrescriptionJson(this), new PrescriptionListToken(this).getType());

        addPrescriptions(list);

        tv_count.setText(CommunityPrefs.getCount(this));
        tv_day.setText(CommunityPrefs.getDays(this)+"天");
        // Only the exact value "1" counts as decocted. The same test also decides whether the
        // isDaijian marker is shown.
        tv_daijian.setText(CommunityPrefs.getDaijian(this).equals("1")?"代煎":"不代煎");
        if("1".equals(CommunityPrefs.getDaijian(this))){
            isDaijian.setVisibility(View.VISIBLE);
        }else {
            isDaijian.setVisibility(View.GONE);
        }
        mAdviceTwo.setText(String.format("煎服方式：%s", CommunityPrefs.getDecoctMethod(this)));
        String myPrice = CommunityPrefs.getMyPrice(this);
        if (!TextUtils.isEmpty(myPrice)) {
            // Float.parseFloat normalises the text. For example, a stored "30" is shown as
            // "30.0元".
            mMoney.setText(Float.parseFloat(myPrice) + "元");

        }

        String seePrice = CommunityPrefs.getSeePrice(this);
        // An empty fee is turned into "0" so that it takes the 免咨询费 branch below.
        if(seePrice.equals("")){
            seePrice = "0";
        }
        if (!TextUtils.isEmpty(seePrice) && !"0".equals(seePrice)) {
            mMoneyDoctor.setText(Float.parseFloat(seePrice) + "元");
        } else {
            mMoneyDoctor.setText("免咨询费");
        }
        String info = CommunityPrefs.getOtherInfo(this);

        if (!TextUtils.isEmpty(info)) {
            tvOther.setText(info);
        } else {
            tvOther.setText("无");
        }
        String pending = CommunityPrefs.getDeliveryPrice(this);

        // Null, empty, "0" and "0.00" all mean no delivery charge and show the free-shipping text.
        // Any other value is shown as stored, for example "8.5元".
        if (pending != null && !"".equals(pending) && !"0".equals(pending) && !"0.00".equals(pending)) {
            money_delivery.setText(pending + "元");
        } else {
            money_delivery.setText("药费满50元,包邮");
        }
        String transcriptionPrice = CommunityPrefs.getTranscriptionPrice(this);
        if (!TextUtils.isEmpty(transcriptionPrice)) {
            mMoneyRecipe.setText(Float.parseFloat(transcriptionPrice) + "元");
        }
        showPhotos();
        // treatment type "3" shows packaging instead of the decoction options
        if(CommunityPrefs.getTreatmentType(this).equals("3")){
            mAdviceTwo.setText(String.format("包装方式：%s", CommunityPrefs.getPackaging(this)));
            llay1.setVisibility(View.GONE);
            tv_daijian.setVisibility(View.GONE);
            tvTreatmentType.setText("膏方建议：");
        }else{
            llay1.setVisibility(View.VISIBLE);
            tv_daijian.setVisibility(View.VISIBLE);
            // This rewrites the same decoction text set earlier, so mAdviceTwo ends up with
            // packaging text only in the type "3" branch.
            mAdviceTwo.setText(String.format("煎服方式：%s", CommunityPrefs.getDecoctMethod(this)));
        }
    }
    /**
     * Assigned only in showPhotos, and only when the stored photo list is non-empty.
     * openPhotoPager passes the whole array, so the pager indices match the thumbnail order.
     */
    String[] photoPaths;

    private void showPhotos() {
        String[] photos = CommunityPrefs.getPhotos(this).split(",");
        // split(",") on an empty string returns one empty element, so an empty photo list is
        // caught by the photos[0] check rather than by the length check.
        if (photos.length <= 0 || "".equals(photos[0])) {
            mImage.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        } else {
            // The photo list decides whether the block is shown at all. The thumbnails, however,
            // are loaded from the separate path list, and empty entries are skipped.
            photoPaths = CommunityPrefs.getPhotoPaths(this).split(",");
            for (int i = 0; i < photoPaths.length; i++) {
                if (!"".equals(photoPaths[i])) {
                    DrawableUtils.loadImage(this, photoPaths[i], getPhotoView(i));
                    getPhotoView(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Maps slots 0 to 3 onto the four fixed ImageViews and returns null for any other index.
     */
    private ImageView getPhotoView(int i) {
        if (i == 0) {
            return mPhoto1;
        } else if (i == 1) {
            return mPhoto2;
        } else if (i == 2) {
            return mPhoto3;
        } else if (i == 3) {
            return mPhoto4;
        } else {
            return null;
        }
    }

    @Override
    protected void initViews() {
        presenter = new ReplyPresenterImpl(this);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        imgRe.setOnClickListener(this);

    }
    // herbs are laid out two per row
    private void addPrescriptions(ArrayList<Prescription> list) {
        tvTotle.setText("" + list.size());
        // Rows are built in pairs. For 5 herbs the loop runs i = 0, 1, 2 and gives the rows (0,1),
        // (2,3) and (4,null). The herb count is shown first.
        for (int i = 0; i * 2 < list.size(); i++) {
            if (i * 2 + 1 < list.size()) {
                addHerbRow(list.get(i * 2), list.get(i * 2 + 1));
            } else {
                addHerbRow(list.get(i * 2), null);
            }
        }
    }
    /**
     * Inflates one preview row and fills the left half and the right half independently. A null
     * herb leaves its half with the layout's own content.
     */
    private void addHerbRow(Prescription herb1, Prescription herb2) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (herb1 != null) {
            TextView name1 = (TextView) item.findViewById(R.id.name1);
            TextView k1 = (TextView) item.findViewById(R.id.k1);
            TextView e1 = (TextView) item.findViewById(R.id.note1);
            String name1Text = herb1.getT();
            // Names longer than 5 characters keep their first 3 and last 2 characters. A
            // 7-character name "abcdefg" becomes "abc...fg".
            name1Text = name1Text.length() > 5 ? name1Text.substring(0, 3) + "..." + name1Text.substring(name1Text.length() - 2, name1Text.length()) : name1Text;
            name1.setText(name1Text + ":");
            k1.setText(herb1.getK() + herb1.getU());
            e1.setText(herb1.getB());
        }
        if (herb2 != null) {
            TextView name2 = (TextView) item.findViewById(R.id.name2);
            TextView k2 = (TextView) item.findViewById(R.id.k2);
            TextView e2 = (TextView) item.findViewById(R.id.note2);
            String name2Text = herb2.getT();
            name2Text = name2Text.length() > 5 ? name2Text.substring(0, 3) + "..." + name2Text.substring(name2Text.length() - 2, name2Text.length()) : name2Text;
            name2.setText(name2Text + ":");
            k2.setText(herb2.getK() + herb2.getU());
            e2.setText(herb2.getB());
        }
        mContainer.addView(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the generated binder, which sets every view field back
        // to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.submit:
                // The shared fileName is set to "user" right before get reads "uname" with an
                // empty default, so these two lines must stay in this order.
                CommunityUtils.prefsName = "user";
                String uname=(String) CommunityUtils.get(this,"uname","");
                // Every "x," in the stored photo string is removed before sending. consultId and
                // uname are passed last.
                presenter.submit(CommunityPrefs.getPrescriptionJson(this),CommunityPrefs.getPatientName(this),CommunityPrefs.getAge(this),
                        CommunityPrefs.getSex(this),CommunityPrefs.getPhotos(this).replace("x,",""),
                        CommunityPrefs.getDescribe(this),CommunityPrefs.getResult(this),CommunityPrefs.getCount(this),
                        CommunityPrefs.getDecoctMethod(this),CommunityPrefs.getOtherInfo(this),consultId,uname);

                // Disabled so the draft cannot be submitted twice. Only a setData result whose
                // status is not 1 enables it again.
                mSubmit.setEnabled(false);

                break;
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
            case R.id.imgRe:
                // Closes the activity held in CommunityDecoctMethodActivity.currentActivity, if it
                // was not destroyed yet, and then leaves this screen too.
                if (CommunityDecoctMethodActivity.currentActivity != null) {
                    CommunityDecoctMethodActivity.currentActivity.finish();
                }
                onBackPressed();
                break;
        }
    }
    /**
     * Opens the pager at the tapped index with every stored path and the extra delete set to "1".
     */
    private void openPhotoPager(int which) {
        ArrayList<String> photoList = new ArrayList<>();
        Collections.addAll(photoList, photoPaths);
        Intent intent = new Intent(CommunityPreviewActivity.this, PhotoPagerActivity.class);
        intent.putExtra("current_item", which);
        intent.putExtra("photos", photoList);
        intent.putExtra("delete", "1");
        startActivity(intent);
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof PreviewTransfer) {
            PreviewTransfer preview = (PreviewTransfer) obj;
            // A status other than 1 only re-enables submit. Status 1 shows the message, closes all
            // registered community activities, and leaves the flag and the returned id in
            // ChatActivity's static fields.
            if(preview.getStatus()!=1){
                mSubmit.setEnabled(true);
            }else{
                ToastUtils.show(this,preview.getMsg());
                App.getInstance().finishCommunityActivities();
                ChatActivity.isOkCommunityAdvise=true;
                ChatActivity.ID=preview.getData().getId();
            }
        }
    }



}
