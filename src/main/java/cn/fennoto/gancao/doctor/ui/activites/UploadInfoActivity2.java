/*
 * Runs the certification-upload screen. A titled list shows rows for the avatar, the ID card and
 * the qualification certificates, plus a submit row, and taps on its images start picking and
 * uploading one photo at a time. The avatar goes through a bottom dialog, then the gallery or
 * camera, then the system crop activity, then infoUploader. Other images go through the photo
 * picker with a request code from 1 to 7, which sets pendingSlot before the upload starts. Each
 * UploadView callback checks pendingSlot, draws the chosen file into the matching ImageView and
 * stores the returned key in DoctorUploadPrefs, where "0" marks an empty slot. Submitting checks
 * those keys and sends them, with the stored base info, through infoUploader.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.entity.UploadInfo;
import cn.fennoto.gancao.doctor.models.prefs.DoctorUploadPrefs;
import cn.fennoto.gancao.doctor.presenter.FileUploadService;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter;
import cn.fennoto.gancao.doctor.ui.adapter.UploadAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.UploadView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.TitledListView;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import retrofit.mime.TypedFile;

//上传认证资料页面
public class UploadInfoActivity2 extends SwipeBackActivity implements
        View.OnClickListener, UploadAdapter.ClickListener, UploadAdapter.LongClickListener, UploadView {
    /**
     * Static handle to the live screen. It is set at the end of onCreate and cleared in onDestroy
     * only while it still points to this instance.
     */
    public static UploadInfoActivity2 instance;//获取当前类的实例
    /**
     * These type tags serve as list row types in buildUploadItems and as pendingSlot values. In
     * onActivityResult, request code n (1 to 7) sets pendingSlot to the constant whose value is n;
     * for example, code 4 sets TYPE_ZCZS_CERT.
     */
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_PRACTICE_CERT = 2;
    public static final int TYPE_GP_CERT = 3;
    public static final int TYPE_ZCZS_CERT = 4;
    public static final int TYPE_ZYZC1 = 5;
    public static final int TYPE_ZYZC2 = 6;
    public static final int TYPE_YSZG1 = 7;
    /**
     * Intent extra read into fromSource. When it is non-empty, setupListView resets every stored
     * key to "0" and onCreateOptionsMenu adds the skip action.
     */
    public static final String EXTRA_FROM = "from";

    private TitledListView listView;//标题ListView
    private UploadAdapter adapter;//上传资料适配器
    private CircleImageView avatarView;//头像
    /**
     * Each target view is captured in click() when tapped, so the matching upload callback can
     * draw into the view that started the pick.
     */
    private ImageView idCardImage;//证件
    ImageView gpImage;
    ImageView zczsImage;
    ImageView zyzc1Image;
    ImageView zyzc2Image;
    ImageView yszg1Image;
    ImageView yszg2Image;
    Context context;
    /**
     * Replaced by every buildUploadItems call; it holds the four list rows.
     */
    List<UploadInfo> uploadItems;//上传内容
    private PhotoPickerIntent photoPickerIntent;//点击图片跳转
    /**
     * Serves the certificate uploads of request codes 2 to 7.
     */
    private FileUploadService imageUploader;
    /**
     * Serves the avatar and ID card uploads and the final submit.
     */
    private FileUploadService infoUploader;

    /**
     * Crop output file. startCrop sets it, and saveCroppedImage and showUpload read it; showUpload
     * redraws the avatar only when it is non-null.
     */
    private File tempCropFile;
    /**
     * Holds only the latest photo-picker file, which the upload callbacks draw and whose URI they
     * store. A new pick made before a callback arrives replaces it.
     */
    private File selectedPhotoFile;
    private String photoPath;
    /**
     * Slot tag of the latest picker upload; each UploadView callback acts only when the tag holds
     * the value that callback expects. The tag starts at 0 (TYPE_AVATAR), a value none of those
     * callbacks expects.
     */
    private int pendingSlot;

    /**
     * Recreated on each showPhotoDialog call; its three buttons route to onClick.
     */
    private Dialog photoDialog;//选择或者拍照的弹窗
    private View dialogView;
    private Button galleryButton;//点击图库选择按钮
    private Button takePhotoButton;//点击拍照上传定按钮
    private Button cancelButton; //点击取消按钮

    private String fromSource;


    /**
     * oncreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_listview);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        context = this;
        // fromSource must be read before setupListView runs, because setupListView uses it to
        // decide whether to reset the stored keys.
        fromSource = this.getIntent().getStringExtra(EXTRA_FROM);
        TitleBarHelper.getInstance().setup(this, "上传认证资料", R.mipmap.back, new BackClickListener(this));
        setupListView();//点击标题list选项
        initData();//初始化
        instance = this;
        //创建图片选择的intent
        photoPickerIntent = new PhotoPickerIntent(this);
        photoPickerIntent.setPhotoCount(1);
        photoPickerIntent.setShowCamera(true);
        photoPickerIntent.setShowGif(true);
        //再一次，创建一个对象，启动intent()
        photoPickerIntent = new PhotoPickerIntent(this);
        // The picker is limited to one photo, matching onActivityResult, which reads only the
        // first entry of SELECTED_PHOTOS.
        photoPickerIntent.setPhotoCount(1);
        photoPickerIntent.setShowCamera(true);
        photoPickerIntent.setShowGif(true);

        // Both presenters report back to this activity as the UploadView. Which presenter serves
        // an upload is fixed in onActivityResult, saveCroppedImage and click.
        imageUploader = new UploadPresenter(this);
        infoUploader = new UploadPresenter(this);

    }


    /**
     * onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Compare before clearing, so that destroying an older instance does not wipe a newer one
        // already stored in the static field.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    /**
     * 调起系统裁剪，输出到/sdcard/gancaoTemp.jpg
     */
    public void startCrop(Uri uri) {
        // Starts the system crop for an avatar image from the gallery (request 10) or the camera
        // (request 11); the crop result returns under request code 12.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 150 by 150 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        tempCropFile = new File("/sdcard/gancaoTemp.jpg");
        // Every crop reuses the same fixed path, so any earlier file is removed before the new one
        // is written.
        if (tempCropFile.exists()) tempCropFile.delete();
        intent.putExtra("output", Uri.fromFile(tempCropFile));
        intent.putExtra("outputFormat", "JPEG");
        // Asks for data in the returned extras; saveCroppedImage uploads only when that extras
        // bundle is present.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 12);
    }


    /**
     * 上传裁剪后的头像
     */
    private void saveCroppedImage(Intent picdata) {
        // The bundle serves only as a check that the crop returned data; the upload reads the file
        // at the crop path, not a bitmap from the bundle.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            // Falls back to the same fixed path startCrop uses when the field is null.
            if (tempCropFile == null) {
                tempCropFile = new File("/sdcard/gancaoTemp.jpg");
            }
            File file = new File(DrawableUtils.INSTANCE.toImagePath(tempCropFile.getAbsolutePath()));
            TypedFile typedFile = new TypedFile("image/jpeg", file);
            // showUpload is the callback that stores the avatar key and redraws avatarView from
            // tempCropFile.
            infoUploader.uploadAvatar(typedFile);
        }
    }

    /**
     * 选择或者照相
     */
    private void showPhotoDialog() {
        // Built fresh on every call and shown as a full-width sheet at the bottom of the screen.
        photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.photo_choose_dialog, null);
        galleryButton = (Button) dialogView.findViewById(R.id.btnGallery);
        takePhotoButton = (Button) dialogView.findViewById(R.id.btnTakingPictures);
        cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
        galleryButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        photoDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();//设置屏幕底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited layout params to the window before it is shown.
        photoDialog.onWindowAttributesChanged(lp);
        photoDialog.setCanceledOnTouchOutside(true); // 设置点击外部Dialog消失
        photoDialog.show();
    }

    /**
     * 上传列表中显示的数据
     */
    private List<UploadInfo> buildUploadItems() {
        // Creates a new list on every call and stores it in uploadItems, so the field always
        // points to the latest build.
        uploadItems = new ArrayList<>();

        // prefsName is shared static state. It is set to "user" just before the avatar read,
        // switched to "doctorupload" before the DoctorUploadPrefs reads, and stays "doctorupload"
        // after this method returns.
        CommunityUtils.prefsName = "user";
        String avatar = (String) CommunityUtils.getPref(this, "photo", "");
        UploadInfo avatarItem = new UploadInfo();
        avatarItem.setTitle("1.上传照片");
        avatarItem.setType(TYPE_AVATAR);
        avatarItem.setImg_Tx(avatar);
        uploadItems.add(avatarItem);

        UploadInfo idCardItem = new UploadInfo();
        idCardItem.setTitle("2.上传身份证");
        idCardItem.setType(TYPE_ID_CARD);
        CommunityUtils.prefsName = "doctorupload";
        // Image values are copied only when non-empty, so the field of a slot never filled stays
        // unset.
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getIdCardImage(this))){
            idCardItem.setImg_Sfz(DoctorUploadPrefs.getIdCardImage(this));
        }

        uploadItems.add(idCardItem);

        // One row carries all six certificate images, and each image is copied only if stored.
        UploadInfo certItem = new UploadInfo();

        certItem.setTitle("3.上传资质证书");
        certItem.setType(TYPE_PRACTICE_CERT);
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getGpImage(this))){
            certItem.setImg_gp(DoctorUploadPrefs.getGpImage(this));
        }
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getZczsImage(this))){
            certItem.setImg_zczs(DoctorUploadPrefs.getZczsImage(this));
        }
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getZyzc1Image(this))){
            certItem.setImg_zyzc1(DoctorUploadPrefs.getZyzc1Image(this));
        }
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getZyzc2Image(this))){
            certItem.setImg_zyzc2(DoctorUploadPrefs.getZyzc2Image(this));
        }
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getYszg1Image(this))){
            certItem.setImg_yszg1(DoctorUploadPrefs.getYszg1Image(this));
        }
        if (!TextUtils.isEmpty(DoctorUploadPrefs.getYszg2Image(this))){
            certItem.setImg_yszg2(DoctorUploadPrefs.getYszg2Image(this));
        }
        uploadItems.add(certItem);


        // The last row is the submit row; its type value is 3 (TYPE_GP_CERT).
        UploadInfo tiJiaoItem = new UploadInfo();

        tiJiaoItem.setTitle("提交资料");
        tiJiaoItem.setType(TYPE_GP_CERT);

        uploadItems.add(tiJiaoItem);

        return uploadItems;
    }

    /**
     * 处理图库、拍照、裁剪及证件图片选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent picdata) {
        super.onActivityResult(requestCode, resultCode, picdata);

        // Codes 10 to 12 form the avatar chain: gallery or camera, then crop, then upload. Every
        // other code is handled as a photo-picker result.
        if (requestCode == 10) {
            // Without returned data there is no URI to crop, so the chain stops here.
            if (picdata != null) {
                startCrop(picdata.getData());
            }
        } else if (requestCode == 11) {
            // The camera writes to the path that onClick passed as EXTRA_OUTPUT, so the image is
            // taken from that file rather than from picdata.
            File tempFile = new File("/sdcard/gancao.jpg");
            if (resultCode == RESULT_OK && tempFile.exists()) {
                startCrop(Uri.fromFile(tempFile));
            }
        } else if (requestCode == 12) {
            if (picdata != null) {
                try {
                    // Any exception from reading the crop or starting the upload becomes a retry
                    // toast instead of a crash.
                    saveCroppedImage(picdata);
                } catch (Exception e) {
                    ToastUtils.show(this, "头像上传失败，请重试");
                }
            }
        } else {
            // Unlike the gallery branch above, picker results are used only with RESULT_OK.
            if (resultCode == RESULT_OK && picdata != null) {
                ArrayList<String> photos = picdata.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    // Only the first selected photo is used. It is kept in selectedPhotoFile for
                    // the callback that draws it later.
                    selectedPhotoFile = new File(DrawableUtils.INSTANCE.toImagePath(photos.get(0)));
                    TypedFile typedFile = new TypedFile("image/jpeg", selectedPhotoFile);
                    // Each code from click() tags pendingSlot before its upload starts, so the
                    // reply reaches the right ImageView; codes outside 1 to 7 are ignored. For
                    // example, tapping imgZYZCZ1 sends code 4, which sets TYPE_ZCZS_CERT and calls
                    // uploadDiploma, and showUploadFailure then acts on that tag.
                    switch (requestCode) {
                        case 1:
                            pendingSlot = TYPE_ID_CARD;
                            infoUploader.uploadIdCard(typedFile);
                            break;
                        case 2:
                            pendingSlot=TYPE_PRACTICE_CERT;
                            imageUploader.uploadLicense(typedFile);
                            break;
                        case 3:
                            pendingSlot=TYPE_GP_CERT;
                            imageUploader.uploadCertificate(typedFile);
                            break;
                        case 4:
                            pendingSlot=TYPE_ZCZS_CERT;
                            imageUploader.uploadDiploma(typedFile);
                            break;
                        case 5:
                            pendingSlot=TYPE_ZYZC1;
                            imageUploader.uploadPracticeCert(typedFile);
                            break;
                        case 6:
                            pendingSlot=TYPE_ZYZC2;
                            imageUploader.uploadScan(typedFile);
                            break;
                        case 7:
                            pendingSlot=TYPE_YSZG1;
                            imageUploader.uploadRecord(typedFile);
                            break;
                    }
                }
            }
        }
    }


    /**
     * 初始化列表
     */
    protected void setupListView() {
        // A non-empty fromSource resets all eight keys to "0", the value click() treats as not
        // uploaded, so earlier uploads stop counting at submit. The stored image values that
        // buildUploadItems reads are not reset.
        if (!TextUtils.isEmpty(fromSource)) {
            DoctorUploadPrefs.setAvatarKey(this,"0");
            DoctorUploadPrefs.setIdCardKey(this,"0");
            DoctorUploadPrefs.setGpKey(this,"0");
            DoctorUploadPrefs.setZczsKey(this,"0");
            DoctorUploadPrefs.setZyzc1Key(this,"0");
            DoctorUploadPrefs.setZyzc2Key(this, "0");
            DoctorUploadPrefs.setYszg1Key(this,"0");
            DoctorUploadPrefs.setYszg2Key(this,"0");
        }
        listView = (TitledListView) findViewById(R.id.lv_data);
        buildUploadItems();
        // The adapter gets this activity as its click and long-click listener and also serves as
        // the list's scroll listener.
        adapter = new UploadAdapter(this, buildUploadItems(), this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
    }

    /**
     * onCreateOptionsMenu方法
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip action exists only when fromSource is non-empty, so onOptionsItemSelected can
        // see action_skip only then.
        if (!TextUtils.isEmpty(fromSource)) {
            getMenuInflater().inflate(R.menu.menu_skip, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Skipping opens MainActivity and closes this screen without submitting.
            case R.id.action_skip:
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * keydown,跳转
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens MainActivity and finishes with a slide-out animation. It
        // returns true so default back handling does not also run; held-key repeats fall through
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, MainActivity.class));
            this.overridePendingTransition(0, R.anim.base_slide_right_out);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点击
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            // Each image case remembers the tapped view for its upload callback and opens the
            // picker with the request code that onActivityResult maps to a slot.
            case R.id.imgSFZ:
                idCardImage = (ImageView) v;
                startActivityForResult(photoPickerIntent, 1);
                break;
            case R.id.btnSubmit:
                // Checks run in order and stop at the first failure. The avatar and ID card keys
                // are required, each two-part certificate must be fully uploaded or fully empty,
                // and at least one of GP, ZCZS or a complete pair is needed. Example: GP "0", ZCZS
                // "0", both ZYZC set and both YSZG "0" passes every check and submits.
                if ("0".equals(DoctorUploadPrefs.getAvatarKey(this))) {
                    ToastUtils.show(this,"请上传头像");
                    listView.setSelection(0);
                } else if ("0".equals(DoctorUploadPrefs.getIdCardKey(this))) {
                    ToastUtils.show(this, "请上传身份证照片");
                    listView.setSelection(1);
                } else if ("0".equals(DoctorUploadPrefs.getZyzc1Key(this)) && !"0".equals(DoctorUploadPrefs.getZyzc2Key(this))) {
                    ToastUtils.show(this, "请上传完整的执业注册证");
                } else if (!"0".equals(DoctorUploadPrefs.getZyzc1Key(this)) && "0".equals(DoctorUploadPrefs.getZyzc2Key(this))) {
                    ToastUtils.show(this, "请上传完整的执业注册证");
                } else if ("0".equals(DoctorUploadPrefs.getYszg1Key(this)) && !"0".equals(DoctorUploadPrefs.getYszg2Key(this))) {
                    ToastUtils.show(this, "请上传完整的医师资格证");
                } else if (!"0".equals(DoctorUploadPrefs.getYszg1Key(this)) && "0".equals(DoctorUploadPrefs.getYszg2Key(this))) {
                    ToastUtils.show(this, "请上传完整的医师资格证");
                } else if ("0".equals(DoctorUploadPrefs.getGpKey(this)) && "0".equals(DoctorUploadPrefs.getZczsKey(this))&&
                        ("0".equals(DoctorUploadPrefs.getZyzc1Key(this)) || "0".equals(DoctorUploadPrefs.getZyzc2Key(this)))&&
                        ("0".equals(DoctorUploadPrefs.getYszg1Key(this)) || "0".equals(DoctorUploadPrefs.getYszg2Key(this)))
                        ) {
                    // Reached only when both pairs are incomplete, which after the pair checks
                    // above means both are empty.
                    ToastUtils.show(this, "请上传资质证书");
                    listView.setSelection(2);
                } else {
                    // Sends the eight keys, the three stored base-info values and four empty
                    // strings. showStatus handles a Status result by opening the audit screen.
                    infoUploader.submitRegistration(
                            DoctorUploadPrefs.getAvatarKey(this),
                            DoctorUploadPrefs.getIdCardKey(this),
                            DoctorUploadPrefs.getGpKey(this),
                            DoctorUploadPrefs.getZczsKey(this),
                            DoctorUploadPrefs.getZyzc1Key(this),
                            DoctorUploadPrefs.getZyzc2Key(this),
                            DoctorUploadPrefs.getYszg1Key(this),
                            DoctorUploadPrefs.getYszg2Key(this),
                            DoctorUploadPrefs.getBaseInfoFirst(this),
                            DoctorUploadPrefs.getBaseInfoSecond(this),
                            DoctorUploadPrefs.getBaseInfoThird(this),
                            "", "", "", ""
                    );
                }
                break;
            // The avatar goes through the dialog and crop chain instead of the picker.
            case R.id.user_center_image:
                avatarView = (CircleImageView) v;
                showPhotoDialog();
                break;
            case R.id.imgGP:
                gpImage = (ImageView) v;
                startActivityForResult(photoPickerIntent, 2);
                break;
            case R.id.imgZCZS:
                zczsImage = (ImageView) v;
                startActivityForResult(photoPickerIntent, 3);
                break;
            case R.id.imgZYZCZ1:
                zyzc1Image = (ImageView) v;
                startActivityForResult(photoPickerIntent, 4);
                break;
            case R.id.imgZYZCZ2:
                zyzc2Image = (ImageView) v;
                startActivityForResult(photoPickerIntent, 5);
                break;
            case R.id.imgYSZGZ1:
                yszg1Image = (ImageView) v;
                startActivityForResult(photoPickerIntent, 6);
                break;
            case R.id.imgYSZGZ2:
                yszg2Image = (ImageView) v;
                startActivityForResult(photoPickerIntent, 7);
                break;
            // Opens a web page of sample documents in OnlyWebviewActivity.
            case R.id.tv_sample://资质示例
                Intent intent = new Intent(this, OnlyWebviewActivity.class);
                intent.putExtra("weburl", "http://203.0.113.10//profile_examp");
                intent.putExtra("title", "资质示例");
                startActivity(intent);
                break;
        }
    }

    /**
     * 下面的是图片上传机制，简单说就是将keys(字符串值)存到SharePreferances里面去，直接获取就好
     */

    @Override
    public void showUpload(Upload data) {

        // Setting the placeholder resource first clears the URI the ImageView remembers. Because
        // every crop writes to the same path, a second setImageURI with an equal URI would
        // otherwise be skipped and the old image kept.
        if (tempCropFile != null) {
            avatarView.setImageResource(R.mipmap.user_head);
            avatarView.setImageURI(Uri.fromFile(tempCropFile));
        }
        // The key is stored even when tempCropFile is null, so after this runs the submit check
        // treats the avatar as uploaded.
        DoctorUploadPrefs.setAvatarKey(this, data.getData());
    }


    @Override
    public void showUploadSuccess(Upload data) {
        // Only request code 1 (imgSFZ) sets TYPE_ID_CARD, so this callback does nothing for other
        // slots.
        if (pendingSlot == TYPE_ID_CARD) {
            idCardImage.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setIdCardKey(this, data.getData());
        }
    }

    @Override
    public void showUploadStart(Upload data) {
        // Acts for request code 2 (imgGP). It draws the picked file into gpImage and stores both
        // its local URI and the returned key.
        if (pendingSlot == TYPE_PRACTICE_CERT) {
            gpImage.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setGpLocalUri(this,String.valueOf(Uri.fromFile(selectedPhotoFile)));
            DoctorUploadPrefs.setGpKey(this, data.getData());
        }
    }

    @Override
    public void showUploadProgress(Upload data) {
        // Acts for request code 3 (imgZCZS). The tag checked is TYPE_GP_CERT because code 3 sets
        // that value.
        if (pendingSlot == TYPE_GP_CERT) {
            zczsImage.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setZczsLocalUri(this,String.valueOf(Uri.fromFile(selectedPhotoFile)));
            DoctorUploadPrefs.setZczsKey(this, data.getData());
        }
    }

    @Override
    public void showUploadFailure(Upload data) {
        // Acts for request code 4 (imgZYZCZ1), which is tagged TYPE_ZCZS_CERT.
        if (pendingSlot == TYPE_ZCZS_CERT) {
            zyzc1Image.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setZyzc1LocalUri(this,String.valueOf(Uri.fromFile(selectedPhotoFile)));
            DoctorUploadPrefs.setZyzc1Key(this, data.getData());
        }
    }

    @Override
    public void showUploadCancel(Upload data) {
        // Acts for request code 5 (imgZYZCZ2), which is tagged TYPE_ZYZC1.
        if (pendingSlot == TYPE_ZYZC1) {
            zyzc2Image.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setZyzc2LocalUri(this,String.valueOf(Uri.fromFile(selectedPhotoFile)));
            DoctorUploadPrefs.setZyzc2Key(this, data.getData());
        }
    }

    @Override
    public void showUploadExpired(Upload data) {
        // Acts for request code 6 (imgYSZGZ1), which is tagged TYPE_ZYZC2.
        if (pendingSlot == TYPE_ZYZC2) {
            yszg1Image.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setYszg1LocalUri(this,String.valueOf(Uri.fromFile(selectedPhotoFile)));
            DoctorUploadPrefs.setYszg1Key(this, data.getData());
        }
    }

    @Override
    public void showUploadComplete(Upload data) {
        // Acts for request code 7 (imgYSZGZ2), which is tagged TYPE_YSZG1. The key stored here is
        // the second half of the YSZG pair checked on submit.
        if (pendingSlot == TYPE_YSZG1) {
            yszg2Image.setImageURI(Uri.fromFile(selectedPhotoFile));
            DoctorUploadPrefs.setYszg2LocalUri(this,String.valueOf(Uri.fromFile(selectedPhotoFile)));
            DoctorUploadPrefs.setYszg2Key(this, data.getData());
        }
    }

    @Override
    public void showStatus(Status data) {
        // Finishing removes this screen, so pressing back on the audit screen does not return
        // here.
        Intent intent = new Intent(this, AuditActivity.class);
        intent.putExtra("text", "资料修改提交成功,请耐心等待...");
        startActivity(intent);
        finish();
    }

    /**
     * This callback and the four below it take no action on this screen.
     */
    @Override
    public void showUploadRetry(Upload upload) {
    }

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
    public void showUploadSkipped(Upload upload) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each button dismisses the sheet before doing anything else.
            case R.id.btnGallery:
                photoDialog.dismiss();
                // The gallery pick returns under request code 10, and its URI goes straight to
                // startCrop.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 10);
                break;
            case R.id.btnTakingPictures:
                photoDialog.dismiss();
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to this fixed path, which onActivityResult
                // checks under request code 11.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/gancao.jpg")));
                startActivityForResult(intent1, 11);
                break;
            case R.id.btnCancel:
                photoDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemLongClick(final View view) {
        // Asks for confirmation before deleting. The long-pressed view is passed to
        // DeletePhotoConfirmListener, while the cancel listener gets only this activity.
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("确定", new DeletePhotoConfirmListener(this, view))
                .setNegativeButton("取消", new CancelDeletePhotoListener(this))
                .show();
    }
}
