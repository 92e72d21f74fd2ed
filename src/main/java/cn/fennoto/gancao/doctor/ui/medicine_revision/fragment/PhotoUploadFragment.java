/*
 * Shows a four-column grid of chosen photos, lets the user pick or preview them, uploads the
 * images as one multipart request and writes the result to RecipeCache. onActivityResult replaces
 * photoPaths with the returned selection, clears selectedIds and uploads every path. setData
 * passes an Upload to handleUpload, which appends its data to selectedIds before saveSelection
 * writes both lists. reloadPhotos refreshes the grid from the cached path string.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.ReloadCallback;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.PhotoAdapter;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.RecyclerItemClickListener;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.PhotoPreview;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * photo upload fragment class
 */
public class PhotoUploadFragment extends BaseFragment implements ReloadCallback,DataView {
    /**
     * Shown by photoAdapter; onActivityResult and loadStoredPhotos change it in place.
     */
    private ArrayList<String> photoPaths;
    private List<String> selectedIds;
    private File photoFile;
    private UploadPresenter uploadPresenter;
    private View rootView;
    private PhotoAdapter photoAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private Context context;
    /**
     * The picker allows MAX_PHOTO_COUNT - 1, so 8 selections.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    private int pendingPosition = -1;
    private int uploadCount = 0;
    private PhotoUploadFragment self;

    @Override
    public void setData(Object object) {
        Upload data = (Upload) object;
        handleUpload(data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view on later calls and detaches it from its old parent, so
        // binding and initViews run only once.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_photo_upload, container, false);
            ButterKnife.bind(this, rootView);
            selectedIds = new ArrayList<>();
            photoPaths = new ArrayList<>();
            context = getAttachedActivity();
            self = this;
            initViews();
            loadData();
        }
        return rootView;
    }

    public void reloadPhotos(){
        loadStoredPhotos();
    }

    /**
     * Reads only the cached path string, so selectedIds is not restored here. Because
     * saveSelection writes a trailing comma, "a,b," comes back as two entries, since String.split
     * drops the trailing empty string. An empty cache leaves the grid unchanged.
     */
    private void loadStoredPhotos() {
        if (!TextUtils.isEmpty(RecipeCache.getPhotoPath(getAttachedActivity()))) {
            String tmpString = RecipeCache.getPhotoPath(getAttachedActivity());
            String[] photoPaths = tmpString.split(",");
            if (photoPaths!=null && photoPaths.length>0){
                this.photoPaths.clear();
                this.photoPaths.addAll(Arrays.asList(photoPaths));
            }
            photoAdapter.notifyDataSetChanged();
        }

    }

    protected void initViews() {
        uploadPresenter = new UploadPresenter2(this);
        photoAdapter = new PhotoAdapter(getActivity(), photoPaths);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Items of view type 1 open the picker with request code 666 and the current paths
                // preselected. Other items open the preview at the tapped position with 233.
                // onActivityResult handles both codes the same way.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PHOTO_COUNT - 1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(photoPaths)
                            .start(getActivity(), self, 666);
                } else {
                    PhotoPreview.builder().setPhotos(photoPaths)
                            .setCurrentItem(position)
                            .startForResult(getActivity(), self, 233);
                }
            }
        }));

    }



    /**
     * Each value is followed by a comma. For example, ids [4, 9] become "4,9,", and an empty list
     * becomes an empty string.
     */
    public void saveSelection() {

        StringBuilder sb1 = new StringBuilder();
        for (String id : selectedIds) {
            sb1.append(id);
            sb1.append(",");
        }
        RecipeCache.setPhotoId(getAttachedActivity(), sb1.toString());
        StringBuilder sb2 = new StringBuilder();
        for (String id : photoPaths) {
            sb2.append(id);
            sb2.append(",");
        }
        RecipeCache.setPhotoPath(getAttachedActivity(), sb2.toString());
    }

    /**
     * The whole data string is appended as one id entry, without splitting or a duplicate check. A
     * null data field adds nothing, but the lists are still saved.
     */
    public void handleUpload(Upload photo) {
        if (photo.getData() != null) {
            selectedIds.add(photo.getData());
        }
        saveSelection();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts false on the default EventBus for every result, including cancelled ones and other
        // request codes, before any check.
        EventBus.getDefault().post(false);
        Activity context = getActivity();
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 233 || requestCode == 666)) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The returned list replaces the current photos entirely and all ids are discarded. A
            // missing extra leaves the grid empty.
            photoPaths.clear();
            selectedIds.clear();
            if (photos != null)
                photoPaths.addAll(photos);
            photoAdapter.notifyDataSetChanged();
            // Every selected path is passed to uploadPhotos, not just newly picked ones.
            // selectedIds is refilled only when handleUpload runs.
            uploadPhotos(photoPaths);
        }
    }

    /**
     * Compresses each image to a cache file and sends all of them as upload_file[] parts of one
     * multipart request. An exception from any image stops the upload and is only printed, with no
     * message to the user.
     */
    public void uploadPhotos(List<String> paths) {
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        try {
            for (String path : paths) {
                File photoFile = new File(BitmapUtil.INSTANCE.compressImageToCache(path));
                multipartTypedOutput.addPart("upload_file[]", new TypedFile("image/jpeg", photoFile));
            }
            uploadPresenter.uploadMultipart(multipartTypedOutput);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
    }
}
