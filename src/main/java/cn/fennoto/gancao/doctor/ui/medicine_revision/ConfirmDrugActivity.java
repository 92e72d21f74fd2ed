/*
 * Shows the over-limit and restricted herbs passed in by the caller, collects a hand-drawn
 * signature, and records it for the user. Submit saves the signature view to signaturePath and
 * uploads that PNG through fileUploadPresenter; the upload reply arrives in setData and goes to
 * handleUpload. handleUpload stores the returned data against the user through
 * signatureSavePresenter.changeStatus, and only when that status reply comes back does it save the
 * signature URL in DoctorPrefs and close both this screen and the editor.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBack2Activity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedFile;

/**
 * 用药确认界面：展示超量及限用药材，签名后上传并保存签名
 */

public class ConfirmDrugActivity extends PrescriptSwipeBack2Activity implements View.OnClickListener, DataView {
    /**
     * Each submit saves the signature to this same path before uploading it.
     */
    public static String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "signature.png";
    @Bind(R.id.tvExcess)
    TextView tvExcess;
    @Bind(R.id.tvRestrict)
    TextView tvRestrict;
    @Bind(R.id.tvClear)
    TextView tvClear;
    @Bind(R.id.signView)
    GestureSignatureView signView;
    @Bind(R.id.btnEdit)
    Button btnEdit;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvTip)
    TextView tvTip;
    /**
     * These stay null when the caller sent no such extra; buildSummary is then not called and the
     * label keeps its layout text.
     */
    private List<Prescription> excessList;
    private List<Prescription> restrictList;
    private UploadPresenter fileUploadPresenter;
    private String signatureData;
    private String signatureUrl;
    private ListService signatureSavePresenter;

    @Override
    public void setData(Object data) {
        handleUpload((Upload) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_drug);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "用药确认", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent().getParcelableArrayListExtra("EXCESS") != null) {
            excessList = getIntent().getParcelableArrayListExtra("EXCESS");
            tvExcess.setText(buildSummary(excessList));
        }

        if (getIntent().getParcelableArrayListExtra("RESTRICT") != null) {
            restrictList = getIntent().getParcelableArrayListExtra("RESTRICT");
            tvRestrict.setText(buildSummary(restrictList));
        }

        initListeners();
    }

    @Override
    protected void initListeners() {

        // Starting a stroke hides the tip and gives the clear label one color; clearing restores
        // the tip and the other color.
        signView.setSignTouchListener(new GestureSignatureView.SignTouchListener() {
            @Override
            public void onSignStart() {
                tvTip.setVisibility(View.GONE);
                tvClear.setTextColor(Color.parseColor("#FF2ABAAF"));
            }

            @Override
            public void onSignClear() {
                tvTip.setVisibility(View.VISIBLE);
                tvClear.setTextColor(Color.parseColor("#BFBFBF"));
            }
        });

        fileUploadPresenter = new UploadPresenter2(this);
        // Replies to changeStatus are handled by the StatusListener passed in handleUpload, so
        // every callback of this view is left empty.
        signatureSavePresenter = new DoctorPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                onDoctor((Doctor) data);
            }

            public void onDoctor(Doctor doctor) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void isUpdate(Base o) {

            }

            @Override
            public void tokenError(Base base) {

            }
        });

        tvClear.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
    }

    /**
     * Concatenates one entry per herb as getT, two spaces, getK directly followed by getU, then
     * four spaces: an item with "A", "30" and "g" gives "A  30g    ". A null or empty list yields
     * an empty string.
     */
    private String buildSummary(List<Prescription> list) {
        String result = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                result += list.get(i).getT() + "  " + list.get(i).getK() + list.get(i).getU() + "    ";
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClear:
                signView.clear();
                break;
            case R.id.btnSubmit:
                File file = null;
                try {
                    // A null file from save ends the submit without uploading or any message; an
                    // IOException from saving shows a failure toast instead.
                    file = signView.save(signaturePath);
                    if (file == null) return; // 提前结束流程
                    TypedFile imgPath = new TypedFile("image/png", file);
                    fileUploadPresenter.uploadFile(imgPath, "0");
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort(ConfirmDrugActivity.this, "签名保存失败");
                }
                break;
            case R.id.btnEdit:
                // Editing just closes this screen, returning to the screen that opened it.
                finish();
                break;
        }
    }

    public void handleUpload(Upload upload) {
        signatureData = upload.getData();
        // The upload reply's data is what gets saved against the user, while the full URL built
        // from App.uploadUrl is what goes into DoctorPrefs once that save replies.
        signatureUrl = App.uploadUrl + upload.getUrl();

        // An empty data value ends the flow here: nothing is saved, no message is shown and the
        // screen stays open.
        if (!TextUtils.isEmpty(signatureData)) {
            signatureSavePresenter.changeStatus(UserPrefs.getUserId(this)
                    , "photo_signature", signatureData
                    , new DoctorPresenter.StatusListener() {
                        @Override
                        public void onStatus(Status status) {
                            // Nothing here checks the status, so any status reply shows its
                            // message, stores the URL and closes the screens.
                            ToastUtils.showShort(ConfirmDrugActivity.this, status.getMsg());
                            DoctorPrefs.setDoctorPhotoSignature(ConfirmDrugActivity.this, signatureUrl);

                            // Closes the editor screen through its static instance as well as this
                            // one, so the user does not land back in the editor; the instance is
                            // null once the editor is destroyed.
                            if (AddMedicineSuperActivity.sInstance != null) AddMedicineSuperActivity.sInstance.finish();
                            finish();
                        }
                    });
        }
    }

    public void refreshView() {

    }
}
