/*
 * Shows one photo-based prescription order and lets the doctor cancel or delete it. onCreate binds
 * the annotated views, finds the remaining ones in initViews and then runs initEvent, which reads
 * the intent extras, fills the age, sex and type labels, and asks a history presenter for the
 * order; bindData draws the first returned record. onClick routes clicks to a photo preview or to
 * one of two confirm dialogs. Each dialog sends a request through a history data presenter and, on
 * status 1, updates the screen or closes it and posts an event on the default EventBus. photoUrls
 * carries the two photo addresses from bindData to the preview.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;

public class PhotoPrescriptDetailActivity extends SwipeBackActivity implements View.OnClickListener{


    @Bind(R.id.photo1)
    ImageView mPhoto1;

    @Bind(R.id.photo2)
    ImageView mPhoto2;

    @Bind(R.id.tvFee)
    TextView tvFee;

    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;

    @Bind(R.id.tvIsDecoction)
    TextView tvIsDecoction;

    @Bind(R.id.tvAge)
    TextView tvAge;

    @Bind(R.id.tvSex)
    TextView tvSex;

    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.llGranuleWay)
    LinearLayout llGranuleWay;

    @Bind(R.id.tvDoctorAdvice)
    TextView tvDoctorAdvice;

    private TextView tvStatus;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvPhone;
    private Button btnCancel;
    private Button btnDelete;



    private TextView tvCustomerService;
    private LinearLayout llMoney;
    private TextView tvMoney;
    public static final String EXTRA_DATA = "data";

    private static final int MAX_PHOTO_COUNT = 9;
    /**
     * Two slots for the first and second photo. The marker "x" means no address was set, and
     * pickPhoto then opens the preview with an empty list.
     */
    private String[] photoUrls = new String[]{"x", "x"};
    private String orderId;
    private String sourceType;
    private String age;
    private String sex;
    private PrescriptionPresenter2 deletePresenter;
    private OrderPresenter presenter;
    private TMHistory.Data prescriptionData;
    /**
     * Id sent with both the cancel and the delete request; read from the Keys.idKey extra in
     * initEvent.
     */
    private String recipeId;
    /**
     * Event posted on the default EventBus after a successful delete; read from the Keys.position
     * extra.
     */
    private String eventTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_prescript_detail);
        // Must come before initEvent, which sets click listeners on mPhoto1 and mPhoto2 as filled
        // in by this call.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "照片开方", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // initViews runs first because initEvent attaches listeners to btnDelete and btnCancel,
        // and the later bindData writes into the views it finds.
        initViews();
        initEvent();
    }

    protected void initViews() {
        tvStatus = (TextView) findViewById(R.id.tvStat);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        btnCancel = (Button) findViewById(R.id.btnCancles);
        btnDelete = (Button) findViewById(R.id.btnDel);
        tvCustomerService = (TextView) findViewById(R.id.tvKeFu);
        llMoney = (LinearLayout) findViewById(R.id.llMoneys);
        tvMoney = (TextView) findViewById(R.id.tvMoneys);

    }

    /**
     * Fills the screen from one record; a null record leaves everything untouched. The fee label
     * is written only when the registration fee flag is "1": an empty money value or "0", "0.0" or
     * "0.00" gives the plain 收费 text, and anything else goes through Float.parseFloat, so "12.50"
     * shows as "12.5元" and a non-numeric value throws NumberFormatException.
     */
    private void bindData(TMHistory.Data data) {
        if (data != null) {
            String money_doctor = "";
            if ("1".equals(data.getRegistration_fee())) {
                money_doctor = data.getMoney_doctor();
                if (TextUtils.isEmpty(money_doctor) || "0".equals(money_doctor) || "0.0".equals(money_doctor) || "0.00".equals(money_doctor))
                    tvFee.setText("收费");
                else{
                    tvFee.setText(Float.parseFloat( money_doctor) + "元");
                }
            }
            // Only the first two photos are drawn; later entries fall to the default branch. Each
            // drawn photo's full address, App.uploadUrl plus the path, is also kept in photoUrls
            // for the preview, and mPhoto2 is made visible only when a second photo exists.
            if(data.getPhoto() != null && data.getPhoto().size() > 0) {
                for (int i = 0; i < data.getPhoto().size(); i++) {
                    switch (i) {
                        case 0:
                            photoUrls[0] = App.uploadUrl + data.getPhoto().get(0);
                            loadPhoto(data.getPhoto(), i, mPhoto1);
                            break;
                        case 1:
                            photoUrls[1] = App.uploadUrl + data.getPhoto().get(1);
                            loadPhoto(data.getPhoto(), i, mPhoto2);
                            mPhoto2.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The advice block is shown only for is_decoction "3" and hidden for any other value,
            // including null.
            if("3".equals(data.getIs_decoction())) {
                tvDoctorAdvice.setText(data.getDoc_advice());
                llGranuleWay.setVisibility(View.VISIBLE);
            }else{
                llGranuleWay.setVisibility(View.GONE);
            }

            tvCustomerService.setText(data.getTime_notice());
            // Log.e rejects a null message, so the phone is logged as text: a record without a
            // phone logs "null" and goes on to the remaining fields.
            Log.e("phone", data.getPhone() + "");
            tvPhone.setText(data.getPhone());

            // The timeline is in seconds and Date takes milliseconds, so 1500000000 becomes
            // 1500000000000. A null or non-numeric timeline throws NumberFormatException here, and
            // the fields below stay unset.
            Date date = new Date(Long.parseLong(data.getTimeline()) * 1000);
            tvTime.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", date));

            // Unlike the fee label above, this amount is shown without parsing, so "0" still
            // displays as "0元"; only an empty or null value hides the row.
            if (!TextUtils.isEmpty(data.getMoney_doctor())) {
                llMoney.setVisibility(View.VISIBLE);
                tvMoney.setText(data.getMoney_doctor() + "元");
            } else
                llMoney.setVisibility(View.GONE);

            // A schedule status of "DELETED" shows the delete button and the 已取消 label. Every
            // other status, including null, shows the cancel button and the 录入中 label. The cancel
            // dialog's success path sets the same cancelled state.
            if ("DELETED".equals(data.getStatus_schedule())){
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                tvStatus.setText("已取消");
                tvCustomerService.setText("已取消");
                tvStatus.setTextColor(getResources().getColor(R.color.themes_black));
            } else {
                btnCancel.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                tvStatus.setText("录入中");
                tvStatus.setTextColor(getResources().getColor(R.color.tv_link));

            }

            tvIsDecoction.setText(data.getOrdertype());
            tvOrderNo.setText(data.getPay_orderid());
            tvName.setText(data.getPatient_name());
        }

    }

    /**
     * Builds the same full address as photoUrls and hands it to ImageLoader for the given view.
     */
    private void loadPhoto(List<String> photos, int i, ImageView photo) {
        ImageLoader.display(App.uploadUrl + photos.get(i), photo);
    }

    /**
     * Reads the intent extras, fills the labels that come from them and starts the history request
     * for orderId. The record arrives through the DataView passed to the presenter.
     */
    @Override
    protected void initEvent() {
        orderId = getIntent().getStringExtra("orderid");
        sourceType = getIntent().getStringExtra(Keys.isDecoction);
        age = getIntent().getStringExtra(Keys.age);
        sex = getIntent().getStringExtra(Keys.sex);
        recipeId = getIntent().getStringExtra(Keys.idKey);
        eventTag = getIntent().getStringExtra(Keys.position);

        if (!TextUtils.isEmpty(age)) {
            AgeFormatter.setAgeOrMonthText(tvAge, age);

        }
        // Sex "1" gives 男, and any other non-empty value gives 女.
        if (!TextUtils.isEmpty(sex))
        tvSex.setText("1".equals(sex) ? "男" : "女");

        // The type label uses a numeric threshold: "31" or above selects 膏方类型, and "30" or below
        // selects 药方类型. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(sourceType)) {
                if (Integer.parseInt(sourceType) > 30)
                    tv_type.setText("膏方类型:");
                else
                    tv_type.setText("药方类型:");
        }
        Log.e("asdasda",recipeId+"==");
        // The anonymous view ignores the loading and error callbacks; the token and update
        // callbacks go to the base activity's handlers.
        presenter = new TMHistoryPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                loadHistory((TMHistory) data);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {
            }

            // Uses only the first record. An empty data list leaves the screen as it is.
            public void loadHistory(TMHistory tcmHistory) {
                if (tcmHistory.getData() != null && tcmHistory.getData().size() > 0) {
                    prescriptionData = tcmHistory.getData().get(0);
                    if (prescriptionData != null) {
                        bindData(prescriptionData);
                    }
                }
            }

            @Override
            public void tokenError(Base entity) {
                PhotoPrescriptDetailActivity.super.tokenError(entity);
            }

            @Override
            public void isUpdate(Base entity) {
                PhotoPrescriptDetailActivity.super.isUpdate(entity);
            }
        });
        presenter.loadHistory(orderId);

        // All four clicks go to onClick in this activity.
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the two photo ids map to photoUrls slots 0 and 1.
        switch (v.getId()) {
            case R.id.btnCancles:
                showCancelDialog();
                break;

            case R.id.btnDel:
                showDeleteDialog();
                break;

            case R.id.photo1:
                pickPhoto(0);
                break;
            case R.id.photo2:
                pickPhoto(1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirm dialog for cancelling. It cannot be dismissed by touching outside, and its
     * window background is replaced with a transparent drawable after show. Confirming dismisses
     * the dialog and sends recipeId with "1".
     */
    private void showCancelDialog() {
        final View dialog = getLayoutInflater().inflate(R.layout.dialog_self, null);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        Button btnCancle = (Button) dialog.findViewById(R.id.btnCancle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        final AlertDialog show = builder.create();
        show.setCanceledOnTouchOutside(false);
        show.show();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                deletePresenter = new HistoryDataPresenter(new TMHistoryDataView() {
                    @Override
                    public void setData(TMHistoryData object) {
                        // Only status 1 changes anything: the buttons and labels switch to the
                        // cancelled state that bindData uses, the message is toasted and the
                        // string "DELETED" is posted on the default EventBus. Any other status,
                        // and every error callback, leaves the screen as it was.
                        if (object.getStatus() == 1) {
                            btnCancel.setVisibility(View.GONE);
                            btnDelete.setVisibility(View.VISIBLE);
                            tvStatus.setText("已取消");
                            tvCustomerService.setText("已取消");
                            tvStatus.setTextColor(getResources().getColor(R.color.themes_black));

                            ToastUtils.showShort(PhotoPrescriptDetailActivity.this, object.getMsg());
                            EventBus.getDefault().post("DELETED");

                        }
                    }

                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {
                    }

                    @Override
                    public void showError(String msg) {
                    }

                    @Override
                    public void tokenError(Base entity) {
                    }

                    @Override
                    public void isUpdate(Base entity) {
                    }
                });
                deletePresenter.loadHistoryData(recipeId,"1");
            }
        });
    }

    /**
     * Same dialog setup as showCancelDialog but with the delete layout; confirming sends recipeId
     * with "2".
     */
    private void showDeleteDialog() {
        final View dialog = getLayoutInflater().inflate(R.layout.dialog_del, null);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        Button btnCancle = (Button) dialog.findViewById(R.id.btnCancle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        final AlertDialog show = builder.create();
        show.setCanceledOnTouchOutside(false);
        show.show();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePresenter = new HistoryDataPresenter(new TMHistoryDataView() {
                    @Override
                    public void setData(TMHistoryData object) {
                        // On status 1 the eventTag read from the intent is posted on the default
                        // EventBus and the activity finishes; any other status leaves the screen
                        // in place.
                        if (object.getStatus() == 1) {
                            Log.e("1231","==="+eventTag);
                            EventBus.getDefault().post(eventTag);
                            finish();
                        }
                    }

                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {
                    }

                    @Override
                    public void showError(String msg) {
                    }

                    @Override
                    public void tokenError(Base entity) {
                    }

                    @Override
                    public void isUpdate(Base entity) {
                    }
                });
                deletePresenter.loadHistoryData(recipeId, "2");
            }
        });
    }

    /**
     * Builds a list holding at most the one photo address for slot i, skipping the "x" marker, and
     * opens PhotoPreview on its first item with the delete button hidden.
     */
    private void pickPhoto(int i) {
        ArrayList<String> photos = new ArrayList<>();
        if (!"x".equals(photoUrls[i])) {
            photos.add(photoUrls[i]);
        }
        PhotoPreview.builder().setPhotos(photos).setCurrentItem(0).setShowDeleteButton(false).start(this);
    }
}
