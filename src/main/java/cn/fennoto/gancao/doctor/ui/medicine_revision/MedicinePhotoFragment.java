/*
 * Lets the user fill two photo slots by camera or by picking from the gallery, uploads each image
 * and shows it, and exposes the resulting server ids. Slot state lives in the parallel arrays
 * photoIds and photoUrls, where "x" marks an empty slot. A tap on an empty slot opens a source
 * dialog. The camera returns with request code 4 or 5 and the picker with 0 or 1, and
 * onActivityResult compresses the image and starts an upload after setting uploadIndex. The
 * presenter then calls setData, and showUpload stores the id and URL in the slot derived from
 * uploadIndex and loads the image. A long press deletes a slot, shifting photo two into slot one.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import retrofit.mime.TypedFile;

public class MedicinePhotoFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, DataView, TMHistoryDataView {

    /**
     * Camera request codes. REQUEST_PHOTO1 + index gives 4 for slot 0 and 5 for slot 1, and modulo
     * 4 maps them back to the slot.
     */
    public static final int REQUEST_PHOTO1 = 4;
    public static final int REQUEST_PHOTO2 = 5;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2) ImageView mPhoto2;

    private View rootView;
    private String sessionId;
    private File cameraFile;
    private UploadPresenter uploadPresenter;
    private File compressedFile;
    private int requestCode;
    private PhotoPicker.PhotoPickerBuilder pickerConfig;
    private static final int REQUEST_PICK_PHOTO = 9;
    private int selectedIndex = 0;
    /**
     * "x" marks an empty slot; hasNoPhotos, pickPhotos and deletePhoto test for it.
     */
    private String[] photoIds = {"x", "x"};
    private String[] photoUrls = {"x", "x"};
    /**
     * Set just before each upload: 0 or 1 from the picker, 4 or 5 from the camera. showUpload
     * reads it when the result arrives.
     */
    private int uploadIndex = -1;

    private PrescriptionPresenter2 dataStore;

    /**
     * Presenter callback for a finished upload; the object is cast to Upload.
     */
    @Override
    public void setData(Object object) {
        showUpload((Upload) object);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls. A view can have only one parent, so it is
        // detached from its old container before being returned again. Binding and setup run only
        // on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_photo, container, false);
            ButterKnife.bind(this, rootView);
            sessionId = String.valueOf(SpUtils2.getStoredInt());
            initViews();
        }
        return rootView;
    }

    @Override
    protected void loadData() {
    }

    protected void initViews() {
        pickerConfig = PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false);

        uploadPresenter = new UploadPresenter2(this);

        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);


        mPhoto1.setOnLongClickListener(this);
        mPhoto2.setOnLongClickListener(this);

    }

    public void showUpload(Upload upload) {
        if (upload.getData() != null) {
            // uploadIndex % 4 folds camera and picker codes onto the same slot: for example, 5 % 4
            // = 1 writes slot two. The switch below uses the raw value. A response whose data is
            // null changes nothing.
            photoIds[uploadIndex % 4] = upload.getData();
            photoUrls[uploadIndex % 4] = App.uploadUrl + upload.getUrl();
            switch (uploadIndex) {
                case 0:
                case REQUEST_PHOTO1:
                    loadImage(mPhoto1, photoUrls[uploadIndex % 4]);
                    // Filling the first slot reveals the second, which deletePhoto hides again
                    // when the first empties.
                    showView(mPhoto2);
                    break;
                case 1:
                case REQUEST_PHOTO2:
                    loadImage(mPhoto2, photoUrls[uploadIndex % 4]);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.photo1:
                App.getInstance().sendCodeAndAttrs("051","");
                // A slot counts as empty if its id is the "x" placeholder or "0". An empty slot
                // asks for a photo source, and a filled one opens a preview.
                if (photoIds[0].equals("x") || "0".equals(photoIds[0])) {
                    showPhotoSourceDialog(0);
                } else {
                    pickPhotos(0);
                }
                break;
            case R.id.photo2:
                if (photoIds[1].equals("x") || "0".equals(photoIds[1])) {
                    showPhotoSourceDialog(1);
                } else {
                    pickPhotos(1);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
                confirmDelete(0);
                break;
            case R.id.photo2:
                confirmDelete(1);
                break;
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }


    private void showView(ImageView imageView) {
        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancel exits first, so the camera branches below run for any other result code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else if (requestCode == REQUEST_PHOTO1) {
            this.requestCode = REQUEST_PHOTO1;
            handleCameraResult(REQUEST_PHOTO1);
        } else if (requestCode == REQUEST_PHOTO2) {
            this.requestCode = REQUEST_PHOTO2;
            handleCameraResult(REQUEST_PHOTO2);
        } else if (resultCode == Activity.RESULT_OK) {
            // The preview returns no data once its photo has been removed
            if (requestCode == REQUEST_PICK_PHOTO && data == null) {
                deletePhoto(selectedIndex);
                return;
            }

            // Only the first selected path is used, matching the picker's photo count of one.
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            compressedFile = null;
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                // Remote "http" paths are not compressed. compressedFile then stays null.
                if (!selectedPhotos.get(0).startsWith("http")) {
                    try {
                        // Compresses to a 1080x1080 bound; any failure leaves compressedFile
                        // null.
                        compressedFile = new File(BitmapUtil.INSTANCE.compressImageToSize(selectedPhotos.get(0), 100, 1080, 1080));
                    } catch (Exception e) {
                    }
                }
            }

            if (compressedFile == null) {//选择失败
                return;
            }

            TypedFile file = new TypedFile("image/jpeg", compressedFile);
            // The picker was started with the slot index as its request code, so 0 and 1 name the
            // slot; other codes start no upload.
            switch (requestCode) {
                case 0:
                    uploadIndex = 0;
                    uploadPresenter.uploadFile(file, "0");
                    break;
                case 1:
                    uploadIndex = 1;
                    uploadPresenter.uploadFile(file, "0");
                    break;
            }
        }
    }

    private void showPhotoSourceDialog(final int index) {
        PhotoDialogFragment dialogFragment = PhotoDialogFragment.newInstance(getActivity().getSupportFragmentManager());
        dialogFragment.setListener(new PhotoDialogFragment.PhotoSelectListener() {
            @Override
            public void onCameraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes into a per-slot file in the external cache. The file is
                // deleted and recreated first so no earlier shot remains, and handleCameraResult
                // later reads it through cameraFile.
                cameraFile = new File(getActivity().getExternalCacheDir(), index+".jpg");
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }
                try {
                    cameraFile.createNewFile();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, REQUEST_PHOTO1 + index);
            }

            @Override
            public void onPhotoClick() {
                // Gallery picks come back with the slot index itself as the request code.
                pickerConfig.start(getContext(), MedicinePhotoFragment.this, index);
            }
        }).show();
    }


    private void pickPhotos(int index) {
        ArrayList<String> photoList = new ArrayList<>();
        if (!"x".equals(photoUrls[index])) {
            photoList.add(photoUrls[index]);
        }


        PhotoPreview.builder()
                .setPhotos(photoList)
                .setCurrentItem(0)
                .setShowDeleteButton(false)
                .start(getActivity());
        // Remembered so that an empty preview result can delete this slot in onActivityResult.
        selectedIndex = index;
    }

    private void confirmDelete(final int index) {
        new AlertDialog.Builder(getHostContext())
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePhoto(index);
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

    private void deletePhoto(int index) {
        // Indexes outside 0..3 are ignored. Index 2 or 3 passes this check but matches neither
        // branch, so nothing changes.
        if (index < 0 || index > 3) {
            return;
        }
        // Example: ids {"a","b"} become {"b","x"}, so slot one shows photo b and slot two shows
        // the camera icon. With ids {"a","x"}, both become "x" and the second view is hidden.
        if (index == 0) {
            // Move the second photo into the first slot
            photoIds[0] = photoIds[1];
            photoIds[1] = "x";

            photoUrls[0] = photoUrls[1];
            photoUrls[1] = "x";
            if ("x".equals(photoUrls[0])) {
                mPhoto1.setImageResource(R.mipmap.camera);
                mPhoto2.setVisibility(View.GONE);
            } else {
                loadImage(mPhoto1, photoUrls[0]);
                mPhoto2.setVisibility(View.VISIBLE);
            }
            if ("x".equals(photoUrls[1])) {
                mPhoto2.setImageResource(R.mipmap.camera);
            } else {
                loadImage(mPhoto2, photoUrls[1]);
            }
        } else if (index == 1) {
            photoIds[1] = "x";
            photoUrls[1] = "x";
            mPhoto2.setImageResource(R.mipmap.camera);
        }
    }

    private void handleCameraResult(int requestCode) {
        // Reads the file the camera filled. cameraFile is assigned in onCameraClick, which must
        // have run before this result arrives.
        File file = new File(BitmapUtil.INSTANCE.compressImageToCache(cameraFile.getAbsolutePath()));
        TypedFile typedFile = new TypedFile("image/jpeg", file);
        switch (requestCode) {
            case REQUEST_PHOTO1:
                // Keeps the camera codes 4 and 5 as uploadIndex, and showUpload folds them to
                // slots 0 and 1.
                uploadIndex = REQUEST_PHOTO1;
                break;
            case REQUEST_PHOTO2:
                uploadIndex = REQUEST_PHOTO2;
                break;
        }
        uploadPresenter.uploadFile(typedFile, "0");
    }

    /**
     * Joins both ids with a trailing comma, placeholders included: ids {"12","x"} give "12,x,".
     */
    public String getPhotoIds() {
        StringBuilder ids = new StringBuilder();
        for (String id : photoIds) {
            ids.append(id);
            ids.append(",");
        }
        return ids.toString();
    }

    /**
     * Only the "x" placeholder counts as empty here, so an id of "0" counts as a photo.
     */
    public boolean hasNoPhotos() {
        return "x".equals(photoIds[0])  && "x".equals(photoIds[1]);
    }


    private void loadImage(ImageView photo, String photoUrl) {
        // ARGB_4444 stores two bytes per pixel, half of what ARGB_8888 uses.
        Picasso.with(getActivity())
                .load(photoUrl)
                .config(Bitmap.Config.ARGB_4444)
                .into(photo);
    }

    @Override
    public void setData(TMHistoryData data) {

    }
}
