/*
 * Lets the user fill four image slots (upZy1 to upZy4) from the camera or a photo picker, and
 * uploads each chosen image through an UploadPresenter. The resulting ids and urls go into two
 * parallel lists, which are saved as comma-joined strings in DoctorPrefs. A slot click launches an
 * activity with a request code that names the slot. onActivityResult copies that code into
 * pendingType before it starts the upload, and the presenter's callbacks read pendingType to pick
 * which slot to fill. On the first view creation the saved strings are read back to redraw the
 * slots.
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
import cn.fennoto.gancao.doctor.presenter.FileUploadService;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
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

/**
 * Fragment for uploading up to four photos
 */
public class UploadZyFragment extends BaseFragment implements View.OnClickListener, UploadView, MrLiUpLoadSingle.OnUploadClickListener {

    /**
     * Request codes double as upload types. Codes 1 to 4 are photo picker results for slots one to
     * four, and 5 to 8 are camera results for the same slots, since the camera code is 4 + slot.
     * Types n and n + 4 therefore fill the same slot.
     */
    public static final int UPLOAD_TYPE_1 = 1;
    public static final int UPLOAD_TYPE_2 = 2;
    public static final int UPLOAD_TYPE_3 = 3;
    public static final int UPLOAD_TYPE_4 = 4;
    public static final int UPLOAD_TYPE_5 = 5;
    public static final int UPLOAD_TYPE_6 = 6;
    public static final int UPLOAD_TYPE_7 = 7;
    public static final int UPLOAD_TYPE_8 = 8;

    /**
     * Type of the upload in flight, set in onActivityResult before the presenter call. The show*
     * callbacks compare against it to find the slot to fill, so only the most recent upload is
     * routed.
     */
    private int pendingType;

    @Bind(R.id.upZy1)
    MrLiUpLoadSingle upZy1;
    @Bind(R.id.upZy2)
    MrLiUpLoadSingle upZy2;
    @Bind(R.id.upZy3)
    MrLiUpLoadSingle upZy3;
    @Bind(R.id.upZy4)
    MrLiUpLoadSingle upZy4;

    /**
     * Camera target file, created by onCameraClick and read back by uploadPhoto when the camera
     * returns; the picker path overwrites it with the compressed copy.
     */
    private File photoFile;
    private Context context;
    private PhotoPicker.PhotoPickerBuilder builder;
    private FileUploadService presenter;
    private View rootView;

    /**
     * Parallel lists indexed by slot position 0 to 3 and persisted together by saveToPrefs. The
     * entries at index i belong to the view that getUploadView(i) returns.
     */
    private List<String> imageIds;
    private List<String> imageUrls;

    private int slot;

    public UploadZyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. A reused view is first detached from
        // its previous parent, because Android will not add a view that already has one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Runs only on first creation: bind the views, build the lists and presenter, then
            // restore saved images. restoreImages depends on the context and lists that initViews
            // sets, so this order matters.
            rootView = inflater.inflate(R.layout.fragment_zy, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            restoreImages();
        }
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    public void initViews() {
        context = getAttachedActivity();
        // The picker is limited to one photo, so onActivityResult only uses the first selected
        // path.
        builder = PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false);

        imageIds = new ArrayList<>();
        imageUrls = new ArrayList<>();

        /** set callback listener **/
        upZy1.setOnUploadClickListener(this);
        upZy2.setOnUploadClickListener(this);
        upZy3.setOnUploadClickListener(this);
        upZy4.setOnUploadClickListener(this);

        /** set presenter **/
        presenter = new UploadPresenter(this);
    }

    @Override
    public void onCameraClick(int slot) {
        this.slot = slot;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Slots are 1-based, so slots 1 to 4 give request codes 5 to 8; for example, slot 2 gives
        // code 6 and a cache file named 6.jpg.
        int requestCode = 4 + slot;
        photoFile = new File(getActivity().getExternalCacheDir(), requestCode + ".jpg");
        // Any earlier capture for this slot is deleted and an empty file is created, so the camera
        // writes into a fresh file at the path that uploadPhoto later reads.
        if (photoFile.exists()) photoFile.delete();
        try {
            photoFile.createNewFile();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // EXTRA_OUTPUT makes the camera save the full image to photoFile instead of returning it
        // in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, requestCode);//5 6 7 8
    }

    @Override
    public void onPhotoClick(int slot) {
        // The slot number itself (1 to 4) becomes the picker's request code, matching
        // UPLOAD_TYPE_1 to UPLOAD_TYPE_4 in onActivityResult.
        this.slot = slot;
        /** open the photo picker **/
        builder.start(getContext(), this, slot);
    }

    @Override
    public void onDeleteClick(int slot) {
        this.slot = slot;
        // Slots are 1-based here. The slot's own prefs value is reset to "0" and removeSlot
        // receives the 0-based index slot - 1. Any other value matches no case and changes
        // nothing.
        switch (slot) {
            case 1:
                DoctorPrefs.setZyzcz1Local(context, "0");
                removeSlot(0);
                break;
            case 2:
                DoctorPrefs.setZyzcz2Local(context, "0");
                removeSlot(1);
                break;
            case 3:
                DoctorPrefs.setZyzcz3Local(context, "0");
                removeSlot(2);
                break;
            case 4:
                DoctorPrefs.setZyzcz4Local(context, "0");
                removeSlot(3);
                break;
        }
    }

    @Override
    public void showUploadSuccess(Upload upload) {
        // Acts only when the pending upload targets the first slot (picker type 1 or camera type
        // 5). It marks the view uploaded, and stores App.uploadUrl plus the returned url, together
        // with the returned id, at index 0. It also saves the id in that slot's own pref.
        if (pendingType == UPLOAD_TYPE_1 || pendingType == UPLOAD_TYPE_5) {
            upZy1.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateSlot(0, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZyzcz1Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadFailure(Upload upload) {
        // Same handling for the second slot (types 2 and 6), writing index 1 and the second slot's
        // pref.
        if (pendingType == UPLOAD_TYPE_2 || pendingType == UPLOAD_TYPE_6) {
            upZy2.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateSlot(1, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZyzcz2Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadCancel(Upload upload) {
        // Same handling for the third slot (types 3 and 7), writing index 2 and the third slot's
        // pref.
        if (pendingType == UPLOAD_TYPE_3 || pendingType == UPLOAD_TYPE_7) {
            upZy3.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateSlot(2, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZyzcz3Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showUploadRetry(Upload upload) {
        // Same handling for the fourth slot (types 4 and 8), writing index 3 and the fourth slot's
        // pref.
        if (pendingType == UPLOAD_TYPE_4 || pendingType == UPLOAD_TYPE_8) {
            upZy4.setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            updateSlot(3, App.uploadUrl + upload.getUrl(), upload.getData());
            DoctorPrefs.setZyzcz4Local(context, upload.getData());
            ToastUtils.showShort(context, "上传成功");
        }
    }

    @Override
    public void showStatus(Status status) {

    }

    /**
     * Rebuilds the lists and views from the comma-joined prefs strings. String.split drops
     * trailing empty strings, so the trailing comma from the join methods adds no entry: "a,b,"
     * gives two entries. An empty saved string still yields one "" element, which the "" checks
     * skip, and ids of "0" are skipped as well.
     */
    private void restoreImages() {
        //restore 4 images
        String[] ids = DoctorPrefs.getZyzczPhoto(context).split(",");
        String[] urls = DoctorPrefs.getZyzczPath(context).split(",");

        // The loop runs on the url count and reads ids[i] by the same index; the id list may be
        // shorter, so indices past its end are skipped.
        for (int i = 0; i < urls.length; i++) {
            /** preserve the image id string **/
            if (i < ids.length && !"".equals(ids[i]) && !"0".equals(ids[i]))
                imageIds.add(ids[i]);

            // Each restored url fills its view and opens the next view as the empty add slot. The
            // i < 3 guard stops before index 4, where getUploadView returns null.
            if (!"".equals(urls[i])) {
                imageUrls.add(urls[i]);
                BitmapUtil.loadImage(context, imageUrls.get(i), getUploadView(i).getImageView());
                getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
                if (i < 3) getUploadView(i + 1).setStatus(MrLiUpLoadSingle.STATUS_EMPTY);
            }
        }
    }

    /**
     * add or replace a slot (0 to 3)
     *
     * @param slot the index of slot
     * @param url  the image url
     * @param id   the image id
     */
    public void updateSlot(int slot, String url, String id) {
        // Indexes outside 0 to 3 are ignored.
        if (slot < 0 || slot > 3) return;
        // An existing entry at the slot is removed first, so the add below replaces it. For
        // example, with two entries, slot 1 is replaced and slot 2 is appended.
        if (imageIds != null && imageIds.size() > slot && imageUrls != null && imageUrls.size() > slot) {
            imageIds.remove(slot);
            imageUrls.remove(slot);
        }

        // An empty url or id is not added, so a list only gains an entry when the upload returned
        // that value.
        if (!TextUtils.isEmpty(url))
            imageUrls.add(slot, url);
        if (!TextUtils.isEmpty(id))
            imageIds.add(slot, id);

        // Redraws every filled view from index 0 and marks the view after each one as the empty
        // add slot. Later iterations overwrite that mark, so only the view after the last entry
        // stays empty.
        for (int i = 0; i < imageUrls.size(); i++) {
            BitmapUtil.loadImageFromPath(context, imageUrls.get(i), getUploadView(i).getImageView());
            getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            if (i < 3) getUploadView(i + 1).setStatus(MrLiUpLoadSingle.STATUS_EMPTY);
        }
        // Persisting after every change keeps the saved order in step with the lists, so
        // restoreImages rebuilds the same layout.
        saveToPrefs();
    }

    /**
     * remove the item at a slot and fill in the other blanks
     *
     * @param slot the index of slot
     */
    public void removeSlot(int slot) {
        if (slot < 0 || slot > 3) return;
        // ArrayList.remove shifts later entries down by one, which closes the gap. For example,
        // removing index 0 of three entries moves the old entries 1 and 2 to 0 and 1.
        if (imageIds != null && imageIds.size() > slot && imageUrls != null && imageUrls.size() > slot) {
            imageIds.remove(slot);
            imageUrls.remove(slot);
        }

        // Redraws from the removed index onward: filled indexes show their image and the rest are
        // hidden.
        for (int i = slot; i < 4; i++) {
            if (imageUrls != null && imageUrls.size() > i && !"".equals(imageUrls.get(i))) {
                BitmapUtil.loadImageFromPath(context, imageUrls.get(i), getUploadView(i).getImageView());
                getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_UPLOADED);
            } else {
                getUploadView(i).setStatus(MrLiUpLoadSingle.STATUS_HIDDEN);
            }
        }
        // With fewer than four entries, the first free view, at index size, is shown as the empty
        // add slot. After the three-entry example above, view 2 becomes empty and view 3 stays
        // hidden.
        if (imageUrls != null && imageUrls.size() < 4) {
            getUploadView(imageUrls.size()).setStatus(MrLiUpLoadSingle.STATUS_EMPTY);
        }
        saveToPrefs();
    }

    /**
     * Maps a 0-based index to one of the four views; any other index returns null, so callers keep
     * indexes in 0 to 3.
     */
    private MrLiUpLoadSingle getUploadView(int index) {
        if (index == 0) {
            return upZy1;
        } else if (index == 1) {
            return upZy2;
        } else if (index == 2) {
            return upZy3;
        } else if (index == 3) {
            return upZy4;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any state changes.
        if (resultCode != Activity.RESULT_OK) return;
        // Camera results (5 to 8) are checked first and do not need data, since the image was
        // already written to photoFile through EXTRA_OUTPUT.
        if (requestCode == UPLOAD_TYPE_5) {
            pendingType = UPLOAD_TYPE_5;
            uploadPhoto(UPLOAD_TYPE_5);
        } else if (requestCode == UPLOAD_TYPE_6) {
            pendingType = UPLOAD_TYPE_6;
            uploadPhoto(UPLOAD_TYPE_6);
        } else if (requestCode == UPLOAD_TYPE_7) {
            pendingType = UPLOAD_TYPE_7;
            uploadPhoto(UPLOAD_TYPE_7);
        } else if (requestCode == UPLOAD_TYPE_8) {
            pendingType = UPLOAD_TYPE_8;
            uploadPhoto(UPLOAD_TYPE_8);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // Picker results carry their paths under "SELECTED_PHOTOS". The first path is
            // compressed into the cache and sent as JPEG. pendingType is set to the request code
            // (1 to 4) before the presenter call so the callback can find the slot.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                String b = photos.get(0);
                photoFile = new File(BitmapUtil.INSTANCE.compressImageToCache(b));
                TypedFile file = new TypedFile("image/jpeg", photoFile);
                switch (requestCode) {
                    case UPLOAD_TYPE_1:
                        pendingType = UPLOAD_TYPE_1;
                        presenter.uploadIdCard(file);
                        break;
                    case UPLOAD_TYPE_2:
                        pendingType = UPLOAD_TYPE_2;
                        presenter.uploadDiploma(file);
                        break;
                    case UPLOAD_TYPE_3:
                        pendingType = UPLOAD_TYPE_3;
                        presenter.uploadPracticeCert(file);
                        break;
                    case UPLOAD_TYPE_4:
                        pendingType = UPLOAD_TYPE_4;
                        presenter.uploadQualification(file);
                        break;
                }
            }
        }
    }

    private void uploadPhoto(int requestCode) {
        // Compresses the captured file into a cache copy and sends it as JPEG. Each camera type
        // calls the same presenter method as the picker type four below it.
        File compressedFile = new File(BitmapUtil.INSTANCE.compressImageToCache(photoFile.getAbsolutePath()));
        TypedFile file = new TypedFile("image/jpeg", compressedFile);
        switch (requestCode) {
            case UPLOAD_TYPE_5:
                presenter.uploadIdCard(file);
                break;
            case UPLOAD_TYPE_6:
                presenter.uploadDiploma(file);
                break;
            case UPLOAD_TYPE_7:
                presenter.uploadPracticeCert(file);
                break;
            case UPLOAD_TYPE_8:
                presenter.uploadQualification(file);
                break;
        }
    }

    /**
     * Writes both lists as comma-joined strings, which restoreImages splits back apart on the next
     * creation.
     */
    public void saveToPrefs() {
        DoctorPrefs.setZyzczPhoto(getActivity(), joinImageIds());
        DoctorPrefs.setZyzczPath(getActivity(), joinImageUrls());
    }

    public String joinImageIds() {
        // Each entry is followed by a comma, so ["a","b"] becomes "a,b," and an empty list becomes
        // an empty string.
        StringBuilder b = new StringBuilder();
        for (String s : imageIds)
            b.append(s).append(",");
        return b.toString();
    }

    public String joinImageUrls() {
        StringBuilder b = new StringBuilder();
        for (String s : imageUrls)
            b.append(s).append(",");
        return b.toString();
    }

    public boolean isEmpty() {
        // Emptiness is judged by the id list only, so urls stored without ids do not count.
        return imageIds.size() > 0 ? false : true;
    }

    @Override
    public void showUpload(Upload upload) {

    }

    @Override
    public void showUploadStart(Upload download) {

    }

    @Override
    public void showUploadProgress(Upload download) {

    }

    @Override
    public void showUploadComplete(Upload download) {

    }

    @Override
    public void showUploadPaused(Upload download) {

    }

    @Override
    public void showUploadResumed(Upload download) {

    }

    @Override
    public void showUploadQueued(Upload download) {

    }

    @Override
    public void showUploadSkipped(Upload download) {

    }

    @Override
    public void showUploadExpired(Upload download) {

    }
}
