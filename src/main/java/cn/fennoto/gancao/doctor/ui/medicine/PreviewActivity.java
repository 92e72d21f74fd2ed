/*
 * Shows a read-only preview of a prescription held in RecipeCache, together with up to four
 * attached photos. onCreate binds the views and reads the intent extras, and only then runs
 * initViews and initEvent. initViews turns the cached JSON into herb rows inside mContainer and
 * loads the cached photo paths into the image slots. The "from" extra decides whether back-to-chat
 * controls are shown and whether the screen joins App's chat activity list. The back_chat menu
 * item asks App to finish that list.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChinesePrescription;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPreview;

public class PreviewActivity extends PrescriptSwipeBackActivity implements
        View.OnClickListener, TMHistoryDataView {

    /**
     * These fields stay non-private because PreviewActivity$$ViewBinder assigns and clears them
     * directly.
     */
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.sex)
    TextView mSex;
    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.describe)
    TextView mDescribe;
    @Bind(R.id.result)
    TextView mResult;
    @Bind(R.id.tvTotle)
    TextView tvTotle;
    @Bind(R.id.tvOther)
    TextView tvOther;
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
    @Bind(R.id.ll_photo)
    LinearLayout ll_photo;
    @Bind(R.id.photoContainer)
    LinearLayout photoContainer;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.advice_type)
    TextView advice_type;
    @Bind(R.id.tv_type_advice)
    TextView tv_type_advice;
    @Bind(R.id.timeLine)
    TextView timeLine;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_not_chinese)
    LinearLayout ll_not_chinese;
    @Bind(R.id.tv_unite)
    TextView tv_unite;
    @Bind(R.id.time_deadline)
    TextView time_deadline;
    @Bind(R.id.tvPerweight)
    TextView tvPerweight;
    @Bind(R.id.ll_weight)
    LinearLayout ll_weight;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.money)
    MrLiMoney mMoney;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    @Bind(R.id.ll_per_tie)
    LinearLayout ll_per_tie;
    private Context context;
    private float perWeight;
    private String coupon;
    private String moneyAll;
    /**
     * Filled by loadPhotos only when cached photo ids exist. pickPhotos copies it to open the
     * full-screen viewer.
     */
    String[] photoPaths;

    private PrescriptionPresenter2 presenter;

    public static final String emptyString = "";
    public static final String zeroValue = "0";
    public static final String oneValue = "1";
    private String userId;
    private String couponId;
    private String unusedText;

    public static final String previewType = "preview";
    private String fromSource;
    public static final String ageDefault = "18";
    public static final String maxAge = "18";
    public static final String minAge = "18";
    /**
     * Counts the Chinese-medicine rows added so far. The count is only written to the debug log.
     */
    private int chineseRowCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every required
        // view and throws if any is missing.
        setContentView(R.layout.medicine_new_preview);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        context = this;
        tv_title.setText("预览");
        // The stored integer is kept as its decimal string.
        userId = String.valueOf(SpUtils2.getStoredInt());


        // getStringExtra returns null for an absent extra. Later checks on fromSource compare
        // literal strings against it, so a null source simply matches nothing.
        couponId = getIntent().getStringExtra("coupon_id");
        coupon = getIntent().getStringExtra("COUPON");
        moneyAll = getIntent().getStringExtra("MONEY_ALL");
        fromSource = getIntent().getStringExtra("from");
        // mMoney is prepared before initViews fills the rest of the screen.
        mMoney.initView();
        initViews();
        initEvent();
    }

    /**
     * Lists the herbs the form cached, when it cached any, and the cached photos.
     */
    protected void initViews() {
        // When nothing is cached, no herb rows are added and tvTotle keeps its layout text. Photos
        // are still checked either way.
        String recipesStr = RecipeCache.getContent(this);
        if (!TextUtils.isEmpty(recipesStr)) {
            // The TypeToken keeps the generic element type, so Gson builds Prescription objects
            // rather than untyped maps.
            ArrayList<Prescription> recipes = new Gson().fromJson(recipesStr, new TypeToken<ArrayList<Prescription>>() {
            }.getType());
            addPrescriptionRows(recipes);
        }
        loadPhotos();
    }

    private void loadPhotos() {
        // Splitting an empty string gives a one-element array holding "". That is why the first
        // element is tested as well as the length.
        String[] photoIds = RecipeCache.getPhotoId(this).split(",");
        if (photoIds.length > 0 && !"".equals(photoIds[0])) {
            // Photo ids decide whether photos exist, while the separately cached paths supply the
            // images. Index i selects the slot, so "a,,b" loads slots 1 and 3 and leaves slot 2 in
            // its layout state. Trailing empty entries are dropped by split.
            photoPaths = RecipeCache.getPhotoPath(this).split(",");
            for (int i = 0; i < photoPaths.length; i++) {
                if (!"".equals(photoPaths[i])) {
                    BitmapUtil.loadImage(this, photoPaths[i], getPhotoView(i));
                    getPhotoView(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no photo ids, both photo sections are removed from the layout.
            ll_photo.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps indexes 0 to 3 to the four photo slots in order. Any other index yields null.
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
        }

        return null;
    }


    public void onRefresh() {
    }

    public void onSubmitClicked() {

    }

    @Override
    protected void initEvent() {
        // The order section is hidden on every path through this method.
        ll_order.setVisibility(View.GONE);
        // All four chat sources show both back controls. They also register the activity with
        // App's chat list, so finishChatActivities can close it with the rest of the chat flow.
        if ("chat_gaofang".equals(fromSource) || "chat_commonfang".equals(fromSource) || "chat_chinesemedicine_fang".equals(fromSource) || "chat_wanji".equals(fromSource)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }
        presenter = new HistoryDataPresenter(this);
        // The activity is the click listener for the submit button, the four photos and both back
        // controls.
        mSubmit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_back_chat.setOnClickListener(this);
    }

    /**
     * Packs herbs two per row. The last index is (size - 1) / 2 in integer division. For example,
     * 5 herbs give rows 0, 1 and 2, and row 2 holds only herb 4 with a null partner. An empty list
     * adds no row.
     */
    private void addPrescriptionRows(ArrayList<Prescription> prescriptions) {
        // The total shows the herb count, not the row count, so 5 herbs show "5".
        tvTotle.setText("" + prescriptions.size());
        // two herbs per row
        for (int i = 0; i * 2 < prescriptions.size(); i++) {
            if (i * 2 + 1 < prescriptions.size()) {
                addPrescriptionRow(prescriptions.get(i * 2), prescriptions.get(i * 2 + 1));
            } else {
                addPrescriptionRow(prescriptions.get(i * 2), null);
            }
        }
    }

    /**
     * Adds one row per item and passes true only for the last one, which hides its divider. For 3
     * items only index 2 gets true. An empty list adds nothing and shows "0".
     */
    private void addChinesePrescriptionRows(ArrayList<ChinesePrescription> prescriptions) {
        tvTotle.setText("" + prescriptions.size());
        for (int i = 0; i < prescriptions.size(); i++) {
            if (i == prescriptions.size() - 1) {
                addChinesePrescriptionRow(prescriptions.get(i), true);
            } else {
                addChinesePrescriptionRow(prescriptions.get(i), false);
            }
        }
    }

    /**
     * Fills the left half of a two-slot row from prescription0 and the right half from
     * prescription1. A null argument leaves that half with its layout defaults.
     */
    private void addPrescriptionRow(Prescription prescription0, Prescription prescription1) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (prescription0 != null) {
            TextView tv_name = (TextView) itemView.findViewById(R.id.name1);
            TextView tv_k = (TextView) itemView.findViewById(R.id.k1);
            TextView tv_note = (TextView) itemView.findViewById(R.id.note1);
            String title0 = prescription0.getT();
            // Names longer than 5 characters keep their first 3 and last 2 characters around
            // "...". For example, the 7-character "ABCDEFG" shows as "ABC...FG:", while a
            // 5-character name is shown whole.
            if (title0.length() > 5) {
                String title01 = title0.substring(0, 3) + "..." + title0.substring(title0.length() - 2, title0.length());
                tv_name.setText(title01 + ":");
            } else {
                tv_name.setText(title0 + ":");
            }
            // The amount and unit are joined with no separator.
            tv_k.setText(prescription0.getK() + prescription0.getU());

            // A non-empty note is drawn in brown. An empty or null note is drawn in gray.
            if (!TextUtils.isEmpty(prescription0.getB())) {
                tv_note.setTextColor(Color.parseColor("#7C4527"));
            } else {
                tv_note.setTextColor(Color.parseColor("#444444"));
            }
            tv_note.setText(prescription0.getB());
        }

        if (prescription1 != null) {
            TextView tv_name = (TextView) itemView.findViewById(R.id.name2);
            TextView tv_k = (TextView) itemView.findViewById(R.id.k2);
            TextView tv_note = (TextView) itemView.findViewById(R.id.note2);
            String title1 = prescription1.getT();
            if (title1.length() > 5) {
                String title11 = title1.substring(0, 3) + "..." + title1.substring(title1.length() - 2, title1.length());
                tv_name.setText(title11 + ":");
            } else {
                tv_name.setText(title1 + ":");
            }
            tv_k.setText(prescription1.getK() + prescription1.getU());
            if (!TextUtils.isEmpty(prescription1.getB())) {
                tv_note.setTextColor(Color.parseColor("#7C4527"));
            } else {
                tv_note.setTextColor(Color.parseColor("#444444"));
            }
            tv_note.setText(prescription1.getB());
        }
        // Because the row was inflated with a null parent, the layout_ attributes on the row's
        // root are not applied. addView gives the row default layout params inside mContainer.
        mContainer.addView(itemView);
    }

    private void addChinesePrescriptionRow(ChinesePrescription chinesePrescription, boolean isFinish) {
        Log.d("PreviewLog", "" + chineseRowCount);
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_chinese_medicine_display, null);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_tittle);
        TextView tv_originAddress = (TextView) itemView.findViewById(R.id.tv_origin);
        TextView tv_format = (TextView) itemView.findViewById(R.id.tv_format);
        TextView tv_portions = (TextView) itemView.findViewById(R.id.tv_brief);
        View view_line = itemView.findViewById(R.id.view_line);
        // Only the final row loses its divider line, so the list ends without a trailing
        // separator.
        if (isFinish){
            view_line.setVisibility(View.GONE);
        }
        tv_title.setText(chinesePrescription.getT());
        tv_originAddress.setText("厂商:" + chinesePrescription.getO());
        tv_portions.setText(chinesePrescription.getB());
        // Format and unit are shown as "F/U".
        tv_format.setText(chinesePrescription.getF() + "/" + chinesePrescription.getU());
        // The item is kept as the view's tag so it can be read back from the row.
        itemView.setTag(chinesePrescription);
        mContainer.addView(itemView);
        chineseRowCount++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears every bound view field through the binder's
        // unbind.
        ButterKnife.unbind(this);
    }

    private void pickPhotos(int position) {
        ArrayList<String> photos = new ArrayList<>();
        // The whole array is copied, empty entries included. This keeps position aligned with the
        // same index used by getPhotoView.
        Collections.addAll(photos, photoPaths);
        // Opens the viewer at the chosen photo with deletion disabled, so the cached list cannot
        // change from here.
        PhotoPreview.builder().setPhotos(photos).setCurrentItem(position).setShowDeleteButton(false).start(this);
    }

    @Override
    public void setData(TMHistoryData data) {
        // The presenter's result is only reported as a toast.
        ToastUtils.showShort(this, data.getMsg());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only two of the four chat sources get the back-to-chat menu. For them the activity is
        // also added to the chat list here, after initEvent already added it.
        if (!TextUtils.isEmpty(fromSource)
                && (fromSource.equals("chat_commonfang")
                || fromSource.equals("chat_gaofang"))) {
            App.getInstance().addChatActivity(this);
            getMenuInflater().inflate(R.menu.menu_back_chat, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.back_chat) {
            // finishChatActivities runs before the item is passed on to the superclass handler.
            App.getInstance().finishChatActivities();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
