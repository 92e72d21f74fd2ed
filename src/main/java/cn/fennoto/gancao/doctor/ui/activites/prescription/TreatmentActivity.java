/*
 * Edits a treatment form for the patient kept in PatientStore: a description, a result that must
 * not be empty, and four photo slots. On creation the fields and slots are refilled from
 * PatientStore. Tapping an empty slot opens a one-photo picker; the chosen photo is shown and
 * uploaded through the presenter, and onUploadResult stores the returned value for that slot.
 * Tapping a filled slot previews it, and a long press offers to clear it. Submit writes the text
 * and both slot arrays back to PatientStore as comma-joined strings, which is the format
 * restorePhotos splits again on the next visit.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.utils.ImageUtil;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtil;
import cn.fennoto.gancao.doctor.models.local.PatientStore;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import retrofit.mime.TypedFile;

public class TreatmentActivity extends SwipeBackActivity implements View.OnClickListener, View.OnLongClickListener, GenericView<Upload> {
    @Bind(R.id.text_upload)
    TextView mTextUpload;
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
    @Bind(R.id.layout_all)
    LinearLayout layout_all;
    private UploadPresenter presenter;


    // "x" marks an empty photo slot
    private String[] remotePhotos = {"x", "x", "x", "x"};
    /**
     * Holds device file paths, with the same slot order as remotePhotos. onClick looks only at
     * remotePhotos to choose between picker and preview. So a slot restored from a server copy can
     * have a remote value while its local path stays "x".
     */
    private String[] localPhotos = {"x", "x", "x", "x"};
    /**
     * Holds the slot the next upload result belongs to. It is set in onActivityResult just before
     * the upload starts, and it stays -1 until a photo has been picked.
     */
    private int currentPhotoIndex = -1;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_treatment);
        // Binding has to come before loadForm and initViews, because both use the bound fields.
        ButterKnife.bind(this);
        NavigationHelper.getInstance().initTitleBar(this, R.string.treatment, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadForm();
        initViews();
    }

    private void loadForm() {
        mDescribe.setText(PatientStore.getDescribe(this));
        mResult.setText(PatientStore.getResult(this));
        mName.setText(String.format("患者姓名：%s", PatientStore.getPatientName(this)));
        restorePhotos();
    }

    /**
     * Rebuilds the four slots from three stored comma lists, all indexed by slot: the uploaded
     * values, the server image names and the local file paths.
     */
    private void restorePhotos() {
        // Nothing is restored when the stored uploaded list is null, empty or "0". The slots then
        // keep "x" and their placeholders.
        if (PatientStore.getUploadedImages(this) != null && PatientStore.getUploadedImages(this).length() > 0 && !"0".equals(PatientStore.getUploadedImages(this))) {

            // String.split drops trailing empty strings. For example, "a,x,x,x," saved by submit
            // comes back as the four entries a, x, x, x.
            List<String> remotes = new ArrayList<>(Arrays.asList(PatientStore.getUploadedImages(this).split(",")));
            List<String> locals = new ArrayList<>(Arrays.asList(PatientStore.getServerImages(this).split(",")));
            List<String> params = new ArrayList<>(Arrays.asList(PatientStore.getLocalImages(this).split(",")));

            // Slot i is restored only when the uploaded list has an entry i. A stored local file
            // is preferred over the server copy, and only that branch fills localPhotos. Showing
            // slot i also makes slot i+1 visible so one more photo can be added.
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        if (remotes.size() > 0) {
                            remotePhotos[i] = remotes.get(i);
                            if (params.size() > i && !"x".equals(params.get(i)) && !"".equals(params.get(i))) {
                                mPhoto1.setImageURI(Uri.fromFile(new File(params.get(i))));
                                mPhoto1.setVisibility(View.VISIBLE);
                                mPhoto2.setVisibility(View.VISIBLE);
                                localPhotos[i] = params.get(i);
                            } else if (locals.size() > i && !"x".equals(locals.get(i)) && !"".equals(locals.get(i))) {
                                // The server copy is decoded as RGB_565, which halves memory
                                // compared with ARGB_8888. In this branch localPhotos[i] stays
                                // "x", so a preview of this slot loads the server copy.
                                Picasso.with(this).load(App.uploadUrl + locals.get(i)).config(Bitmap.Config.RGB_565).into(mPhoto1);
                                mPhoto1.setVisibility(View.VISIBLE);
                                mPhoto2.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    case 1:
                        if (remotes.size() > 1) {
                            remotePhotos[i] = remotes.get(i);


                            if (params.size() > i && !"x".equals(params.get(i)) && !"".equals(params.get(i))) {
                                mPhoto2.setImageURI(Uri.fromFile(new File(params.get(i))));
                                mPhoto2.setVisibility(View.VISIBLE);
                                mPhoto3.setVisibility(View.VISIBLE);
                                localPhotos[i] = params.get(i);
                            } else if (locals.size() > i && !"x".equals(locals.get(i)) && !"".equals(locals.get(i))) {
                                Picasso.with(this).load(App.uploadUrl + locals.get(i)).config(Bitmap.Config.RGB_565).into(mPhoto2);
                                mPhoto2.setVisibility(View.VISIBLE);
                                mPhoto3.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    case 2:
                        if (remotes.size() > 2) {
                            remotePhotos[i] = remotes.get(i);
                            if (params.size() > i && !"x".equals(params.get(i)) && !"".equals(params.get(i))) {
                                mPhoto3.setImageURI(Uri.fromFile(new File(params.get(i))));
                                mPhoto3.setVisibility(View.VISIBLE);
                                mPhoto4.setVisibility(View.VISIBLE);
                                localPhotos[i] = params.get(i);
                            } else if (locals.size() > i && !"x".equals(locals.get(i)) && !"".equals(locals.get(i))) {
                                Picasso.with(this).load(App.uploadUrl + locals.get(i)).config(Bitmap.Config.RGB_565).into(mPhoto3);
                                mPhoto3.setVisibility(View.VISIBLE);
                                mPhoto4.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    // The last slot has no following slot, so only mPhoto4 itself is made visible.
                    case 3:
                        if (remotes.size() > 3) {
                            remotePhotos[i] = remotes.get(i);

                            if (params.size() > i && !"x".equals(params.get(i)) && !"".equals(params.get(i))) {
                                mPhoto4.setImageURI(Uri.fromFile(new File(params.get(i))));
                                mPhoto4.setVisibility(View.VISIBLE);
                                localPhotos[i] = params.get(i);
                            } else if (locals.size() > i && !"x".equals(locals.get(i)) && !"".equals(locals.get(i))) {
                                Picasso.with(this).load(App.uploadUrl + locals.get(i)).config(Bitmap.Config.RGB_565).into(mPhoto4);
                                mPhoto4.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        presenter = new UploadPresenterImpl(this);
        mTextUpload.setText(Html.fromHtml(getString(R.string.upload_image)));
        mSubmit.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        mName.setText(String.format("患者姓名：%s", PatientStore.getPatientName(this)));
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
                // Only the result is required, and the description may be empty. On an empty
                // result the toast is shown and nothing is saved or opened.
                if (TextUtils.isEmpty(mResult.getText().toString())) {
                    ToastUtil.show(this, "诊断结果不能为空");
                    break;
                }
                PatientStore.saveDescribe(this, mDescribe.getText().toString());
                PatientStore.saveResult(this, mResult.getText().toString());

                // Each slot is followed by a comma, so remote values {a, x, x, x} are saved as
                // "a,x,x,x,". The server image list is not rewritten here.
                StringBuilder builder = new StringBuilder();
                for (String url : remotePhotos) {
                    builder.append(url).append(",");
                }
                PatientStore.saveUploadedImages(this, builder.toString());

                StringBuilder builder1 = new StringBuilder();
                for (String url : localPhotos) {
                    builder1.append(url).append(",");
                }
                PatientStore.saveLocalImages(this, builder1.toString());
                // This activity is not finished, so going back returns to the same form.
                startActivity(new Intent(this, OpenPrescriptionActivity.class));
                break;
            case R.id.photo1:
                // A slot whose remote value is still "x" opens the picker, with the slot index as
                // request code; any other slot is previewed. The same rule holds for all four
                // slots. A photo whose upload has not yet returned still counts as empty.
                if (remotePhotos[0].equals("x")) {
                    startPhotoPicker(0);
                } else {
                    previewPhoto(0);
                }
                break;
            case R.id.photo2:
                if (remotePhotos[1].equals("x")) {
                    startPhotoPicker(1);
                } else {
                    previewPhoto(1);
                }
                break;
            case R.id.photo3:
                if (remotePhotos[2].equals("x")) {
                    startPhotoPicker(2);
                } else {
                    previewPhoto(2);
                }
                break;
            case R.id.photo4:
                if (remotePhotos[3].equals("x")) {
                    startPhotoPicker(3);
                } else {
                    previewPhoto(3);
                }
                break;
            default:
                // Among the views registered with this listener, only layout_all reaches this
                // branch. It hides the soft keyboard.
                InputMethodManager inm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK and leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The picker is limited to one photo, so the first entry is the choice. The image
            // shown and uploaded comes from the path ImageUtil gives for it, while localPhotos
            // keeps the picked path.
            File file = new File(ImageUtil.INSTANCE.getUploadPath(photos.get(0)));
            // the request code is the index of the photo slot
            switch (requestCode) {
                case 0:
                    localPhotos[0] = photos.get(0);
                    mPhoto1.setImageURI(Uri.fromFile(file));
                    showView(mPhoto2);
                    // This index is recorded before uploadFile is called, so onUploadResult can
                    // store the result in this slot.
                    currentPhotoIndex = 0;
                    break;
                case 1:
                    localPhotos[1] = photos.get(0);
                    mPhoto2.setImageURI(Uri.fromFile(file));
                    showView(mPhoto3);
                    currentPhotoIndex = 1;
                    break;
                case 2:
                    localPhotos[2] = photos.get(0);
                    mPhoto3.setImageURI(Uri.fromFile(file));
                    showView(mPhoto4);
                    currentPhotoIndex = 2;
                    break;
                case 3:
                    localPhotos[3] = photos.get(0);
                    mPhoto4.setImageURI(Uri.fromFile(file));
                    currentPhotoIndex = 3;
                    break;
            }
            // The upload runs after the switch for any RESULT_OK result, sent with the image/jpeg
            // MIME type.
            TypedFile typedFile = new TypedFile("image/jpeg", file);
            presenter.uploadFile(typedFile, "0");
        }
    }

    /**
     * The request code given here is the slot index that onActivityResult switches on. The picker
     * allows one photo, shows the camera option and hides GIFs.
     */
    private void startPhotoPicker(int requestCode) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(false);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the local path when there is one, otherwise the server name prefixed with
     * App.uploadUrl. For example, with localPhotos[1] equal to "x" and stored server images
     * "p0,p1", the preview loads App.uploadUrl + "p1".
     */
    private void previewPhoto(int position) {
        ArrayList<String> photos = new ArrayList<>();
        String path = localPhotos[position];
        String[] serverImages = PatientStore.getServerImages(this).split(",");
        if ("x".equals(path) && serverImages.length > position) {
            path = App.uploadUrl + serverImages[position];
        }
        photos.add(path);
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        // The list always holds one photo, so the pager opens at index 0.
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", photos);
        startActivity(intent);
    }

    /**
     * Only the positive button clears the slot; the negative button just closes the dialog.
     */
    private void showDeleteDialog(final int index) {
        new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearPhoto(index);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /* User clicked Cancel */
                    }
                })
                .show();
    }

    /**
     * Indexes outside 0 to 3 are ignored. Resetting both arrays to "x" makes the next tap open the
     * picker again. The visibility of other slots is not changed, and PatientStore keeps the old
     * values until the next submit.
     */
    final void clearPhoto(int index) {
        if (index >= 0 && index <= 3) {
            remotePhotos[index] = "x";
            localPhotos[index] = "x";
            if (index == 0) {
                mPhoto1.setImageResource(R.mipmap.add_image);
            } else if (index == 1) {
                mPhoto2.setImageResource(R.mipmap.add_image);
            } else if (index == 2) {
                mPhoto3.setImageResource(R.mipmap.add_image);
            } else if (index == 3) {
                mPhoto4.setImageResource(R.mipmap.add_image);
            }
        }
    }

    /**
     * Only an INVISIBLE view is changed. A GONE or already visible view is left as it is.
     */
    private void showView(ImageView imageView) {
        if (imageView.getVisibility() == View.INVISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUploadResult(Upload uploadResult) {
        if (uploadResult.getData() != null) {
            remotePhotos[currentPhotoIndex] = uploadResult.getData();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
                showDeleteDialog(0);
                break;
            case R.id.photo2:
                showDeleteDialog(1);
                break;
            case R.id.photo3:
                showDeleteDialog(2);
                break;
            case R.id.photo4:
                showDeleteDialog(3);
                break;
        }
        return true;
    }
}
