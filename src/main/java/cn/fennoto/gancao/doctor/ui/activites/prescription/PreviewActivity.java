/*
 * Shows a read-only summary of a prescription that is being built, taking every value from
 * PatientStore, and sends it off when the doctor confirms. onCreate binds the views and sets the
 * toolbar. It then calls populateFields, which fills in the patient details, herb rows, fees and
 * photos, and initListeners, which creates the presenter and wires up clicks. loadPhotos leaves
 * photoPaths behind for openPhotoPager to read when a photo is tapped. The submit button hands the
 * stored values to TreatmentPresenter, which reports back through onSubmitSuccess, and that method
 * returns to MainActivity and closes this screen.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.TreatmentPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.TreatmentPresenter;
import cn.fennoto.gancao.doctor.utils.FileUtils;
import cn.fennoto.gancao.doctor.utils.MoneyFormatter;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtil;
import cn.fennoto.gancao.doctor.models.store.PatientStore;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.TreatmentResult;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

/**
 * One onClick serves every button and photo through View.OnClickListener, and
 * GenericView<TreatmentResult> is the callback type the presenter uses to report a completed
 * submit.
 */
public class PreviewActivity extends SwipeBackActivity implements View.OnClickListener, GenericView<TreatmentResult> {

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
    @Bind(R.id.advice_two)
    TextView mAdviceTwo;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.money_doctor)
    TextView mMoneyDoctor;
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

    /**
     * Created in initListeners, which runs before any click listener is attached, so the submit
     * branch in onClick always finds it set.
     */
    private TreatmentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before ButterKnife.bind looks up the @Bind ids, and
        // populateFields must run after bind because it writes into those views.
        setContentView(R.layout.activity_new_preview);
        ButterKnife.bind(this);
        NavigationHelper.getInstance().setupToolbar(this, "预览", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        populateFields();
        initListeners();
    }


    private void populateFields() {
        mName.setText(String.format("%s", "名字：" + PatientStore.getName(this)));
        // An empty sex or "3" leaves the view with its layout text. Otherwise "1" shows 男 and any
        // other value shows 女.
        if (!TextUtils.isEmpty(PatientStore.getSex(this)) && !"3".equals(PatientStore.getSex(this))) {
            mSex.setText(String.format("%s", "性别：" + ((PatientStore.getSex(PreviewActivity.this).equals("1") ? "男" : "女"))));//sex
        }
        // An empty age or "0" leaves the view untouched. Otherwise, for example, "35" becomes
        // "年龄：35岁".
        if (!TextUtils.isEmpty(PatientStore.getAge(this)) && !"0".equals(PatientStore.getAge(this))) {
            mAge.setText(String.format("%s", "年龄：" + PatientStore.getAge(this) + "岁"));
        }
        mDescribe.setText(PatientStore.getDescribe(this));
        mResult.setText(PatientStore.getResult(this));
        // The herbs are stored as a JSON array, and the TypeToken keeps the Prescription element
        // type so Gson builds typed objects instead of maps.
        ArrayList<Prescription> prescriptions = new Gson().fromJson(PatientStore.getHerbsJson(this),
                new TypeToken<ArrayList<Prescription>>() {
                }.getType());
        addHerbRows(prescriptions);
        tv_count.setText(PatientStore.getCount(this));
        tv_day.setText(PatientStore.getDays(this) + "天");
        // Shows 代煎 only when the stored flag is exactly "1" and is blank for anything else.
        tv_daijian.setText(PatientStore.getDaijian(this).equals("1") ? "代煎" : "");

        mAdviceTwo.setText(String.format("%s", "煎服方式：" + PatientStore.getDecoction(this)));
        String bl = PatientStore.getTotalPrice(this);
        if (PatientStore.getConsultFee(this).equals("")) {
        }
        // The price is parsed to a float before being concatenated, so a stored "120" reaches
        // MoneyFormatter as "总价：120.0元".
        float money = Float.parseFloat(bl);
        mMoney.setText(MoneyFormatter.format(String.format("%s", "总价：" + money + "元")));
        // The consult fee row is hidden when the value is empty or "0". Otherwise it is parsed
        // like the total price, so "30" becomes "咨询费：30.0元".
        if (!TextUtils.isEmpty(PatientStore.getConsultFee(this)) && !"0".equals(PatientStore.getConsultFee(this))) {
            mMoneyDoctor.setText(MoneyFormatter.format(String.format("%s",
                    "咨询费：" + Float.parseFloat(PatientStore.getConsultFee(this)) + "元")));
        }else{
            mMoneyDoctor.setVisibility(View.GONE);
        }
        // This branch has no else, so an empty recipe fee leaves the row visible with its layout
        // text.
        if (!TextUtils.isEmpty(PatientStore.getRecipeFee(this))) {
            mMoneyRecipe.setText(MoneyFormatter.format(String.format("%s",
                    "药费：" + Float.parseFloat(PatientStore.getRecipeFee(this)) + "元")));
        }



        loadPhotos();
        // Whichever text is chosen here replaces the decoction text set earlier. Dosage form "3"
        // shows the packaging, and every other value shows the decoction method.
        if(PatientStore.getDosageForm(this).equals("3"))
        {
            mAdviceTwo.setText(String.format("%s", "包装方式：" + PatientStore.getPackaging(this)));
        }else{
            mAdviceTwo.setText(String.format("%s", "煎服方式：" + PatientStore.getDecoction(this)));
        }
    }


    /**
     * Holds the local file path for each photo slot, filled only by loadPhotos when there are
     * photos, and read by openPhotoPager using the same slot index.
     */
    List<String> photoPaths;

    /**
     * Shows up to four photo slots. For each slot it prefers a local file and falls back to
     * loading the uploaded picture name through Picasso.
     */
    private void loadPhotos() {
        String photos = PatientStore.getPhotos(this);
        // A photo string with no comma, or with all four slots marked "x", hides both the photo
        // label and its container.
        if (PatientStore.getPhotos(this).contains(",") && !"x,x,x,x,".equals(photos)) {
            // The three lists run in parallel by slot index. String.split drops trailing empty
            // strings, so "a,b," becomes [a, b], and the other two lists need an entry for every
            // index that photos1 has.
            List<String> photos1 = new ArrayList<String>(Arrays.asList(PatientStore.getPhotos(this).split(",")));
            List<String> picname = new ArrayList<String>(Arrays.asList(PatientStore.getPictureNames(this).split(",")));
            photoPaths = new ArrayList<String>(Arrays.asList(PatientStore.getLocalPhotoPaths(this).split(",")));
            for (int i = 0; i < photos1.size(); i++) {
                // A slot marked "x" is skipped, and its ImageView keeps the visibility set in the
                // layout.
                if (!"x".equals(photos1.get(i))) {
                    // no local file for this slot: fall back to the uploaded picture
                    if ("x".equals(photoPaths.get(i)) || "".equals(photoPaths.get(i))) {
                        // If neither a local path nor an uploaded name can be used, the slot stays
                        // as it is in the layout.
                        if (!"x".equals(picname.get(i)) && !"".equals(picname.get(i))) {
                            ImageView photoView = getPhotoView(i);
                            photoView.setVisibility(View.VISIBLE);
                            Picasso.with(PreviewActivity.this)
                                    .load("http://upload.clinic-app.example/" + picname.get(i))
                                    .config(Bitmap.Config.RGB_565)
                                    .into(photoView);
                        }
                    } else {
                        ImageView photoView = getPhotoView(i);
                        // The stored path goes through FileUtils.INSTANCE.resolvePath and is
                        // wrapped as a file URI, so the image is read from local storage.
                        photoView.setImageURI(Uri.fromFile(new File(FileUtils.INSTANCE.resolvePath(photoPaths.get(i)))));
                        photoView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            mImage.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps slot indexes 0 to 3 onto the four photo views, and any other index returns null.
     */
    private ImageView getPhotoView(int index) {
        return index == 0 ? mPhoto1 : index == 1 ? mPhoto2 : index == 2 ? mPhoto3 : index == 3 ? mPhoto4 : null;
    }


    /**
     * Called from onCreate after populateFields, so the fields are already filled when clicks
     * become possible.
     */
    @Override
    protected void initListeners() {
        presenter = new TreatmentPresenterImpl(this);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
    }

    /**
     * Puts herbs two to a row. With 5 herbs, (5-1)/2 = 2, so i runs 0..2 and the rows are (0,1),
     * (2,3) and (4,null).
     */
    private void addHerbRows(ArrayList<Prescription> prescriptions) {
        for (int i = 0; i * 2 < prescriptions.size() && i <= (prescriptions.size() - 1) / 2; i++) {
            if (i * 2 + 1 < prescriptions.size()) {
                addHerbRow(prescriptions.get(i * 2), prescriptions.get(i * 2 + 1));
            } else {
                addHerbRow(prescriptions.get(i * 2), null);
            }
        }
    }

    /**
     * Either argument may be null, and then that half of the inflated row keeps its layout text.
     * The row is inflated without a parent and added to mContainer in call order.
     */
    private void addHerbRow(Prescription prescription1, Prescription prescription2) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (prescription1 != null) {
            TextView name1 = (TextView) view.findViewById(R.id.name1);
            TextView k1 = (TextView) view.findViewById(R.id.k1);
            TextView note1 = (TextView) view.findViewById(R.id.note1);
            name1.setText(prescription1.getT() + ":");
            k1.setText(prescription1.getK() + prescription1.getU());
            note1.setText(prescription1.getB());
        }

        if (prescription2 != null) {
            TextView name2 = (TextView) view.findViewById(R.id.name2);
            TextView k2 = (TextView) view.findViewById(R.id.k2);
            TextView note2 = (TextView) view.findViewById(R.id.note2);
            name2.setText(prescription2.getT() + ":");
            k2.setText(prescription2.getK() + prescription2.getU());
            note2.setText(prescription2.getB());
        }

        mContainer.addView(view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through without doing anything.
        switch (v.getId()) {
            case R.id.submit:
                String urls = PatientStore.getPhotos(this);
                String trimmedUrls = urls.replace("x,", "");

                // The arguments are positional and must follow submitTreatment's parameter order.
                // Every "x," is removed from the photo string, so "a,x,b,x," is sent as "a,b,".
                presenter.submitTreatment(PatientStore.getPhone(this),
                        SharedPrefs.getDoctorId(PreviewActivity.this),
                        PatientStore.getHerbsJson(this),
                        PatientStore.getDays(this),
                        PatientStore.getName(this),
                        PatientStore.getAge(this),
                        PatientStore.getSex(this),
                        PatientStore.getPhotos(this).replace("x,", ""),
                        PatientStore.getDescribe(this),
                        PatientStore.getResult(this),
                        PatientStore.getDaijian(this),
                        PatientStore.getCount(this),
                        PatientStore.getDecoction(this),
                        PatientStore.getDosageForm(this),
                        PatientStore.getPackaging(this),
                        PatientStore.getOrderExtra(this)
                );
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
            case R.id.back:
                onBackPressed();
                break;
        }

    }

    /**
     * Opens the photo pager on a single photo, the local path stored for the tapped slot, or the
     * uploaded picture when the slot has no local path.
     */
    private void openPhotoPager(int index) {
        ArrayList<String> photos = new ArrayList<>();
        String path = photoPaths.get(index);
        if ("x".equals(path) || "".equals(path)) {
            path = "http://upload.clinic-app.example/" + PatientStore.getPictureNames(this).split(",")[index];
        }
        photos.add(path);
        Intent intent = new Intent(PreviewActivity.this, PhotoPagerActivity.class);
        // The list holds only one entry, so the pager always starts at position 0.
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", photos);
        startActivity(intent);
    }

    @Override
    public void onSubmitSuccess(TreatmentResult treatmentResult) {
        ToastUtil.show(PreviewActivity.this, treatmentResult.getMsg());
        Intent intent = new Intent();
        intent.setClass(PreviewActivity.this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and removes the activities
        // stacked above it. The page extra is passed along to that instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page", "3");
        startActivity(intent);
        // The static refreshAction is assigned first so it is already in place when refresh runs.
        SharedPrefs.prefsName = "transfer";
        SharedPrefs.refresh(PreviewActivity.this);
        // Finishing here keeps this preview from staying in the back stack after a successful
        // submit.
        PreviewActivity.this.finish();
    }
}
