/*
 * Manages four image-upload slots for certificate pictures, from picking or shooting a photo to
 * keeping the result in preferences. A slot's camera or photo click starts an activity whose
 * request code is the slot id (picker) or the slot id plus 4 (camera). onActivityResult compresses
 * the image, sends it to one of four presenter upload methods and records the code in requestType.
 * Four presenter callbacks each act only when requestType names their slot. They store the
 * returned URL and id in the parallel lists imageUrls and imageIds, redraw the slots and save both
 * lists as comma-joined preference strings, which restoreUploadedImages reads back when the view
 * is first built.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.FileUploadService;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.UploadView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiUpLoadSingle;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import retrofit.mime.TypedFile;

public class UploadZcFragment extends BaseFragment implements View.OnClickListener,
        UploadView,
        MrLiUpLoadSingle.OnUploadClickListener {

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    private View rootView;
    /**
     * Created in initViews with this fragment as the view that receives upload callbacks.
     */
    private FileUploadService presenter;
    private PhotoPicker.PhotoPickerBuilder photoPickerBuilder;

    /**
     * Slot views in order; getUploadView maps indices 0 to 3 onto them.
     */
    @Bind(R.id.upZc1) MrLiUpLoadSingle upZc1;
    @Bind(R.id.upZc2) MrLiUpLoadSingle upZc2;
    @Bind(R.id.upZc3) MrLiUpLoadSingle upZc3;
    @Bind(R.id.upZc4) MrLiUpLoadSingle upZc4;

    /**
     * Parallel lists where entry i belongs to slot i. imageIds can hold fewer entries after a
     * restore, because stored ids that are empty or "0" are skipped.
     */
    private List<String> imageUrls;
    private List<String> imageIds;

    ///////////////////////////////////////////////////////////////////////////
    //  相机回调参数
    ///////////////////////////////////////////////////////////////////////////

    public static final int REQUEST_SELECT_1 = 1;
    public static final int REQUEST_SELECT_2 = 2;
    public static final int REQUEST_SELECT_3 = 3;
    public static final int REQUEST_SELECT_4 = 4;


    /**
     * Capture codes are the matching select codes plus 4, the same offset onCameraClick adds to
     * the slot id.
     */
    public static final int REQUEST_CAPTURE_1 = 5;
    public static final int REQUEST_CAPTURE_2 = 6;
    public static final int REQUEST_CAPTURE_3 = 7;
    public static final int REQUEST_CAPTURE_4 = 8;


    /**
     * Request code of the upload most recently started; a later request overwrites it, and each
     * success callback compares against it to find its slot.
     */
    private int requestType;

    /**
     * Set from getAttachedActivity in initViews; used for preferences, toasts and image loading.
     */
    private Context context;

    /**
     * Target file handed to the camera and read back in retryUpload. The picker branch of
     * onActivityResult also reassigns it to the compressed copy.
     */
    private File captureFile; // 拍照图片

    ///////////////////////////////////////////////////////////////////////////
    // onEvent
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCameraClick(int id) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Example: slot id 2 gives request 6 (REQUEST_CAPTURE_2) and the file "6.jpg" in the
        // external cache directory.
        int request = id + 4;
        captureFile = new File(getActivity().getExternalCacheDir(), request + ".jpg");
        // An old file is deleted and an empty one created so the camera writes into a fresh file.
        // A creation failure is only logged, and the camera is still launched.
        if (captureFile.exists()) {
            captureFile.delete();
        }
        try {
            captureFile.createNewFile();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, request);
    }

    @Override
    public void onPhotoClick(int id) {
        // The request code is the slot id 1 to 4, so the result reaches the picker branch of
        // onActivityResult.
        photoPickerBuilder.start(getContext(), this, id);
    }

    @Override
    public void onDeleteClick(int id) {
        // Slot ids 1 to 4 map to list indices 0 to 3. Each case writes "0" to that slot's own
        // preference before removing the entry.
        switch (id) {
            case 1:
                DoctorPrefs.setZc1Local(context, "0");
                removeImage(0);
                break;
            case 2:
                DoctorPrefs.setZc2Local(context, "0");
                removeImage(1);
                break;
            case 3:
                DoctorPrefs.setZc3Local(context, "0");
                removeImage(2);
                break;
            case 4:
                DoctorPrefs.setZc4Local(context, "0");
                removeImage(3);
                break;
        }
    }

    @Override
    public void showUpload(Upload upload) {

    }

    @Override
    public void showUploadStart(Upload upload) {

    }

    @Override
    public void showUploadProgress(Upload upload) {

    }

    @Override
    public void showUploadPaused(Upload upload) {
        // Acts only when the last request came from slot 1. The shown URL is App.uploadUrl
        // prefixed to the returned path, and getData is kept as the image id.
        if (requestType == REQUEST_SELECT_1 || requestType == REQUEST_CAPTURE_1) {
            upZc1.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateImage(0, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZc1Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadResumed(Upload upload) {
        // Same handling for slot 2, list index 1.
        if (requestType == REQUEST_SELECT_2 || requestType == REQUEST_CAPTURE_2) {
            upZc2.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateImage(1, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZc2Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadQueued(Upload upload) {
        // Same handling for slot 3, list index 2.
        if (requestType == REQUEST_SELECT_3 || requestType == REQUEST_CAPTURE_3) {
            upZc3.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateImage(2, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZc3Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadSuccess(Upload upload) {

    }

    @Override
    public void showUploadComplete(Upload upload) {

    }

    @Override
    public void showUploadSkipped(Upload upload) {
        // Same handling for slot 4, list index 3.
        if (requestType == REQUEST_SELECT_4 || requestType == REQUEST_CAPTURE_4) {
            upZc4.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateImage(3, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZc4Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadCancel(Upload upload) {

    }

    @Override
    public void showUploadFailure(Upload upload) {

    }

    @Override
    public void showUploadExpired(Upload upload) {

    }

    @Override
    public void showUploadRetry(Upload upload) {

    }

    @Override
    public void showStatus(Status status) {

    }

    @Override
    protected void loadData() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is reused on later calls. It is first detached from its old parent,
        // because Android lets a view belong to only one parent. Binding, setup and restore
        // therefore run only on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_zc, container, false);
            ButterKnife.bind(this, rootView);

            initViews();

            // Must follow initViews, which sets context and creates the lists this call fills.
            restoreUploadedImages();
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
    }

    public void initViews() {

        context = getAttachedActivity();

        // The picker returns at most one photo, offers the camera, allows GIFs and skips the
        // preview.
        photoPickerBuilder = PhotoPicker.builder().setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false);

        imageIds = new ArrayList<String>();
        imageUrls = new ArrayList<String>();

        upZc1.setOnUploadClickListener(this);
        upZc2.setOnUploadClickListener(this);
        upZc3.setOnUploadClickListener(this);
        upZc4.setOnUploadClickListener(this);

        presenter = new UploadPresenter(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  回调处理
    ///////////////////////////////////////////////////////////////////////////

    private void restoreUploadedImages() {

        // 本地保存的图片id
        String localZczs = DoctorPrefs.getZczsLocal(context);
        // Ids and urls are parallel arrays indexed by the url count; the id string may hold fewer
        // entries, so indices past its end are skipped.
        String[] zczslocal = localZczs.split(",");

        // 本地保存的图片url
        String netZczs = DoctorPrefs.getZczsNet(context);
        // Example: a stored "a,b," gives two URLs. Slots 0 and 1 become uploaded and slot 2
        // becomes empty, ready for the next image.
        String[] zczsNet = netZczs.split(",");

        for (int i = 0; i < zczsNet.length; i++) {
            // An id is kept only when one exists at this position and is neither empty nor "0".
            if (i < zczslocal.length && !"".equals(zczslocal[i]) && !"0".equals(zczslocal[i])) {
                imageIds.add(zczslocal[i]);
            }
            if (!"".equals(zczsNet[i])) {
                imageUrls.add(zczsNet[i]);
                // Entries are processed in order, so an uploaded slot overwrites the empty status
                // the previous step put on it.
                BitmapUtil.loadImage(context, imageUrls.get(i), getUploadView(i).getImageView());
                getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
                // Slot 3 is the last, so no following slot is marked there.
                if (i < 3) {
                    getUploadView(i + 1).setStatus(MrLiUpLoadSingle.STATUS_EMPTY);
                }
            }
        }
    }

    /**
     * @param index        图片索引
     * @param currentImage 图片URL
     * @param path         图片ID
     */
    public void updateImage(int index, String currentImage, String path) {
        // 索引超出范围, 退出上传操作
        if (index < 0 || index > 3) {
            return;
        }
        // 如果已经存在则删除
        if (imageIds != null
                && imageIds.size() > index
                && imageUrls != null
                && imageUrls.size() > index) {
            // An existing entry is replaced only when both lists reach this index; otherwise the
            // new entry is inserted. List.add(index, …) needs index to be at most the list's size.
            // Example: with two images, index 2 appends a third, and index 1 removes and
            // re-inserts the second.
            imageIds.remove(index);
            imageUrls.remove(index);
        }
        // 添加新图片到相应的索引
        if (!TextUtils.isEmpty(currentImage)) {
            imageUrls.add(index, currentImage);
        }
        if (!TextUtils.isEmpty(path)) {
            imageIds.add(index, path);
        }
        // 重新加载所有图片
        for (int i = 0; i < imageUrls.size(); i++) {
            BitmapUtil.loadImageFromPath(context, imageUrls.get(i), getUploadView(i).getImageView());
            getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            if (i < 3) {
                getUploadView(i + 1).setStatus(MrLiUpLoadSingle.STATUS_EMPTY);
            }
        }
        // Stores both lists so restoreUploadedImages can rebuild the slots later.
        saveUploadState();
    }

    /**
     * @param index 图片索引
     */
    public void removeImage(int index) {
        if (index < 0 || index > 3) {
            return;
        }
        if (imageIds != null
                && imageIds.size() > index
                && imageUrls != null
                && imageUrls.size() > index) {
            // Removing shifts every later image down one slot.
            imageIds.remove(index);
            imageUrls.remove(index);
        }

        // Example: three images and index 0 removed leaves two. Slots 0 and 1 show them, and slots
        // 2 and 3 are hidden until the next step.
        for (int i = index; i < 4; i++) {
            if (imageUrls != null && imageUrls.size() > i && !"".equals(imageUrls.get(i))) {
                BitmapUtil.loadImageFromPath(context, imageUrls.get(i), getUploadView(i).getImageView());
                getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            } else {
                getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_HIDDEN);
            }
        }
        // The slot right after the last image is reopened as empty; with four images none is.
        if (imageUrls != null && imageUrls.size() < 4) {
            getUploadView(imageUrls.size()).setStatus(MrLiUpLoadSingle.STATUS_EMPTY);
        }

        saveUploadState();
    }

    /**
     * Returns null for any index outside 0 to 3.
     */
    private MrLiUpLoadSingle getUploadView(int index) {
        if (index == 0) {
            return upZc1;
        } else if (index == 1) {
            return upZc2;
        } else if (index == 2) {
            return upZc3;
        } else if (index == 3) {
            return upZc4;
        } else {
            return null;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Camera and picker results are only used with RESULT_OK; a cancelled camera run leaves
        // an empty capture file that must not be uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Camera codes upload the file the camera wrote into captureFile; requestType is set first
        // so the success callback finds the slot.
        if (requestCode == REQUEST_CAPTURE_1) {
            requestType = REQUEST_CAPTURE_1;
            retryUpload(REQUEST_CAPTURE_1);
        } else if (requestCode == REQUEST_CAPTURE_2) {
            requestType = REQUEST_CAPTURE_2;
            retryUpload(REQUEST_CAPTURE_2);
        } else if (requestCode == REQUEST_CAPTURE_3) {
            requestType = REQUEST_CAPTURE_3;
            retryUpload(REQUEST_CAPTURE_3);
        } else if (requestCode == REQUEST_CAPTURE_4) {
            requestType = REQUEST_CAPTURE_4;
            retryUpload(REQUEST_CAPTURE_4);
        } else {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            List<String> photoList = null;
            if (result != null) {
                // The picker returns paths under "SELECTED_PHOTOS"; only the first is used, since
                // the builder limits the count to one.
                photoList = result.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photoList != null && photoList.size() > 0) {
                // Compress image before upload
                String compressPath = BitmapUtil.INSTANCE.compressImageToCache(photoList.get(0));
                captureFile = new File(compressPath);
                TypedFile file = new TypedFile("image/jpeg", captureFile);
                // Each slot uses the same presenter method for picked and captured images: 1
                // headshot, 2 signature, 3 attachment, 4 report.
                switch (requestCode) {
                    case REQUEST_SELECT_1:
                        requestType = REQUEST_SELECT_1;
                        presenter.uploadHeadshot(file);
                        break;
                    case REQUEST_SELECT_2:
                        requestType = REQUEST_SELECT_2;
                        presenter.uploadSignature(file);
                        break;
                    case REQUEST_SELECT_3:
                        requestType = REQUEST_SELECT_3;
                        presenter.uploadAttachment(file);
                        break;
                    case REQUEST_SELECT_4:
                        requestType = REQUEST_SELECT_4;
                        presenter.uploadReport(file);
                        break;
                }
            }
        }
    }

    /**
     * Compresses the camera's file and uploads it through the presenter method for that slot. The
     * parameter shadows the requestType field, which the caller has already set.
     */
    private void retryUpload(int requestType) {
        String compressedFile = BitmapUtil.INSTANCE.compressImageToCache(captureFile.getAbsolutePath());
        File imageFile = new File(compressedFile);
        TypedFile file = new TypedFile("image/jpeg", imageFile);
        switch (requestType) {
            case REQUEST_CAPTURE_1:
                presenter.uploadHeadshot(file);
                break;
            case REQUEST_CAPTURE_2:
                presenter.uploadSignature(file);
                break;
            case REQUEST_CAPTURE_3:
                presenter.uploadAttachment(file);
                break;
            case REQUEST_CAPTURE_4:
                presenter.uploadReport(file);
                break;
        }
    }

    /**
     * Writes ids and URLs as comma-joined strings. Both are rewritten together, so they stay in
     * step with the lists.
     */
    public void saveUploadState() {
        DoctorPrefs.setZczsLocal(getActivity(), joinImageIds());
        DoctorPrefs.setZczsNet(getActivity(), joinImageUrls());
    }

    /**
     * 联结图片url
     */
    public String joinImageUrls() {
        // Each URL is followed by a comma, so ["a","b"] gives "a,b," and an empty list gives "".
        // String.split drops the trailing empty piece on reading.
        StringBuilder sb = new StringBuilder();

        for (String url : imageUrls) {
            sb.append(url);
            sb.append(",");
        }

        return sb.toString();
    }

    /**
     * 联结图片ID
     */
    public String joinImageIds() {
        // Same joining for ids, with the same trailing comma.
        StringBuilder sb = new StringBuilder();

        for (String url : imageIds) {
            sb.append(url);
            sb.append(",");
        }

        return sb.toString();
    }


}
