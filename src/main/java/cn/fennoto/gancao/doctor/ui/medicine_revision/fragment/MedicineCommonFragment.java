/*
 * Manages up to four photo slots. Tapping an empty slot opens a single-photo picker, and the
 * chosen image is compressed and uploaded. The returned id and the local file path are then
 * appended to two parallel lists. Tapping a filled slot previews all local photos, and a long
 * press asks to delete one and shifts later photos down a slot. Both lists are written to
 * RecipeCache as comma-joined strings after each upload result or delete, and restorePhotos reads
 * them back. The slot index travels as the picker's request code into onActivityResult, then
 * through uploadIndex to handleUpload.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ReloadCallback;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;

import retrofit.mime.TypedFile;

public class MedicineCommonFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, ReloadCallback, DataView {

    /**
     * Kept across view re-creation, so onCreateView can hand back the same inflated tree with its
     * photos still shown.
     */
    private View rootView;
    private Context context;

    @Override
    protected void loadData() {

    }

    @Bind(R.id.photo1) ImageView mPhoto1;
    @Bind(R.id.photo2) ImageView mPhoto2;
    @Bind(R.id.photo3) ImageView mPhoto3;
    @Bind(R.id.photo4) ImageView mPhoto4;

    /**
     * onActivityResult treats an OK result with this code and no Intent as a delete of
     * deleteIndex. Picker launches use the slot index 0–3 as their code instead.
     */
    private static final int REQUEST_PICK_PHOTO = 9;

    /**
     * Server ids returned by uploads, in slot order; entry i belongs to the same photo as
     * localPaths.get(i). A non-empty entry other than "0" is what marks a slot as filled in
     * onClick.
     */
    private List<String> photoUrls;
    private ArrayList<String> localPaths; // 本地路径
    /**
     * Slot the pending upload targets, set in onActivityResult just before uploadFile and read by
     * handleUpload. At -1 no upload has started, and handleUpload's switch sets no image.
     */
    private int uploadIndex = -1;
    private int deleteIndex = 0;

    /**
     * Compressed copy of the last picked image. onActivityResult fills it and handleUpload records
     * its path and shows it, so it must stay unchanged until the upload result arrives.
     */
    private File photoFile;

    private UploadPresenter uploader;

    @Override
    public void setData(Object object) {
        // Expects an Upload; any other object type makes the cast throw ClassCastException.
        Upload data = (Upload) object;
        handleUpload(data);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached tree is detached from its old container
        // before being returned for reuse.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_medicine_common, container, false);
            ButterKnife.bind(this, rootView);

            // The lists are created only on the first inflate, so photo state lasts as long as the
            // fragment instance, not its view.
            photoUrls = new ArrayList<>();
            localPaths = new ArrayList<>();

            context = getAttachedActivity();

            initViews();

            loadData();

        }
        return rootView;
    }

    /**
     * Delegates to restorePhotos, which appends cached entries to the current lists rather than
     * replacing them.
     */
    public void reloadPhotos() {
        restorePhotos();
    }

    private void restorePhotos() {
        String photoIds = RecipeCache.getPhotoId(getAttachedActivity());
        String photos = RecipeCache.getPhotoPath(getAttachedActivity());

        // The cached strings end with a comma, and split drops trailing empty strings: "12,34,"
        // gives ["12","34"]. An empty cache gives [""], one pass in which nothing is added.
        String[] photoIdArray = photoIds.split(",");
        String[] photoPaths = photos.split(",");


        // The loop follows the path count and reads the id at the same index, so both cached
        // strings must hold the same number of entries.
        for (int i = 0; i < photoPaths.length; i++) {
            if (!"".equals(photoIdArray[i]) && !"0".equals(photoIdArray[i])) {
                photoUrls.add(photoIdArray[i]);
            }
            if (!"".equals(photoPaths[i])) {
                localPaths.add(photoPaths[i]);
                BitmapUtil.loadImage(getAttachedActivity(), localPaths.get(i), getPhotoView(i));
                getPhotoView(i).setVisibility(View.VISIBLE);
                // Also reveals the following slot as the place for the next photo; slot 3 has no
                // successor, and i < 3 keeps getPhotoView from returning null. Example: two cached
                // paths fill slots 0 and 1 and make slot 2 visible.
                if (i < 3) {
                    getPhotoView((i + 1)).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Maps slot 0–3 to its ImageView; any other index gives null.
     */
    private ImageView getPhotoView(int index) {
        if (index == 0) return mPhoto1;
        if (index == 1) return mPhoto2;
        if (index == 2) return mPhoto3;
        if (index == 3) return mPhoto4;

        return null;
    }

    protected void initViews() {
        // The presenter gets this fragment as its DataView; setData, which takes the Upload, is
        // the path into handleUpload.
        uploader = new UploadPresenter2(this);

        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);

        mPhoto1.setOnLongClickListener(this);
        mPhoto2.setOnLongClickListener(this);
        mPhoto3.setOnLongClickListener(this);
        mPhoto4.setOnLongClickListener(this);

    }

    public void savePhotoPaths() {
        // Each entry is followed by a comma: ["12","34"] becomes "12,34,", and an empty list
        // becomes an empty string.
        StringBuilder photoIds = new StringBuilder();
        for (String url : photoUrls) {
            photoIds.append(url).append(",");
        }

        RecipeCache.setPhotoId(getAttachedActivity(), photoIds.toString());

        StringBuilder photoPaths = new StringBuilder();
        for (String path : localPaths) {
            photoPaths.append(path).append(",");
        }

        RecipeCache.setPhotoPath(getAttachedActivity(), photoPaths.toString());

    }


    public void handleUpload(Upload data) {
        // A null id leaves both lists unchanged, and only the save below runs.
        if (data.getData() != null) {
            // New entries go to the end of both lists, not to uploadIndex, which keeps them
            // parallel; the slot drawn below is the one the picker was opened from.
            localPaths.add(photoFile.getAbsolutePath());
            photoUrls.add(data.getData());

            switch (uploadIndex) {
                case 0:
                    mPhoto1.setImageURI(Uri.fromFile(photoFile));
                    showView(mPhoto2);
                    break;
                case 1:
                    mPhoto2.setImageURI(Uri.fromFile(photoFile));
                    showView(mPhoto3);
                    break;
                case 2:
                    mPhoto3.setImageURI(Uri.fromFile(photoFile));
                    showView(mPhoto4);
                    break;
                case 3:
                    mPhoto4.setImageURI(Uri.fromFile(photoFile));
                    break;
            }
        }
        savePhotoPaths();
    }

    @Override
    public void onClick(View v) {
        // With two uploads, tapping photo3 finds size 2, which is not > 2, so it opens the picker
        // for slot 2.
        switch (v.getId()) {
            case R.id.photo1:
                if (photoUrls != null && photoUrls.size() > 0 && !"".equals(photoUrls.get(0)) && !"0".equals(photoUrls.get(0))) {
                    openPreview(0);
                } else {
                    openPicker(0);
                }

                break;
            case R.id.photo2:
                if (photoUrls != null && photoUrls.size() > 1 && !"".equals(photoUrls.get(1)) && !"0".equals(photoUrls.get(1))) {
                    openPreview(1);
                } else {
                    openPicker(1);
                }
                break;
            case R.id.photo3:
                if (photoUrls != null && photoUrls.size() > 2 && !"".equals(photoUrls.get(2)) && !"0".equals(photoUrls.get(2))) {
                    openPreview(2);
                } else {
                    openPicker(2);
                }
                break;
            case R.id.photo4:
                if (photoUrls != null && photoUrls.size() > 3 && !"".equals(photoUrls.get(3)) && !"0".equals(photoUrls.get(3))) {
                    openPreview(3);
                } else {
                    openPicker(3);
                }
                break;
        }
    }

    private void openPicker(int index) {
        ArrayList<String> selectedPhotos = new ArrayList<>();
        // Only the first local path is preselected, whichever slot was tapped.
        if (localPaths != null && localPaths.size() > 0) {
            selectedPhotos.add(localPaths.get(0));
        }
        // One photo per pick, camera shown, GIFs hidden. The slot index is the request code, which
        // tells onActivityResult which slot to fill.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setSelected(selectedPhotos)
                .start(getActivity(), this, index);
    }

    private void openPreview(int index) {
        ArrayList<String> selectedPhotos = new ArrayList<>();
        selectedPhotos.add(localPaths.get(index));
        // Shows every local path, starting at the tapped one, with a delete button.
        PhotoPreview.builder()
                .setPhotos(localPaths)
                .setCurrentItem(index)
                .setShowDeleteButton(true)
                .start(getActivity());
    }


    @Override
    public boolean onLongClick(final View view) {

        switch (view.getId()) {
            case R.id.photo1:
                confirmDelete(0);
                break;
            case R.id.photo2:
                confirmDelete(1);
                break;
            case R.id.photo3:
                confirmDelete(2);
                break;
            case R.id.photo4:
                confirmDelete(3);
                break;
        }
        // Returning true consumes the press, so the click listener does not also fire.
        return true;
    }

    private void confirmDelete(final int position) {
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePhoto(position);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts Boolean false on the default bus for every result, before the result code is
        // checked.
        EventBus.getDefault().post(false);
        getAttachedActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_PHOTO && data == null) {
                deletePhoto(deleteIndex);
            } else {
                // Only the first chosen path is used, matching setPhotoCount(1).
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                if (photos != null && photos.size() > 0) {
                    // Only local files are compressed and uploaded; an http entry is already on
                    // the server, so nothing is uploaded for it.
                    if (!photos.get(0).startsWith("http")) {
                        String filePath;
                        try {
                            // Writes a compressed copy into the cache. On any exception a toast is
                            // shown and nothing is uploaded.
                            filePath = BitmapUtil.INSTANCE.compressImageToCache(photos.get(0));
                            photoFile = new File(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(context, "图片处理失败");
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // photoFile may still hold an earlier file if the result carried no photos.
                if (photoFile == null) return;

                // Codes 0–3 are slot indices from openPicker; the slot is stored before the upload
                // so handleUpload can place the image. Other codes upload nothing.
                TypedFile photo = new TypedFile("image/jpeg", photoFile);
                switch (requestCode) {
                    case 0:
                        uploadIndex = 0;
                        uploader.uploadFile(photo, "0");
                        break;
                    case 1:
                        uploadIndex = 1;
                        uploader.uploadFile(photo, "0");
                        break;
                    case 2:
                        uploadIndex = 2;
                        uploader.uploadFile(photo, "0");
                        break;
                    case 3:
                        uploadIndex = 3;
                        uploader.uploadFile(photo, "0");
                        break;
                }
            }
        }
    }

    private void deletePhoto(int index) {
        if (index < 0 || index > 3) return;
        // Removes the same index from both lists to keep them parallel. If either list is too
        // short, nothing is removed, but the slots are still redrawn.
        if (photoUrls != null && photoUrls.size() > index && localPaths != null && localPaths.size() > index) {
            photoUrls.remove(index);
            localPaths.remove(index);
        }

        // 重新显示删除位置及之后的图片
        for (int i = index; i < 4; i++) {
            // Example: with three photos, deleting index 0 leaves two. Slots 0 and 1 load the
            // former second and third images, and slots 2 and 3 get the add_image placeholder and
            // are hidden.
            if (localPaths != null && localPaths.size() > i && !"".equals(localPaths.get(i))) {
                BitmapUtil.loadImage(getAttachedActivity(), localPaths.get(i), getPhotoView(i));
                getPhotoView(i).setVisibility(View.VISIBLE);
            } else {
                getPhotoView(i).setImageResource(R.mipmap.add_image);
                getPhotoView(i).setVisibility(View.INVISIBLE);
            }
        }
        if (localPaths != null && localPaths.size() < 4) {
            // Reveals the first empty slot as the add target, which is slot 2 in the example; with
            // four photos left nothing is revealed.
            getPhotoView(localPaths.size()).setVisibility(View.VISIBLE);
        }
        savePhotoPaths();
    }

    private void showView(ImageView view) {
        // Only INVISIBLE is switched; a slot that is GONE stays hidden.
        if (view.getVisibility() == View.INVISIBLE) view.setVisibility(View.VISIBLE);
    }


}
