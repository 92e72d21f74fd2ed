/*
 * Holds the patient-information form and a photo grid for a prescription, keeping the chosen
 * photos in two lists, selectedIds and photoPaths, whose comma-joined forms are written to
 * RecipeCache. onCreateView inflates the layout once, and initViews builds the upload presenter,
 * the adapter and the grid's click handling; the picker and the preview both return through
 * onActivityResult. onActivityResult keeps only returned paths that are already known and sends
 * new local files to uploadPhotos. setData, from the DataView interface this fragment passes to
 * UploadPresenter2, merges server ids and URLs and saves again. chooseStorage validates the form,
 * saves the draft and opens a bottom dialog whose choice either reloads the host's chinese
 * fragment or starts AddMedicineSuperActivity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ReloadCallback;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.AddMedicineSuperActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.BottomDialogFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyPatientInfo;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.PhotoAdapter;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.RecyclerItemClickListener;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.PhotoPreview;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * Fragment for complete info
 */
public class PatientInfoFragment extends BaseFragment implements ReloadCallback,DataView {
    /**
     * Displayed photo paths or URLs. onActivityResult reads selectedIds at the same index as a
     * matching entry here, so the two lists are handled as parallel.
     */
    private ArrayList<String> photoPaths;
    /**
     * Server ids of uploaded photos, written comma-joined through RecipeCache.setPhotoId in
     * saveSelection.
     */
    private List<String> selectedIds;
    private File photoFile;
    /**
     * Built in initViews with this fragment as its DataView.
     */
    private UploadPresenter uploadPresenter;
    private View rootView;
    private PhotoAdapter photoAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.mPatient)
    MyPatientInfo mPatient;
    @Bind(R.id.llChooseStorage)
    LinearLayout llChooseStorage;
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    private Context context;
    private ScrollView scrollView;
    /**
     * The picker is limited to MAX_PHOTO_COUNT - 1, so 8 selections.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    private int pendingPosition = -1;
    private int uploadCount = 0;
    /**
     * Kept so anonymous listeners can pass this fragment as the result target, because inside them
     * this is the listener.
     */
    private PatientInfoFragment self;
    /**
     * Set by setTreatmentCode. When it is non-empty and MyPatientInfo.cacheEnabled is on,
     * chooseStorage clears RecipeCache before opening the dialog.
     */
    private String treatmentCode="";

    @OnClick(R.id.btnChooseStorage)
    void chooseStorage(){
        App.getInstance().sendCodeAndAttrs("022","");
        // Returns before anything is saved or cleared when validateInput fails, so no dialog opens
        // for an invalid form.
        if (!mPatient.validateInput()){
            return;
        }
        // Saves the form draft and the comma-joined photo lists before the cache decisions below.
        refreshPatientInfo();
        // The cache is cleared when caching is enabled and a treatment code is set. Otherwise it
        // is cleared only when DialogPrescription.creamSelected is true, and with neither
        // condition the cached recipe is kept.
        if (MyPatientInfo.cacheEnabled && !TextUtils.isEmpty(treatmentCode)){
            RecipeCache.clearAll(context);
        }else{
            if (DialogPrescription.creamSelected) {
                RecipeCache.clearAll(context);
            }
        }
        Log.e("huancun", "is_decs= " + RecipeCache.getIsDecoctionList(context));
        // The dialog height is three quarters of the screen height in integer arithmetic; for
        // example, a 1920 px screen gives 1440 px.
        BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager())
                .setHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
                .setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
                    @Override
                    public void onStorageSelected(ChooseStorage.Data.Storage_list storage_list) {
                        String is_decoction_list = storage_list.getStorage().getIs_decoction_list();
                        Log.e("缓存","123131=="+storage_list.getStorage().getIs_decoction_list());
                        // A value equal to "18" reloads the host's chinese fragment in place, if
                        // it exists, instead of starting AddMedicineSuperActivity. The cast
                        // requires the host to be CompleteInfoActivity.
                        if ("18".equals(is_decoction_list)){
                            CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
                            if (activity.chineseFragment != null) {
                                activity.chineseFragment.loadData2();
                            }
                        }else{
                            Log.e("缓存","123131000=="+storage_list.getStorage().getIs_decoction_list());
                            // Request code 0 is not one of the two codes this class's
                            // onActivityResult acts on (233 and 666).
                            startActivityForResult(new Intent(getActivity(), AddMedicineSuperActivity.class), 0);
                        }

                    }
                }).show();

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. On later calls it is detached from its
        // old parent and returned as it is, so binding, list creation and initViews run only on
        // the first call.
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
            // Taken once here and used afterwards for RecipeCache calls that pass context.
            context = getAttachedActivity();
            self = this;
            initViews();
            loadData();
        }
        return rootView;
    }

    public void refreshTreatmentInfo(String treatmentInfo){
        // Only the exact value "wechat_commonfang" is passed on to mPatient; null, empty or any
        // other value sets an empty treatment info. Both branches then reload the photo lists from
        // RecipeCache.
        if (TextUtils.isEmpty(treatmentInfo) || !treatmentInfo.equals("wechat_commonfang")){
            Log.e("huancun","nihao111asdasdsasd112+++3121");
            mPatient.setTreatmentInfo("");
            loadStoredPhotos();
        }else{
            mPatient.setTreatmentInfo(treatmentInfo);
            loadStoredPhotos();
        }

    }

    /**
     * Stored for the cache check in chooseStorage and also passed to mPatient as the user type.
     */
    public void setTreatmentCode(String treatmentCode){
        this.treatmentCode = treatmentCode;
        mPatient.setUserType(treatmentCode);
    }

    public void setPatientId(String patientId){
        mPatient.lockPhone(patientId);
    }

    public void fillPatientInfo(String phone, String mark, String crowd) {
        mPatient.showHint(phone,mark,crowd);
    }


    /**
     * Replaces the in-memory lists with the comma-split strings from RecipeCache. An empty cached
     * string leaves that list as it is rather than clearing it. For example, "a,b" gives two
     * entries, and "a,b," also gives two because String.split drops trailing empty strings.
     */
    private void loadStoredPhotos() {
        if (!TextUtils.isEmpty(RecipeCache.getPhotoId(getActivity()))) {
            String idsText = RecipeCache.getPhotoId(getActivity());
            String[] ids = idsText.split(",");
            if (ids != null && ids.length > 0) {
                selectedIds.clear();
                selectedIds.addAll(Arrays.asList(ids));
            }
        }
        if (!TextUtils.isEmpty(RecipeCache.getPhotoPath(getActivity()))){
            String pathsText = RecipeCache.getPhotoPath(getActivity());
            String[] photoPaths = pathsText.split(",");
            if (photoPaths!=null && photoPaths.length>0){
                this.photoPaths.clear();
                this.photoPaths.addAll(Arrays.asList(photoPaths));
            }
            // Only photoPaths feeds the adapter, so the grid is refreshed in this branch and not
            // after the ids change.
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void setScrollView(ScrollView scrollView){
        this.scrollView = scrollView;
        mPatient.setSrollView(this.scrollView);
    }
    @Override
    protected void loadData() {
    }

    /**
     * Must run after ButterKnife.bind and after photoPaths exists, since it uses recyclerView and
     * hands photoPaths to the adapter. Later changes to photoPaths are made in place and followed
     * by notifyDataSetChanged.
     */
    protected void initViews() {
        uploadPresenter = new UploadPresenter2(this);
        photoAdapter = new PhotoAdapter(getActivity(), photoPaths);
        // Four columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                App.getInstance().sendCodeAndAttrs("025","");
                // Items of view type 1 open the picker with request code 233 and the current paths
                // preselected. Any other item opens the preview at the tapped position with
                // request code 666. Both codes come back to onActivityResult.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PHOTO_COUNT - 1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(photoPaths)
                            .start(getActivity(), self, 233);
                } else {
                    PhotoPreview.builder().setPhotos(photoPaths)
                            .setCurrentItem(position)
                            .startForResult(getActivity(), self, 666);
                }
            }
        }));
        mPatient.setOnConfirmListenter(new MyPatientInfo.OnConfirmListener(){

            @Override
            public void onConfirm() {
                // Reads the cached decoction list and type4 values, resolves a final storage code
                // from them with MedicineStorageHelper and applies it through
                // RecipeCache.applySuffix. Only then does it ask the host CompleteInfoActivity to
                // load the fragment for that decoction list.
                CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
                String is_decoction_list = RecipeCache.getIsDecoctionList(context);
                String type4 = RecipeCache.getType4(context);
                String finalType4 = MedicineStorageHelper.resolveStorageCode(type4, is_decoction_list);
                RecipeCache.applySuffix(finalType4);
                Log.e("huancun","nihao1312312======="+is_decoction_list);
                activity.loadFragmentForType(is_decoction_list,true);
            }

            @Override
            public void onCancel() {
                Log.e("huancun","nihao1312312333=======");
                // Cancelling the form clears the recipe cache through clearAll.
                RecipeCache.clearAll(context);
            }
        });
    }

    /**
     * Saves the form draft, then writes the photo lists through saveSelection.
     */
    public void refreshPatientInfo(){
        mPatient.saveDraft();
        saveSelection();
    }

    /**
     * Joins each list with commas and no trailing separator. For example, ids [12, 15] become
     * "12,15", and an empty list becomes an empty string, which loadStoredPhotos treats as nothing
     * stored.
     */
    public void saveSelection(){
        photoAdapter.notifyDataSetChanged();
        mPatient.saveDraft();
        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            if (i != 0) {
                sb1.append(",");
            }

            sb1.append(selectedIds.get(i));
        }
        RecipeCache.setPhotoId(getAttachedActivity(), sb1.toString());
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i != 0)
                sb2.append(",");
            sb2.append(photoPaths.get(i));
        }
        RecipeCache.setPhotoPath(getAttachedActivity(), sb2.toString());
    }

    /**
     * Merges an upload result: ids come from the comma-separated data field, and URLs come from
     * the url field, each prefixed with App.uploadUrl. Values already present are skipped. For
     * example, data "7,8" and url "a.jpg,b.jpg" add ids 7 and 8 and paths uploadUrl+"a.jpg" and
     * uploadUrl+"b.jpg". An empty data field skips both merges, but saveSelection still runs.
     */
    public void handleUpload(Upload photo) {
        if (!TextUtils.isEmpty(photo.getData())) {
            String[] ids = photo.getData().split(",");
            for (int i = 0; i < ids.length; i++) {
                if (!selectedIds.contains(ids[i])) {
                    selectedIds.add(ids[i]);
                }
            }

            // upload url array
            String[] uploadArray = photo.getUrl().split(",");
            for (int i = 0; i < uploadArray.length; i++) {
                // Stored paths use the combined form App.uploadUrl + name, so the duplicate check
                // and later comparisons with picker results use that form.
                String path = App.uploadUrl + uploadArray[i];
                if (!photoPaths.contains(path)) {
                    photoPaths.add(path);
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
        saveSelection();
    }

    @Override
    public void setData(Object object) {
        // Throws ClassCastException for any argument that is not an Upload.
        Upload data = (Upload) object;
        handleUpload(data);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity context = getActivity();
        // Both the picker (233) and the preview (666) return their final selection in the
        // SELECTED_PHOTOS extra. Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Returned entries are handled in two ways: any entry without "http" is queued for
            // upload, and any entry equal to a current path keeps that path and the id at the same
            // index. For example, paths [U1, U2] with ids [1, 2] and a result [U2, /sd/x.jpg]
            // leave paths [U2] and ids [2] and upload /sd/x.jpg. That new file stays out of the
            // grid until handleUpload adds its returned URL.
            if (photos != null && photos.size() > 0) {
                List<String> tempPhotoPaths = new ArrayList<>();
                List<String> tempSelectedIds = new ArrayList<>();
                List<String> needUploadPhotos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    //标记需要上传的图片
                    String photForUpload = photos.get(i);
                    if (!photForUpload.contains("http")) {
                        needUploadPhotos.add(photForUpload);
                    }
                    for (int j = 0; j < photoPaths.size(); j++) {
                        if (photos.get(i).equals(photoPaths.get(j))) {
                            //记录当前选中的图片地址
                            tempPhotoPaths.add(photoPaths.get(j));
                            //记录当前选中的图片地址的id
                            tempSelectedIds.add(selectedIds.get(j));
                        }
                    }
                }
                photoPaths.clear();
                photoPaths.addAll(tempPhotoPaths);
                selectedIds.clear();
                selectedIds.addAll(tempSelectedIds);
                if (!needUploadPhotos.isEmpty()) {
                    uploadPhotos(needUploadPhotos);
                }
            } else {
                // An empty or missing selection clears both lists.
                photoPaths.clear();
                selectedIds.clear();
            }
            // Posts false on the default EventBus, then writes the updated lists whether or not an
            // upload was started.
            EventBus.getDefault().post(false);
            saveSelection();
        }
    }

    /**
     * Each image is compressed to a cache file and sent as one part of a single multipart request;
     * any failure aborts the whole upload, is logged and is reported to the user.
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
            // getActivity returns null once the fragment is detached, so the toast is skipped in
            // that case.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setRecipeData(ListRecipelData data){
        Log.e("asdsd", "sadasdsdasdada");
        mPatient.fillFromRecord(data);
    }

    /**
     * Show and hide the storage-choice row; GONE also gives up its layout space.
     */
    public void showStorage(){
        llChooseStorage.setVisibility(View.VISIBLE);
    }

    public void hideStorage(){
        llChooseStorage.setVisibility(View.GONE);
    }

    /**
     * Returns the measured height, which is 0 before the root has been laid out.
     */
    public int getRootHeight(){
        return llRoot.getHeight();
    }

    /**
     * Runs the same validation as chooseStorage without saving anything.
     */
    public boolean isPatientReady(){
        return mPatient.validateInput();
    }

    public void onPageHidden(){

    }
}
