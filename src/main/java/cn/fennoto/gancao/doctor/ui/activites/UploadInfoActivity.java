/*
 * Screen where the user picks, uploads and deletes credential photos and then submits them.
 * Tapping an image slot opens a one-photo PhotoPicker whose request code is that slot's TYPE_
 * constant. onActivityResult compresses the chosen file, records the slot in currentUploadType and
 * passes the file to one of two UploadPresenter instances, whose UploadView callbacks show the
 * picked file and store the returned data in DoctorPrefs. The avatar takes a separate
 * gallery-or-camera, crop and upload path through request codes 10, 11 and 12. The four ZYZCZ
 * slots are also tracked in the lists uploadedUrls and localPaths: restoreCertificates refills
 * them, removeCertificate compacts them, and submit joins the URLs.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.FileUploadService;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.UploadView;
import cn.fennoto.gancao.doctor.ui.widgets.BottomDialog;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import retrofit.mime.TypedFile;

public class UploadInfoActivity extends SwipeBackActivity implements View.OnClickListener, UploadView, View.OnLongClickListener {

    /**
     * The TYPE_ values double as PhotoPicker request codes and as currentUploadType. They must
     * stay distinct from 9, 10, 11 and 12, which onActivityResult treats separately.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SFZ = 1;//身份证
    public static final int TYPE_RESERVED = 2;// 未使用
    public static final int TYPE_ZYZCZ1 = 3;
    public static final int TYPE_ZYZCZ2 = 4;
    public static final int TYPE_ZYZCZ3 = 5;
    public static final int TYPE_ZYZCZ4 = 6;
    public static final int TYPE_YSZGZ1 = 7;
    public static final int TYPE_YSZGZ2 = 8;
    public static final int TYPE_ZCZS = 99;

    public static final String EXTRA_FROM = "from";
    public static final String EMPTY_VALUE = "0";

    /**
     * onActivityResult's picker branch skips results that carry this request code.
     */
    private static final int REQUEST_PICK_MULTI = 9;
    /**
     * Set at the end of onCreate and cleared in onDestroy when it still points at this instance.
     */
    public static UploadInfoActivity currentInstance;

    private PhotoPicker.PhotoPickerBuilder photoPickerConfig;

    /**
     * Both presenters are built with this activity as their view, so every callback lands here
     * whichever presenter started the upload. userPresenter serves the avatar, SFZ and the final
     * submit; certificatePresenter serves the other slots.
     */
    private FileUploadService userPresenter;
    private FileUploadService certificatePresenter;

    private BottomDialog photoChooseDialog;
    private Button takePhotoButton, galleryButton, cancelButton;

    /**
     * Compressed copy of the most recently picked photo. The slot callbacks display it and record
     * its path, so it is assigned before the upload call that leads to them.
     */
    private File selectedFile;
    /**
     * Fixed crop output file, read again by handleCropResult for the upload and by showUpload for
     * display.
     */
    private File avatarTempFile;

    @Bind(R.id.imgZCZS)
    ImageView imgZCZS;
    @Bind(R.id.imgZYZCZ1)
    ImageView imgZYZCZ1;
    @Bind(R.id.imgZYZCZ2)
    ImageView imgZYZCZ2;
    @Bind(R.id.imgZYZCZ3)
    ImageView imgZYZCZ3;
    @Bind(R.id.imgZYZCZ4)
    ImageView imgZYZCZ4;
    @Bind(R.id.imgYSZGZ1)
    ImageView imgYSZGZ1;
    @Bind(R.id.imgYSZGZ2)
    ImageView imgYSZGZ2;
    @Bind(R.id.user_center_image)
    CircleImageView userCenterImage;
    @Bind(R.id.imgSFZ)
    ImageView imgSFZ;
    @Bind(R.id.eaxp3)
    ImageView eaxp3;
    @Bind(R.id.eaxp4)
    ImageView eaxp4;

    private Context context;

    /**
     * Set just before each picker upload and read by every slot callback. Only one pending slot is
     * tracked, so the callback updates whichever slot was chosen last.
     */
    private int currentUploadType;

    /**
     * uploadedUrls and localPaths both gain an entry on each ZYZCZ callback and lose the entry at
     * the same index in removeCertificate. localPaths index i is drawn into getCertificateView(i).
     */
    private List<String> uploadedUrls;
    private List<String> localPaths;

    /**
     * Avatar entry point: opens the gallery/camera chooser rather than the PhotoPicker.
     */
    @OnClick(R.id.llayPhoto)
    void uploadPhoto() {

        showPhotoChooser();
    }

    @OnClick(R.id.rlaySFZ)
    void uploadSFZ() {

        // The request code TYPE_SFZ routes the picked file to userPresenter.uploadLicense in
        // onActivityResult.
        photoPickerConfig.start(this, TYPE_SFZ);
    }

    @OnClick(R.id.imgZCZS)
    void uploadZCZS() {

        photoPickerConfig.start(this, TYPE_ZCZS);
    }

    @OnClick(R.id.imgZYZCZ1)
    void uploadZYZCZ1() {

        // A slot whose URL is present, non-empty and not "0" is previewed instead of re-picked.
        // For example, uploadedUrls ["a.jpg"] previews index 0, while an empty list starts the
        // picker with TYPE_ZYZCZ1.
        if (uploadedUrls != null && uploadedUrls.size() > 0 && (!"".equals(uploadedUrls.get(0))) && (!"0".equals(uploadedUrls.get(0)))) {
            previewCertificate(0);

        } else {
            photoPickerConfig.start(this, TYPE_ZYZCZ1);
        }
    }

    @OnClick(R.id.imgZYZCZ2)
    void uploadZYZCZ2() {

        // Same rule for the second slot; the size check (greater than 1) keeps get(1) in range.
        if (uploadedUrls != null && uploadedUrls.size() > 1 && (!"".equals(uploadedUrls.get(1))) && (!"0".equals(uploadedUrls.get(1)))) {
            previewCertificate(1);

        } else {
            photoPickerConfig.start(this, TYPE_ZYZCZ2);
        }
    }

    @OnClick(R.id.imgZYZCZ3)
    void uploadZYZCZ3() {

        if (uploadedUrls != null && uploadedUrls.size() > 2 && (!"".equals(uploadedUrls.get(2))) && (!"0".equals(uploadedUrls.get(2)))) {
            previewCertificate(2);

        } else {
            photoPickerConfig.start(this, TYPE_ZYZCZ3);
        }
    }

    @OnClick(R.id.imgZYZCZ4)
    void uploadZYZCZ4() {

        if (uploadedUrls != null && uploadedUrls.size() > 3 && (!"".equals(uploadedUrls.get(3))) && (!"0".equals(uploadedUrls.get(3)))) {
            previewCertificate(3);

        } else {
            photoPickerConfig.start(this, TYPE_ZYZCZ4);
        }
    }

    @OnClick(R.id.imgYSZGZ1)
    void uploadYSZGZ1() {
        // The YSZGZ slots have no preview path and always reopen the picker.
        photoPickerConfig.start(this, TYPE_YSZGZ1);
    }

    @OnClick(R.id.imgYSZGZ2)
    void uploadYSZGZ2() {
        photoPickerConfig.start(this, TYPE_YSZGZ2);
    }


    @OnClick(R.id.btnSubmit)
    void submit() {

        // Submission is refused only when GP and ZCZS are both "0" and each pair (ZYZCZ1/2 and
        // YSZGZ1/2) has at least one "0". For example, GP "0", ZCZS "0", ZYZCZ1 "x", ZYZCZ2 "0",
        // YSZGZ1 "y", YSZGZ2 "y" makes the last group false, so the request is sent.
        if ("0".equals(DoctorPrefs.getGpLocal(UploadInfoActivity.this))
                && "0".equals(DoctorPrefs.getZczsLocal(UploadInfoActivity.this))
                && ("0".equals(DoctorPrefs.getZyzcz1Local(UploadInfoActivity.this))
                || "0".equals(DoctorPrefs.getZyzcz2Local(UploadInfoActivity.this)))
                && ("0".equals(DoctorPrefs.getYszgz1Local(UploadInfoActivity.this))
                || "0".equals(DoctorPrefs.getYszgz2Local(UploadInfoActivity.this)))) {

            ToastUtils.showShort(this, "请至少上传一种");
        } else {

            // Appends every URL followed by a comma, so ["a","b"] becomes "a,b," and an empty list
            // becomes "".
            StringBuilder imgzyzcz = new StringBuilder();

            for (String url : uploadedUrls) {
                imgzyzcz.append(url);
                imgzyzcz.append(",");
            }

            // The arguments are positional: the joined ZYZCZ list fills the fifth slot, a fixed
            // "0" follows it, and the last four are passed as empty strings. The presenter's
            // answer arrives in showStatus.
            userPresenter.submitRegistration(DoctorPrefs.getTxLocal(UploadInfoActivity.this)
                    , DoctorPrefs.getSfzLocal(UploadInfoActivity.this)
                    , DoctorPrefs.getGpLocal(UploadInfoActivity.this)
                    , DoctorPrefs.getZczsLocal(UploadInfoActivity.this)
                    , imgzyzcz.toString(), "0"
                    , DoctorPrefs.getYszgz1Local(UploadInfoActivity.this)
                    , DoctorPrefs.getYszgz2Local(UploadInfoActivity.this)
                    , DoctorPrefs.getHospital(UploadInfoActivity.this)
                    , DoctorPrefs.getSubject(UploadInfoActivity.this)
                    , DoctorPrefs.getWorkPhone(UploadInfoActivity.this)
                    , "", "", "", "");
        }
    }

    /**
     * Value of the "from" extra. "MeFragment" makes the toolbar arrow pop back, and
     * "RegisterInfoActivity" adds the skip menu.
     */
    private String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_info);

        // Binding has to come before initEvent and restoreImages, which both dereference the bound
        // views.
        ButterKnife.bind(this);

        App.getInstance().addActivity(this);

        // Assigned before restoreImages because restoreCertificates and loadRemoteImage read
        // context.
        context = this;

        fromSource = getIntent().getStringExtra(EXTRA_FROM);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "上传认证资料", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Coming from MeFragment returns normally; any other source, including a missing
                // extra, opens MainActivity with a slide-out animation and finishes.
                if ("MeFragment".equals(fromSource)) {

                    onBackPressed();

                } else {

                    startActivity(new Intent(UploadInfoActivity.this, MainActivity.class));
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    finish();
                }

            }
        });

        // initEvent creates the two lists that restoreCertificates then appends to, so reversing
        // these calls would dereference null lists.
        initEvent();

        restoreImages();

        // photoPickerConfig is built right after this line, limited to one photo with camera and
        // GIFs shown and preview off. Every slot handler depends on it once onCreate has returned.
        currentInstance = this;

        // 初始化PhotoPicker
        photoPickerConfig = PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false);

        // Certificate uploads use this second presenter, while userPresenter was already created
        // in initEvent.
        certificatePresenter = new UploadPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still refers to this instance, so a newer instance
        // that was set meanwhile keeps its reference.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        // Fresh lists are created on each call, dropping any earlier ZYZCZ entries.
        uploadedUrls = new ArrayList<>();
        localPaths = new ArrayList<>();
        userPresenter = new UploadPresenter(this);

        // A long press on any of the seven certificate images opens the delete confirmation. eaxp3
        // and eaxp4 instead go through onClick to open sample previews.
        imgZCZS.setOnLongClickListener(this);
        imgZYZCZ1.setOnLongClickListener(this);
        imgZYZCZ2.setOnLongClickListener(this);
        imgZYZCZ3.setOnLongClickListener(this);
        imgZYZCZ4.setOnLongClickListener(this);
        imgYSZGZ1.setOnLongClickListener(this);
        imgYSZGZ2.setOnLongClickListener(this);

        eaxp3.setOnClickListener(this);
        eaxp4.setOnClickListener(this);
    }

    /**
     * 对文件进行裁剪，原文件保持不变
     */
    public void cropPhoto(Uri uri) {
        // Requests a 1:1 crop scaled to 150×150, written to avatarTempFile; the result returns
        // under request code 12.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        avatarTempFile = new File("/sdcard/gancaoTemp.jpg");

        // Any earlier file at the path is removed so that the crop output does not sit beside
        // stale data.
        if (avatarTempFile.exists()) {
            avatarTempFile.delete();
        }

        intent.putExtra("output", Uri.fromFile(avatarTempFile));
        intent.putExtra("outputFormat", "JPEG");
        // return-data makes the result intent carry extras, which handleCropResult requires before
        // it reads the file.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 12);
    }

    private void handleCropResult(Intent data) {

        // Nothing is uploaded when the crop result has no extras. A null avatarTempFile is rebuilt
        // from the same fixed path, so the crop output is still found.
        if (data.getExtras() != null) {

            if (avatarTempFile == null) {

                avatarTempFile = new File("/sdcard/gancaoTemp.jpg");
            }

            // The crop output is compressed into the cache and sent as image/jpeg through
            // userPresenter; the reply comes back through showUpload.
            File file = new File(BitmapUtil.INSTANCE.compressImageToCache(avatarTempFile.getAbsolutePath()));

            final TypedFile photoFile = new TypedFile("image/jpeg", file);

            userPresenter.uploadAvatar(photoFile);
        }
    }

    private void showPhotoChooser() {

        // Each call inflates a new dialog and rebinds the three buttons, whose clicks are handled
        // in onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.photo_choose_dialog, null);

        galleryButton = (Button) view.findViewById(R.id.btnGallery);
        takePhotoButton = (Button) view.findViewById(R.id.btnTakingPictures);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);

        galleryButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        photoChooseDialog = new BottomDialog.Builder(this).setContentView(view).create();
        photoChooseDialog.show();
    }

    private void restoreImages() {

        // prefsName is a static switch: it is set to "user" for the avatar read and to
        // "doctorupload" after it. The last value stays in effect for later UserPrefs calls.
        UserPrefs.prefsName = "user";

        String photoPath = (String) UserPrefs.getValue(this, "photo", "");

        if (!TextUtils.isEmpty(photoPath)) {

            // The avatar is loaded at 60dp square, and only when a stored path exists.
            ImageLoader.loadSizedImage(DensityUtils.dpToPx(60, this), DensityUtils.dpToPx(60, this), photoPath, userCenterImage);
        }

        UserPrefs.prefsName = "doctorupload";

        if (!TextUtils.isEmpty(DoctorPrefs.getSfzNet(this))) {

            loadRemoteImage(DoctorPrefs.getSfzNet(this), imgSFZ);
        }

        if (!TextUtils.isEmpty(DoctorPrefs.getZczsNet(this))) {

            loadRemoteImage(DoctorPrefs.getZczsNet(this), imgZCZS);
        }

        restoreCertificates();

        if (!TextUtils.isEmpty(DoctorPrefs.getYszgz1Net(this))) {

            loadRemoteImage(DoctorPrefs.getYszgz1Net(this), imgYSZGZ1);
        }

        if (!TextUtils.isEmpty(DoctorPrefs.getYszgz2Net(this))) {

            loadRemoteImage(DoctorPrefs.getYszgz2Net(this), imgYSZGZ2);
        }
    }

    private void restoreCertificates() {

        // Both preferences hold comma-separated values. The loop runs over the local-path pieces
        // and reads the URL piece at the same index.
        String[] certificatesUrl = DoctorPrefs.getZyzczPhoto(context).split(",");
        String[] certificatesLocal = DoctorPrefs.getZyzczPath(context).split(",");

        for (int i = 0, size = certificatesLocal.length; i < size; i++) {

            // Empty and "0" URLs are skipped, so "a,0,b" yields uploadedUrls ["a","b"].
            if (!"".equals(certificatesUrl[i]) && (!"0".equals(certificatesUrl[i]))) {

                uploadedUrls.add(certificatesUrl[i]);
            }

            if (!"".equals(certificatesLocal[i])) {

                localPaths.add(certificatesLocal[i]);

                BitmapUtil.loadImage(context, localPaths.get(i), getCertificateView(i));

                // 显示增加按钮
                getCertificateView(i).setVisibility(View.VISIBLE);

                // Each filled slot also reveals the next slot as its add button. The i < 3 check
                // keeps getCertificateView(i + 1) within 0–3, since it returns null beyond that.
                // With two stored paths, slots 1 and 2 show images and slot 3 shows as the add
                // button.
                if (i < 3) {

                    getCertificateView(i + 1).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadRemoteImage(String imgPath, ImageView imgView) {
        // Remote images are drawn at 100×70dp from App.uploadUrl with the stored relative path
        // appended.
        int width = DensityUtils.dpToPx(100, context);
        int height = DensityUtils.dpToPx(70, context);

        ImageLoader.loadSizedImage(width, height, App.uploadUrl + imgPath, imgView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 10 is the gallery pick, 11 the camera shot and 12 the crop. The gallery branch
        // checks only data, while the camera branch checks only RESULT_OK because its photo is
        // written to the fixed file.
        if (requestCode == 10) {

            if (data != null) {

                Uri uri = data.getData();
                cropPhoto(uri);
            }

        } else if (requestCode == 11) {

            // Continues to crop only when the camera returned a photo.
            File file = new File("/sdcard/gancao.jpg");

            if (resultCode == RESULT_OK) {

                Uri uri = Uri.fromFile(file);
                cropPhoto(uri);
            }

        } else if (requestCode == 12) {

            if (data != null) {
                // Failures while compressing or uploading the avatar are shown as a toast.
                try {
                    handleCropResult(data);
                } catch (Exception e) {
                    ToastUtils.showShort(this, "头像上传失败");
                }
            }

        } else if (resultCode == RESULT_OK) {

            // 图片选择器返回的结果, requestCode即上传类型
            if (requestCode != REQUEST_PICK_MULTI) {

                // A null result intent from the picker is ignored.
                if (data == null) {

                } else {

                    if (data != null) {

                        // Only the first path is used, which matches the picker's one-photo limit.
                        final ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                        if (photos != null && photos.size() > 0) {

                            // The pick is compressed into the cache before upload, and the copy is
                            // kept for the callback to display.
                            selectedFile = new File(BitmapUtil.INSTANCE.compressImageToCache(photos.get(0)));

                            final TypedFile photoFile = new TypedFile("image/jpeg", selectedFile);

                            // currentUploadType is set before each call so that the later callback
                            // updates the right slot. Any other code, such as TYPE_NONE or
                            // TYPE_RESERVED, compresses the file but starts no upload.
                            switch (requestCode) {

                                // 身份证
                                case TYPE_SFZ:

                                    currentUploadType = TYPE_SFZ;

                                    userPresenter.uploadLicense(photoFile);
                                    break;

                                case TYPE_ZCZS:

                                    currentUploadType = TYPE_ZCZS;

                                    certificatePresenter.uploadCertificate(photoFile);
                                    break;

                                case TYPE_ZYZCZ1:

                                    currentUploadType = TYPE_ZYZCZ1;

                                    certificatePresenter.uploadIdCard(photoFile);
                                    break;

                                case TYPE_ZYZCZ2:

                                    currentUploadType = TYPE_ZYZCZ2;

                                    certificatePresenter.uploadDiploma(photoFile);
                                    break;

                                case TYPE_ZYZCZ3:

                                    currentUploadType = TYPE_ZYZCZ3;

                                    certificatePresenter.uploadPracticeCert(photoFile);
                                    break;

                                case TYPE_ZYZCZ4:

                                    currentUploadType = TYPE_ZYZCZ4;

                                    certificatePresenter.uploadQualification(photoFile);
                                    break;

                                case TYPE_YSZGZ1:

                                    currentUploadType = TYPE_YSZGZ1;

                                    certificatePresenter.uploadScan(photoFile);
                                    break;

                                case TYPE_YSZGZ2:

                                    currentUploadType = TYPE_YSZGZ2;

                                    certificatePresenter.uploadRecord(photoFile);
                                    break;
                            }
                        }
                    }
                }

            }
        }

    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Handles the chooser dialog's three buttons and the two sample images; each dialog button
        // dismisses the dialog first.
        switch (v.getId()) {

            case R.id.btnCancel:

                photoChooseDialog.dismiss();
                break;

            case R.id.btnGallery:

                photoChooseDialog.dismiss();

                // Gallery pick of external images, returning under request code 10, which leads to
                // the crop.
                intent = new Intent(Intent.ACTION_PICK, null);

                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        , "image/*");

                startActivityForResult(intent, 10);

                break;

            case R.id.btnTakingPictures:

                photoChooseDialog.dismiss();

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the fixed file that the request-code-11 branch reads back.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/gancao.jpg")));
                startActivityForResult(intent, 11);

                break;

            case R.id.eaxp3:
                // The sample's drawable resource id is passed under "bitmap", not an actual
                // bitmap.
                previewIntent = new Intent(this, TestanroidpicActivity.class);
                previewIntent.putExtra("bitmap", R.mipmap.eaxp3);
                startActivity(previewIntent);
                break;

            case R.id.eaxp4:
                previewIntent = new Intent(this, TestanroidpicActivity.class);
                previewIntent.putExtra("bitmap", R.mipmap.eaxp4_new);
                startActivity(previewIntent);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        // The skip menu appears only when the screen was opened from RegisterInfoActivity.
        if (!TextUtils.isEmpty(fromSource) && "RegisterInfoActivity".equals(fromSource)) {
            getMenuInflater().inflate(R.menu.menu_skip, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Skip opens MainActivity and finishes, then still passes the item to super.
        if (item.getItemId() == R.id.action_skip) {

            startActivity(new Intent(UploadInfoActivity.this, MainActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUpload(Upload upload) {

        // Avatar callback: shows the cropped file when one exists and stores the trimmed returned
        // data as the Tx value that submit sends.
        if (avatarTempFile != null) {

            userCenterImage.setImageResource(R.mipmap.user_head);
            userCenterImage.setImageURI(Uri.fromFile(avatarTempFile));
        }

        DoctorPrefs.setTxLocal(UploadInfoActivity.this, upload.getData().trim());
    }

    @Override
    public void showUploadStart(Upload upload) {

        // Each slot callback acts only when currentUploadType matches its slot and otherwise does
        // nothing. Start handles SFZ, Progress ZCZS, Success, Failure, Cancel and Retry ZYZCZ1–4,
        // Expired YSZGZ1 and Complete YSZGZ2.
        if (currentUploadType == TYPE_SFZ) {

            imgSFZ.setImageURI(Uri.fromFile(selectedFile));

            DoctorPrefs.setSfzLocal(UploadInfoActivity.this, upload.getData());
        }
    }

    @Override
    public void showUploadProgress(Upload upload) {

        if (currentUploadType == TYPE_ZCZS) {

            imgZCZS.setImageURI(Uri.fromFile(selectedFile));
            DoctorPrefs.setZczsLocal(UploadInfoActivity.this, upload.getData());
        }
    }

    @Override
    public void showUploadSuccess(Upload upload) {

        if (currentUploadType == TYPE_ZYZCZ1) {

            // The path and URL are appended to the ends of the lists, the image is shown, and the
            // next slot is revealed as an add button.
            localPaths.add(selectedFile.getAbsolutePath());
            uploadedUrls.add(upload.getData());

            imgZYZCZ1.setImageURI(Uri.fromFile(selectedFile));

            DoctorPrefs.setZyzcz1Local(UploadInfoActivity.this, upload.getData());

            // 显示增加按钮
            showImageView(imgZYZCZ2);
        }
    }

    @Override
    public void showUploadFailure(Upload upload) {

        if (currentUploadType == TYPE_ZYZCZ2) {

            localPaths.add(selectedFile.getAbsolutePath());
            uploadedUrls.add(upload.getData());

            imgZYZCZ2.setImageURI(Uri.fromFile(selectedFile));

            DoctorPrefs.setZyzcz2Local(UploadInfoActivity.this, upload.getData());

            // 显示增加按钮
            showImageView(imgZYZCZ3);
        }
    }

    @Override
    public void showUploadCancel(Upload upload) {

        if (currentUploadType == TYPE_ZYZCZ3) {

            localPaths.add(selectedFile.getAbsolutePath());
            uploadedUrls.add(upload.getData());

            imgZYZCZ3.setImageURI(Uri.fromFile(selectedFile));

            DoctorPrefs.setZyzcz3Local(UploadInfoActivity.this, upload.getData());

            // 显示增加按钮
            showImageView(imgZYZCZ4);
        }
    }

    @Override
    public void showUploadRetry(Upload upload) {

        if (currentUploadType == TYPE_ZYZCZ4) {

            localPaths.add(selectedFile.getAbsolutePath());
            uploadedUrls.add(upload.getData());

            imgZYZCZ4.setImageURI(Uri.fromFile(selectedFile));

            // This is the last ZYZCZ slot, so no further slot is revealed.
            DoctorPrefs.setZyzcz4Local(UploadInfoActivity.this, upload.getData());
        }
    }

    /**
     * The paused, resumed, queued and skipped callbacks have no effect on this screen.
     */
    @Override
    public void showUploadPaused(Upload upload) {

    }

    @Override
    public void showUploadResumed(Upload upload) {

    }

    @Override
    public void showUploadQueued(Upload upload) {

    }

    @Override
    public void showUploadExpired(Upload upload) {

        if (currentUploadType == TYPE_YSZGZ1) {

            imgYSZGZ1.setImageURI(Uri.fromFile(selectedFile));

            DoctorPrefs.setYszgz1Local(UploadInfoActivity.this, upload.getData());
        }
    }

    @Override
    public void showUploadComplete(Upload upload) {

        if (currentUploadType == TYPE_YSZGZ2) {

            imgYSZGZ2.setImageURI(Uri.fromFile(selectedFile));

            DoctorPrefs.setYszgz2Local(UploadInfoActivity.this, upload.getData());
        }
    }

    @Override
    public void showUploadSkipped(Upload upload) {

    }

    @Override
    public void showStatus(Status status) {
        // Called after submission: opens AuditActivity with a waiting message and closes this
        // screen.
        final Intent intent = new Intent(this, AuditActivity.class);
        intent.putExtra("text", "资料修改提交成功,请耐心等待...");
        startActivity(intent);
        finish();
    }

    private Intent previewIntent;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press, ignoring key repeats, always goes to MainActivity whatever
        // fromSource is, unlike the toolbar arrow. Returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            startActivity(new Intent(UploadInfoActivity.this, MainActivity.class));
            overridePendingTransition(0, R.anim.base_slide_right_out);
            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {

        // Returning true consumes the long press, so the slot's click handler does not fire as
        // well.
        confirmDeleteImage(v);

        return true;
    }

    private void confirmDeleteImage(final View v) {

        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // ZCZS and YSZGZ slots reset their preference to "0" and show the camera
                        // icon. ZYZCZ slots reset their preference and compact the list through
                        // removeCertificate. No server call is made here.
                        switch (v.getId()) {

                            case R.id.imgYSZGZ1:

                                DoctorPrefs.setYszgz1Local(context, "0");
                                imgYSZGZ1.setImageResource(R.mipmap.camera);
                                break;

                            case R.id.imgYSZGZ2:

                                DoctorPrefs.setYszgz2Local(context, "0");
                                imgYSZGZ2.setImageResource(R.mipmap.camera);
                                break;

                            case R.id.imgZCZS:

                                DoctorPrefs.setZczsLocal(context, "0");
                                imgZCZS.setImageResource(R.mipmap.camera);
                                break;

                            case R.id.imgZYZCZ1:

                                DoctorPrefs.setZyzcz1Local(context, "0");

                                removeCertificate(0);
                                break;

                            case R.id.imgZYZCZ2:

                                DoctorPrefs.setZyzcz2Local(context, "0");

                                removeCertificate(1);
                                break;

                            case R.id.imgZYZCZ3:

                                DoctorPrefs.setZyzcz3Local(context, "0");

                                removeCertificate(2);
                                break;

                            case R.id.imgZYZCZ4:

                                DoctorPrefs.setZyzcz4Local(context, "0");

                                removeCertificate(3);
                                break;

                            default:
                                break;
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    private int previewIndex = 0;

    private void previewCertificate(int num) {

        ArrayList<String> imgPath = new ArrayList<String>();

        // Previews only the local file of slot num, with the delete button hidden.
        if (localPaths != null && localPaths.size() > 0) {
            imgPath.add(localPaths.get(num));
            PhotoPreview.builder().setPhotos(imgPath).setCurrentItem(0).setShowDeleteButton(false).start(this);

            this.previewIndex = num;
        }
    }

    private void removeCertificate(int position) {

        // Positions outside 0–3 are ignored because getCertificateView has no view for them.
        if (position < 0 || position > 3)
            return;

        // The entry is removed from both lists only when both reach the position; later entries
        // shift down by one.
        if (uploadedUrls != null && uploadedUrls.size() > position && localPaths != null && localPaths.size() > position) {
            uploadedUrls.remove(position);
            localPaths.remove(position);
        }

        // Redraws slots from the given position through the fourth: a slot with a path shows its
        // image, and any other slot reverts to the add icon and is hidden.
        for (int i = position; i < 4; i++) {

            if (localPaths != null && localPaths.size() > i && !"".equals(localPaths.get(i))) {

                BitmapUtil.loadImage(UploadInfoActivity.this, localPaths.get(i), getCertificateView(i));
                getCertificateView(i).setVisibility(View.VISIBLE);

            } else {
                getCertificateView(i).setImageResource(R.mipmap.add_image);
                getCertificateView(i).setVisibility(View.INVISIBLE);
            }
        }

        // The first empty slot is shown again as the add button. After deleting from three
        // entries, the size is 2, so imgZYZCZ3 is shown; with four entries nothing is shown, since
        // index 4 has no view.
        if (localPaths != null && localPaths.size() < 4) {

            getCertificateView(localPaths.size()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps 0–3 to imgZYZCZ1–4 and returns null for any other index, so callers keep the index in
     * range.
     */
    private ImageView getCertificateView(int index) {

        if (index == 0) {

            return imgZYZCZ1;

        } else if (index == 1) {

            return imgZYZCZ2;

        } else if (index == 2) {

            return imgZYZCZ3;

        } else if (index == 3) {

            return imgZYZCZ4;
        }
        return null;
    }

    private void showImageView(ImageView imageView) {

        // Only an INVISIBLE view is shown; a view that is already visible or GONE is left as it
        // is.
        if (imageView.getVisibility() == View.INVISIBLE) {

            imageView.setVisibility(View.VISIBLE);
        }
    }
}
