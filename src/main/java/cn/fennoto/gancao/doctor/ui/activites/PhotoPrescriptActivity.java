/*
 * Lets a doctor attach up to two prescription photos, choose a free or paid consultation and
 * submit them, with a promotion page shown in a WebView. A picked photo reaches onActivityResult,
 * which stores the file in photoFile, records its slot in pendingIndex and starts an upload. The
 * upload presenter reports back through setData to handleUpload, which fills that slot. Slot state
 * lives in the parallel arrays uploadedUrls and localPaths, where "x" marks an empty slot. The
 * commit button checks the slots and the fee, then passes a comma-joined string of both
 * uploadedUrls entries to the commit presenter.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptCommitPresenter;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptCommitPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import retrofit.mime.TypedFile;

public class PhotoPrescriptActivity extends SwipeBackActivity implements View.OnClickListener, View.OnLongClickListener, DataView {
    @Bind(R.id.toolbar)
    Toolbar             toolbar;
    @Bind(R.id.photo1)
    ImageView           mPhoto1;
    @Bind(R.id.photo2)
    ImageView           mPhoto2;
    @Bind(R.id.fee)
    CheckBox            mFee;
    @Bind(R.id.free)
    CheckBox            mFree;
    @Bind(R.id.llFee)
    LinearLayout        llFee;
    @Bind(R.id.llFree)
    LinearLayout        llFree;
    @Bind(R.id.editMoney)
    EditText            editMoney;
    @Bind(R.id.llMoney)
    LinearLayout        llMoney;
    @Bind(R.id.btnCommit)
    Button              btnCommit;
    @Bind(R.id.webView)
    WebView             webView;
    private UploadPresenter       uploadPresenter;
    private PrescriptCommitPresenter commitPresenter;
    private File                  photoFile;
    /**
     * Request code for previews. Photo picks use the slot index, 0 or 1, as their request code, so
     * onActivityResult can tell the two cases apart.
     */
    private static final int
            REQUEST_CODE_PHOTO = 9;
    /**
     * Slot shown in the last preview; it is removed when that preview returns RESULT_OK without
     * data.
     */
    private int           currentIndex = 0;
    /**
     * Server values per slot, "x" while empty; both entries are always joined into the commit
     * string.
     */
    private String[]      uploadedUrls = {"x", "x"};
    /**
     * Device paths of the uploaded photos, kept in step with uploadedUrls and used for previews
     * and for redrawing after a removal.
     */
    private String[]      localPaths   = {"x", "x"};
    /**
     * Slot the running upload belongs to; it is set just before each upload and read by
     * handleUpload.
     */
    private int           pendingIndex = -1;
    /**
     * Upper fee limit. At commit time it is replaced by the stored doctor_money_max when that
     * parses, and otherwise keeps its last value.
     */
    private float         maxFee       = 50;
    // set to 3 when started with the "setTypeid3" flag
    private int           flagType;

    /**
     * The upload presenter is built with this activity as its view, so each result it delivers is
     * cast to Upload. Commit results go to commitCallback instead.
     */
    @Override
    public void setData(Object o) {
        handleUpload((Upload) o);
    }

    DataView<Status> commitCallback = new CommitCallback(this);

    /**
     * The flag extra must be read before initWebView, which picks the page from flagType. A
     * non-empty istab extra hides the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_prescript);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        TitleBarHelper.getInstance().init(this, "照片开方", R.mipmap.back, new TitleBackListener(this));
        String istab = getIntent().getStringExtra("istab");
        if (istab != null && !"".equals(istab)) {
            toolbar.setVisibility(View.GONE);
        }
        String flag = getIntent().getStringExtra("flag");
        if (flag != null && "setTypeid3".equals(flag)) {
            flagType = 3;
        }
        initViews();
        initWebView();
    }

    /**
     * The two check listeners react only when a box becomes checked: they uncheck the other box
     * and show or hide the amount row. Unchecking a checked box by tapping it leaves both
     * unchecked, and the commit then sends the paid type "1".
     */
    @Override
    protected void initViews() {
        uploadPresenter = new UploadPresenterImpl(this);
        commitPresenter = new PrescriptCommitPresenterImpl(commitCallback);
        btnCommit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto1.setOnLongClickListener(this);
        mPhoto2.setOnLongClickListener(this);
        llFee.setOnClickListener(this);
        llFree.setOnClickListener(this);
        mFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFee.setChecked(false);
                    llMoney.setVisibility(View.GONE);
                }
            }
        });
        mFee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFree.setChecked(false);
                    llMoney.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // The page and the request headers from App.webHeaders are fixed once in onCreate;
        // flagType 3 selects the first page.
        if (flagType == 3) {
            webView.loadUrl("http://203.0.113.10//gf_order_promotion", App.webHeaders);
        } else {
            webView.loadUrl("http://203.0.113.10//order_promotion", App.webHeaders);
        }
    }

    /**
     * Only RESULT_OK is handled. A preview return (code 9) without data removes the previewed
     * slot. Otherwise the first selected path becomes photoFile, unless it starts with "http", in
     * which case photoFile keeps its earlier value. Codes 0 and 1 then upload that file for their
     * slot; any other code builds the TypedFile and does nothing with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO && data == null) {
                removePhoto(currentIndex);
            } else {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0 && !photos.get(0).startsWith("http")) {
                    try {
                        photoFile = new File(DrawableUtils.INSTANCE.getRealPath(photos.get(0)));
                    } catch (Exception e) {
                        return;
                    }
                }
                // A failed path lookup returns above, so the earlier photo is not uploaded again.
                if (photoFile == null) return;
                TypedFile file = new TypedFile("image/jpeg", photoFile);
                switch (requestCode) {
                    case 0:
                        pendingIndex = 0;
                        // pendingIndex is set before the call so handleUpload can place the
                        // result. Both slots send the same second argument, "0".
                        uploadPresenter.uploadFile(file, "0");
                        break;
                    case 1:
                        pendingIndex = 1;
                        uploadPresenter.uploadFile(file, "0");
                        break;
                }
            }
        }
    }

    private void showPhotoView(final ImageView view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request code passed in is the slot index, which onActivityResult uses to choose the
     * upload slot.
     */
    private void openPhotoPicker(int requestCode) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1); // 照片的选择个数
        intent.setShowCamera(true); //是否是选择照片的拍照功能
        intent.setShowGif(false);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the pager on the slot's local file, or on an empty list when no local path is stored.
     * It remembers the slot so that a RESULT_OK return without data removes it.
     */
    private void previewPhoto(int index) {
        ArrayList<String> photos = new ArrayList<>();
        if (!"x".equals(localPaths[index])) {
            photos.add(localPaths[index]);
        }
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", photos);
        currentIndex = index;
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    /**
     * Removal happens only through the positive-button listener, which receives the slot index.
     */
    private void confirmDeletePhoto(int index) {
        new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("确定", new DeleteConfirmListener(this,index))
                .setNegativeButton("取消", new DeleteCancelListener(this))
                .show();
    }



    /**
     * Keeps filled slots packed at the front. Removing slot 0 moves slot 1 into it, clears slot 1
     * and redraws both images. For example, [A, B] becomes [B, x], with mPhoto1 showing B and
     * mPhoto2 back to the camera icon; [A, x] becomes [x, x] and hides mPhoto2. Removing slot 1
     * only clears it. Indexes 2 and 3 pass the guard but change nothing.
     */
    final void removePhoto(int index) {
        if (index < 0 || index > 3) return;
        if (index == 0) {
            uploadedUrls[0] = uploadedUrls[1];
            uploadedUrls[1] = "x";
            localPaths[0] = localPaths[1];
            localPaths[1] = "x";
            if ("x".equals(localPaths[0])) {
                mPhoto1.setImageResource(R.mipmap.camera);
                mPhoto2.setVisibility(View.GONE);
            } else {
                File file = new File(DrawableUtils.INSTANCE.getRealPath(localPaths[0]));
                mPhoto1.setImageURI(Uri.fromFile(file));
                mPhoto2.setVisibility(View.VISIBLE);
            }
            if ("x".equals(localPaths[1])) {
                mPhoto2.setImageResource(R.mipmap.camera);
            } else {
                File file = new File(DrawableUtils.INSTANCE.getRealPath(localPaths[1]));
                mPhoto2.setImageURI(Uri.fromFile(file));
            }
        } else if (index == 1) {
            uploadedUrls[1] = "x";
            localPaths[1] = "x";
            mPhoto2.setImageResource(R.mipmap.camera);
        }

    }

    /**
     * A null getData leaves every slot as it was. Otherwise the value goes to the slot in
     * pendingIndex and the preview comes from photoFile, so both must still hold the values set
     * when this upload started. Filling slot 0 also reveals slot 1.
     */
    public void handleUpload(Upload u) {
        if (u.getData() != null) {
            uploadedUrls[pendingIndex] = u.getData();
            switch (pendingIndex) {
                case 0:
                    localPaths[0] = photoFile.getAbsolutePath();
                    mPhoto1.setImageURI(Uri.fromFile(photoFile));
                    showPhotoView(mPhoto2);
                    break;
                case 1:
                    localPaths[1] = photoFile.getAbsolutePath();
                    mPhoto2.setImageURI(Uri.fromFile(photoFile));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
                // A slot counts as filled when its value is neither "x" nor "0". A filled slot
                // opens the preview; any other opens the picker for that slot.
                if (!uploadedUrls[0].equals("x") && !"0".equals(uploadedUrls[0])) {
                    previewPhoto(0);
                } else {
                    openPhotoPicker(0);
                }
                break;
            case R.id.photo2:
                // This tests uploadedUrls[1] for "0", the same as slot 0 above.
                if (!uploadedUrls[1].equals("x") && !"0".equals(uploadedUrls[1])) {
                    previewPhoto(1);
                } else {
                    openPhotoPicker(1);
                }
                break;
            case R.id.llFree:
                mFree.setChecked(true);
                break;
            case R.id.llFee:
                mFee.setChecked(true);
                break;
            case R.id.btnCommit:
                // Commit needs at least one uploaded photo. Fee text that does not parse counts as
                // 0, which blocks commit only when the paid box is checked. With editMoney "80"
                // and a stored maximum of "100" the fee passes, while "120" is refused with the
                // maximum in the message.
                if ("x".equals(uploadedUrls[0]) && "x".equals(uploadedUrls[1])) {
                    ToastUtils.show(this, "请先上传处方照片");
                    return;
                }
                float fee = 0;
                try {
                    fee = Float.parseFloat(editMoney.getText().toString().trim());
                } catch (Exception e) {
                }
                if (fee <= 0 && mFee.isChecked()) {
                    ToastUtils.show(this, "咨询费需为大于0的整数");
                    return;
                }

                try {
                    // Selects the "user" preferences before reading doctor_money_max. An absent
                    // key yields "", which fails to parse and leaves maxFee unchanged.
                    CommunityUtils.prefsName = "user";
                    maxFee = Float.parseFloat((String) CommunityUtils.get(PhotoPrescriptActivity.this, "doctor_money_max", ""));
                } catch (Exception e) {
                }

                if (fee > maxFee && mFee.isChecked()) {
                    ToastUtils.show(this, "您最多可设置咨询费"+maxFee+"元");
                    return;
                }
                // Both slots are appended, each followed by a comma, so one photo gives "u1,x,"
                // with the empty marker included.
                StringBuilder ids = new StringBuilder();
                for (String str : uploadedUrls)
                    ids.append(str).append(",");

                // The button is disabled before sending so further taps cannot start a second
                // commit. The fee goes out as a float string, for example "0.0" for a free
                // consultation with an empty amount.
                btnCommit.setEnabled(false);
                commitPresenter.commit(ids.toString(), mFree.isChecked() ? "0" : "1", String.valueOf(fee));
                break;
        }
    }

    /**
     * Returning true consumes the long press, so holding a photo asks for deletion instead of also
     * firing onClick.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
                confirmDeletePhoto(0);
                break;
            case R.id.photo2:
                confirmDeletePhoto(1);
                break;
            default:
        }
        return true;
    }

}
