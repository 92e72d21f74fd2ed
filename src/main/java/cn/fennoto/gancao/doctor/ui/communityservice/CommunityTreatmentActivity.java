/*
 * Screen where the user writes a symptom description and a diagnosis suggestion for a patient,
 * attaches up to four photos, and moves on to CommunityAddMedicineActivity. The patient's name,
 * age and sex arrive as intent extras, and the text and photos are restored from CommunityPrefs on
 * start and written back by saveDraft before moving on. Each photo slot opens either the picker,
 * using the slot index as the request code, or the preview, using request code 9. Picked files go
 * to the presenter for upload, and handleUploadResult keeps each local path and returned id in two
 * parallel lists.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.DataView;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import retrofit.mime.TypedFile;

/**
 * 开具处方界面
 */
public class CommunityTreatmentActivity extends SwipeBackActivity implements
        View.OnClickListener, View.OnLongClickListener, DataView, cn.fennoto.gancao.doctor.ui.view.DataView {

    /**
     * Intent extra keys for the patient's nickname, age and sex strings and a serializable recipe
     * entry; the source id is read under IntentKeys.ID instead.
     */
    public static final String EXTRA_NICK = "nick";
    public static final String EXTRA_AGE = "age";
    public static final String EXTRA_SEX = "sex";
    public static final String EXTRA_RECIPE = "recipe";

    /**
     * Request code for the preview screen, kept apart from 0 to 3, which pickPhoto uses as request
     * codes to name the slot being filled.
     */
    private static final int REQUEST_CODE_PHOTO = 9;

    @Bind(R.id.describe)
    EditText mDescribe;
    @Bind(R.id.result)
    EditText mResult;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2)
    ImageView mPhoto2;
    @Bind(R.id.photo3)
    ImageView mPhoto3;
    @Bind(R.id.photo4)
    ImageView mPhoto4;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.sex)
    TextView mSex;
    @Bind(R.id.layout_all)
    LinearLayout layout_all;
    @Bind(R.id.tvDes)
    TextView tvDes;
    @Bind(R.id.tvProposal)
    TextView tvProposal;

    /**
     * Local file most recently chosen in the picker; handleUploadResult reads it when the upload
     * answer arrives.
     */
    private File photoFile;
    private String patientName;
    private String patientAge;
    private String patientSex;
    private String sourceId;
    private UploadPresenter presenter;
    // 本地图片路径，用于显示
    private List<String> photoPaths;
    // 已上传到服务器的图片id
    private List<String> uploadedIds;
    /**
     * Slot (0 to 3) the current upload belongs to, set before uploadFile is called; -1 until the
     * first upload.
     */
    private int pendingPhotoIndex = -1;
    private int clickedPhotoIndex = 0;
    private RecipebbsList.Data.List2 recipe;

    /**
     * The delivered object is cast to Upload, so any other type throws ClassCastException.
     */
    @Override
    public void setData(Object data) {
        Upload upload = (Upload) data;
        handleUploadResult(upload);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_treatment_community);
        ButterKnife.bind(this);
        App.getInstance().register(this);
        App.getInstance().bindView(this);

        patientName = getIntent().getStringExtra(EXTRA_NICK);
        patientAge = getIntent().getStringExtra(EXTRA_AGE);
        patientSex = getIntent().getStringExtra(EXTRA_SEX);
        sourceId = getIntent().getStringExtra(IntentKeys.ID);

        recipe = (RecipebbsList.Data.List2) getIntent().getSerializableExtra(EXTRA_RECIPE);

        mName.setText(patientName);
        mAge.setText(patientAge);
        mSex.setText(patientSex);

        TitleBarHelper.getInstance().init(this, "开建议方", R.mipmap.back, new BackClickListener(this));

        // initViews must run before loadSavedDraft, because it creates the lists that
        // restorePhotos adds to, and those lists would otherwise be null.
        initViews();
        loadSavedDraft();
    }

    // 将上次未提交的草稿读取出来
    private void loadSavedDraft() {
        // A stored type of "3" relabels the description heading and the submit button; any other
        // value, including the default empty string, keeps the layout's labels.
        String type = (String) CommunityUtils.get(this, "type", "");
        if("3".equals(type)){
            tvDes.setText("症状描述");
            mSubmit.setText("膏方建议");
        }
        mDescribe.setText(CommunityPrefs.getDescribe(this));
        mDescribe.setSelection(CommunityPrefs.getDescribe(this).length());
        mResult.setText(CommunityPrefs.getResult(this));
        restorePhotos();
    }

    private void restorePhotos() {
        // saveDraft writes each item followed by a comma, and split drops the trailing empty item,
        // so "a,b," gives two entries; an empty string gives one empty entry, which the loop
        // skips.
        String ids[] = CommunityPrefs.getUploadedIds(this).split(",");
        String paths[] = CommunityPrefs.getPhotoPaths(this).split(",");
        for (int i = 0; i < paths.length; i++) {
            // Ids that are empty or "0" are not kept, and onClick treats either as meaning no
            // upload.
            if (!"".equals(ids[i]) && !"0".equals(ids[i]))
                uploadedIds.add(ids[i]);
            if (!"".equals(paths[i]))
                photoPaths.add(paths[i]);
            else
                continue;
            // Loads the path into slot i, shows that slot, and for slots 0 to 2 also reveals the
            // next one so another photo can be added; with two stored paths, slots 0 and 1 show
            // images and slot 2 is revealed.
            DrawableUtils.loadImage(this, photoPaths.get(i), getPhotoView(i));
            this.getPhotoView(i).setVisibility(View.VISIBLE);
            if(i<3)
                getPhotoView(i + 1).setVisibility(View.VISIBLE);
        }
    }

    private ImageView getPhotoView(int i) {
        return i == 0 ? mPhoto1 : i == 1 ? mPhoto2 : i == 2 ? mPhoto3 :
                i == 3 ? mPhoto4 : null;
    }

    @Override
    protected void initViews() {
        // Both lists start empty here before any draft is restored; the presenter is built with
        // this activity as its view.
        uploadedIds = new ArrayList<>();
        photoPaths = new ArrayList<>();
        presenter = new UploadPresenterImpl(this);
        mSubmit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        mPhoto1.setOnLongClickListener(this);
        mPhoto2.setOnLongClickListener(this);
        mPhoto3.setOnLongClickListener(this);
        mPhoto4.setOnLongClickListener(this);
        layout_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The description is checked before the suggestion, so only the first missing
                // field is reported; the draft is saved only when both fields are filled.
                if (TextUtils.isEmpty(mDescribe.getText().toString())) {
                    ToastUtils.show(this, "请填写病症描述");
                } else if (TextUtils.isEmpty(mResult.getText().toString())) {
                    ToastUtils.show(this, "请填写诊断建议");
                } else {
                    saveDraft();

                    startActivity(new Intent(this, CommunityAddMedicineActivity.class)
                            .putExtra(IntentKeys.ID,sourceId));
                }
                break;
            case R.id.photo1:
                // A slot counts as filled only when uploadedIds holds a non-empty id other than
                // "0" at that index; a filled slot opens the preview, and any other slot opens the
                // picker.
                if (uploadedIds != null && uploadedIds.size() > 0
                        && !"".equals(uploadedIds.get(0))
                        && !"0".equals(uploadedIds.get(0)))
                    previewPhoto(0);
                else
                    pickPhoto(0);
                break;
            case R.id.photo2:
                if (uploadedIds != null && uploadedIds.size() > 1
                        && !"".equals(uploadedIds.get(1))
                        && !"0".equals(uploadedIds.get(1)))
                    previewPhoto(1);
                else
                    pickPhoto(1);
                break;
            case R.id.photo3:
                if (uploadedIds != null && uploadedIds.size() > 2
                        && !"".equals(uploadedIds.get(2))
                        && !"0".equals(uploadedIds.get(2)))
                    previewPhoto(2);
                else
                    pickPhoto(2);
                break;
            case R.id.photo4:
                if (uploadedIds != null && uploadedIds.size() > 3
                        && !"".equals(uploadedIds.get(3))
                        && !"0".equals(uploadedIds.get(3)))
                    previewPhoto(3);
                else
                    pickPhoto(3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 预览页返回且没有数据时，表示该图片被删除
            if (requestCode == REQUEST_CODE_PHOTO && data == null)
                removePhoto(clickedPhotoIndex);
            else {
                ArrayList<String> fileArray = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only a local path is resolved to a file, and entries starting with http are
                // skipped; if resolving fails, a toast is shown and the method returns before any
                // upload.
                if (fileArray != null && fileArray.size() > 0 && !fileArray.get(0).startsWith("http"))
                    try {
                        photoFile = new File(DrawableUtils.INSTANCE.getRealPath(fileArray.get(0)));
                    } catch (Exception ignored) {
                        ToastUtils.show(this, "图片读取失败");
                        return;
                    }

                if (photoFile != null) {
                    TypedFile file = new TypedFile("image/jpeg", photoFile);
                    // Only request codes 0 to 3 lead to an upload, and request code 9 with data
                    // matches no case; the slot is recorded first so handleUploadResult knows
                    // where to show the image.
                    switch (requestCode) {
                        case 0:
                            pendingPhotoIndex = 0;
                            presenter.uploadFile(file, "0");
                            break;
                        case 1:
                            pendingPhotoIndex = 1;
                            presenter.uploadFile(file, "0");
                            break;
                        case 2:
                            pendingPhotoIndex = 2;
                            presenter.uploadFile(file, "0");
                            break;
                        case 3:
                            pendingPhotoIndex = 3;
                            presenter.uploadFile(file, "0");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Allows a single photo, offers the camera and hides GIFs; the slot index is passed as the
     * request code and comes back in onActivityResult.
     */
    private void pickPhoto(int index) {
        PhotoPickerIntent intent = new PhotoPickerIntent(CommunityTreatmentActivity.this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(false);
        startActivityForResult(intent, index);
    }

    /**
     * Shows only the photo at index, as item 0 of a one-item list, and remembers the slot so a
     * deletion reported by the preview removes the right photo; if there are no paths, nothing
     * opens.
     */
    private void previewPhoto(int index) {
        ArrayList<String> photos = new ArrayList<>();
        if (photoPaths != null && photoPaths.size() > 0) {
            photos.add(photoPaths.get(index));
            Intent intent = new Intent(this, PhotoPagerActivity.class);
            intent.putExtra("current_item", 0);
            intent.putExtra("photos", photos);
            this.clickedPhotoIndex = index;
            startActivityForResult(intent, REQUEST_CODE_PHOTO);
        }
    }

    private void confirmDelete(final int index) {
        new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("确定", new ConfirmDeleteListener(this, index))
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .show();
    }

    /**
     * Package-private and final, so classes in this package can call it but subclasses cannot
     * override it. Slots outside 0 to 3 are ignored, and the id and the path are removed together
     * only when both lists reach index, which keeps the two lists aligned.
     */
    final void removePhoto(int index) {
        if (index < 0 || index > 3) {
            return;
        }

        if (uploadedIds != null && uploadedIds.size() > index && photoPaths != null && photoPaths.size() > index) {
            uploadedIds.remove(index);
            photoPaths.remove(index);
        }
        // Redraws slots from index to 3 using the shortened list, so later photos shift down one
        // slot. Example: with photos in slots 0, 1 and 2, removing index 1 leaves two paths; slot
        // 1 then shows the former third photo, and slots 2 and 3 reset to the add image and are
        // hidden.
        for (int i = index; i < 4; i++) {
            if (photoPaths != null && photoPaths.size() > i && !"".equals(photoPaths.get(i))) {
                DrawableUtils.loadImage(this, photoPaths.get(i), this.getPhotoView(i));
                this.getPhotoView(i).setVisibility(View.VISIBLE);
            } else {
                this.getPhotoView(i).setImageResource(R.mipmap.add_image);
                this.getPhotoView(i).setVisibility(View.INVISIBLE);
            }
        }
        // The first empty slot is then shown again as the place to add a photo (slot 2 in the
        // example); with four photos, every slot is already filled.
        if (photoPaths != null && photoPaths.size() < 4) {
            this.getPhotoView(photoPaths.size()).setVisibility(View.VISIBLE);
        }
    }

    private void makeVisible(ImageView img) {
        if (img.getVisibility() == View.INVISIBLE)
            img.setVisibility(View.VISIBLE);
    }

    /**
     * A null data field changes nothing. Otherwise the path and the returned id are appended to
     * the end of their lists whatever the slot, the image is shown in the pending slot, and the
     * following slot is revealed; slot 3 has no following slot.
     */
    public void handleUploadResult(Upload upload) {
        if (upload.getData() != null) {

            photoPaths.add(photoFile.getAbsolutePath());
            uploadedIds.add(upload.getData());

            switch (pendingPhotoIndex) {
                case 0:
                    mPhoto1.setImageURI(Uri.fromFile(photoFile));
                    makeVisible(mPhoto2);
                    break;
                case 1:
                    mPhoto2.setImageURI(Uri.fromFile(photoFile));
                    makeVisible(mPhoto3);
                    break;
                case 2:
                    mPhoto3.setImageURI(Uri.fromFile(photoFile));
                    makeVisible(mPhoto4);
                    break;
                case 3:
                    mPhoto4.setImageURI(Uri.fromFile(photoFile));
                    break;
            }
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
            case R.id.photo3:
                confirmDelete(2);
                break;
            case R.id.photo4:
                confirmDelete(3);
                break;
        }
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }

    /**
     * Age is taken from the trimmed on-screen text rather than the extra; a sex of "男" is stored
     * as "1" and any other value as "0", and both flags are set to "1".
     */
    public void saveDraft() {
        CommunityPrefs.setPatientName(this, patientName);
        CommunityPrefs.setPatientAge(this, mAge.getText().toString().trim());
        CommunityPrefs.setPatientSex(this, patientSex.equals("男") ? "1" : "0");
        CommunityPrefs.setDraftSaved(this, "1");
        CommunityPrefs.setNewTreatment(this, "1");
        CommunityPrefs.setDescribe(this, mDescribe.getText().toString());
        CommunityPrefs.setResult(this, mResult.getText().toString());

        // Each id and path is followed by a comma, so ["a","b"] becomes "a,b,", which
        // restorePhotos splits back into two entries; an empty list stores an empty string.
        StringBuilder ids = new StringBuilder();
        for (String id : uploadedIds)
            ids.append(id).append(",");
        CommunityPrefs.setUploadedIds(this, ids.toString());
        StringBuilder paths = new StringBuilder();
        for (String path : photoPaths)
            paths.append(path).append(",");
        CommunityPrefs.setPhotoPaths(this, paths.toString());
    }



}
