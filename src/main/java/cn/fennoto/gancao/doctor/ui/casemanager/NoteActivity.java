/*
 * Edits a note's text, its date and up to four photos, then saves or deletes the note through a
 * note presenter. Intent extras fill in the date, the text and previously saved photos. Tapping a
 * photo slot opens a single-photo picker if the slot is empty, or a preview if it is filled. A
 * picked image is compressed and uploaded, and the returned id and local path are appended to two
 * parallel lists. Those lists are joined with ';' when the note is submitted and again in the
 * result returned to the caller. pendingAction, currentPhotoIndex and pendingPhotoIndex carry
 * context across the asynchronous presenter callbacks and activity results.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.NotePresenter;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Note;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.date.DateDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import retrofit.mime.TypedFile;

public class NoteActivity extends SwipeBackActivity implements View.OnClickListener, View.OnLongClickListener, DataView {

    /**
     * Values for pendingAction, which stays -1 until a save or delete request is sent.
     */
    public static final int ACTION_SAVE = 1;         //保存
    public static final int ACTION_DELETE = 0;       //删除
    /**
     * Toolbar titles, chosen in loadIntentData by whether a note id extra is present.
     */
    public static final String TITLE_NEW_NOTE = "新建笔记";
    public static final String TITLE_EDIT_NOTE = "编辑笔记";
    /**
     * Request code that onActivityResult reads as a returning preview. It lies outside 0 to 3,
     * which pickPhoto uses as request codes.
     */
    private static final int REQUEST_PHOTO_PICK = 9;
    /**
     * Character cap, enforced by the text watcher and shown as a remaining count in tvCount.
     */
    private static final int MAX_NOTE_LENGTH = 200;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2)
    ImageView mPhoto2;
    @Bind(R.id.photo3)
    ImageView mPhoto3;
    @Bind(R.id.photo4)
    ImageView mPhoto4;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.editNote)
    EditText editNote;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.ll_date)
    LinearLayout ll_date;
    /**
     * Compressed cache copy of the last picked image. addUploadedPhoto reads it when the upload
     * answers.
     */
    private File photoFile;
    private String recordId;
    private String patientId;
    /**
     * Semicolon-separated ids and paths from the caller, paired by position. restorePhotos splits
     * them.
     */
    private String savedPhotoIds;
    private String savedPhotoPaths;
    private UploadPresenter uploader;
    private NotePresenter notePresenter;
    private Context context;
    /**
     * Parallel lists: position i holds the upload id and the local path of photo slot i.
     */
    private List<String> photoIds;
    private List<String> photoPaths;
    /**
     * Slot last opened by previewPhoto; it is removed if the preview returns without data.
     */
    private int pendingPhotoIndex = 0;
    /**
     * Slot whose picked photo is being uploaded. It is set before uploadFile, so addUploadedPhoto
     * knows which ImageView to fill.
     */
    private int currentPhotoIndex = -1;
    private String noteId = "0";//等于0就不显示删除按钮
    public static final String EXTRA_PHOTO_PATH = "PHOTO_PATH";
    public static final String EXTRA_PHOTO_IDS = "PHOTO_IDS";
    /**
     * Set just before each presenter call, so the shared note callback can tell whether a save or
     * a delete finished.
     */
    private int pendingAction = -1;
    private String title = "新建/编辑笔记";
    private String noteDate;

    private String noteContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // Views must be bound before loadIntentData writes tv_date and restorePhotos loads images
        // into them.
        ButterKnife.bind(this);
        // restorePhotos passes context to BitmapUtil, so context must be set before loadIntentData
        // runs.
        context = this;
        // Runs before the toolbar is set up, so title already reflects new or edit mode.
        loadIntentData();
        initEvent();
        ToolbarHelper.getInstance()
                .setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });


    }

    private void loadIntentData() {
        Intent intent = getIntent();
        recordId = intent.getStringExtra(Keys.uid);
        patientId = intent.getStringExtra(Keys.contactId);
        // A missing or empty note id means a new note, and noteId then keeps "0".
        if (TextUtils.isEmpty(intent.getStringExtra(Keys.noteId))) {
            title = TITLE_NEW_NOTE;
        } else {
            title = TITLE_EDIT_NOTE;
            noteId = intent.getStringExtra(Keys.noteId);

        }

        if (!TextUtils.isEmpty(intent.getStringExtra(Keys.date))) {
            noteDate = intent.getStringExtra(Keys.date);
        } else {
            // Without a date extra the date defaults to today in yyyy/MM/dd, the same format
            // showDatePicker parses back.
            noteDate = DateUtil.formatDate("yyyy/MM/dd", System.currentTimeMillis());
        }
        noteContent = intent.getStringExtra(Keys.note);
        if (!TextUtils.isEmpty(noteDate)) {
            tv_date.setText(noteDate);
        }


        savedPhotoIds = intent.getStringExtra(EXTRA_PHOTO_IDS);
        savedPhotoPaths = intent.getStringExtra(EXTRA_PHOTO_PATH);
        // The lists are created here so that restorePhotos below can fill them.
        photoIds = new ArrayList<>();
        photoPaths = new ArrayList<>();

        restorePhotos();
    }

    @Override
    protected void initEvent() {

        // A click opens the picker or the preview for a slot, and a long click offers removal.
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        ll_date.setOnClickListener(this);

        mPhoto1.setOnLongClickListener(this);
        mPhoto2.setOnLongClickListener(this);
        mPhoto3.setOnLongClickListener(this);
        mPhoto4.setOnLongClickListener(this);

        // Upload results come back through this activity's own setData.
        uploader = new UploadPresenter2(this);

        // A separate DataView keeps note save and delete results apart from the upload results
        // that reach the activity's setData.
        notePresenter = new cn.fennoto.gancao.doctor.presenter.impl.NotePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                onNoteSaved((Note) data);
            }

            // Handles both outcomes. After a save it returns the date, the text and the ';'-joined
            // paths and ids with RESULT_OK. After a delete it also closes the open
            // NoteDisplayActivity. Either way this screen finishes.
            public void onNoteSaved(Note data) {
                if (pendingAction == ACTION_SAVE) {
                    ToastUtils.showShort(context, "保存成功");
                    Intent result = new Intent();
                    result.putExtra(Keys.date, tv_date.getText().toString());
                    result.putExtra(Keys.note, editNote.getText().toString());
                    result.putExtra(EXTRA_PHOTO_PATH, joinPaths(photoPaths));
                    result.putExtra(EXTRA_PHOTO_IDS, joinPaths(photoIds));
                    setResult(RESULT_OK, result);
                } else {
                    if (NoteDisplayActivity.instance != null) {
                        NoteDisplayActivity.instance.finish();
                    }
                }
                finish();
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void showError(String message) {
                ToastUtils.showShort(context, message);
            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base data) {
                // Passes the update check on to the activity's own isUpdate.
                NoteActivity.super.isUpdate(data);

            }
        });


        editNote.addTextChangedListener(new TextWatcher() {
            private CharSequence latestText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                latestText = s;


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count. For example, 150 typed characters show 50, and text over the
                // cap shows a negative number until it is trimmed.
                tvCount.setText("您还可以输入" + (MAX_NOTE_LENGTH - s.length()) + "字");

                selectionStart = editNote.getSelectionStart();
                selectionEnd = editNote.getSelectionEnd();
                // Over the cap, removes the text from one before the cursor to the selection end.
                // Usually that is the character just typed: with 201 characters and the cursor at
                // 201, it deletes index 200. setText then runs this watcher again on the trimmed
                // text, which refreshes the count.
                if (latestText.length() > MAX_NOTE_LENGTH) {
                    s.delete(selectionStart - 1, selectionEnd);
                    editNote.setText(s);
                    editNote.setSelection(s.length());

                }
            }
        });
        // Set after the watcher is attached so the count reflects existing content. The cursor is
        // placed at the end.
        if (!TextUtils.isEmpty(noteContent)) {
            editNote.setText(noteContent);
            editNote.setSelection(noteContent.length());
        }
    }

    /**
     * Joins with ';' and drops the trailing separator: ["a","b"] gives "a;b", and a null or empty
     * list gives "".
     */
    public String joinPaths(List<String> list) {
        String joined = "";
        if (list != null && list.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)).append(";");
            }
            joined = sb.substring(0, sb.toString().length() - 1);
        }
        return joined;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Builds the same ';'-joined id string as joinPaths; it is empty when there are no
                // photos.
                String ids = "";
                StringBuilder builder = new StringBuilder();
                if (photoIds != null && photoIds.size() > 0) {
                    for (String id : photoIds) {
                        builder.append(id).append(";");
                    }
                    ids = builder.substring(0, builder.length() - 1);
                }
                // Blank text stops here with a toast. No request is sent and pendingAction is left
                // unchanged.
                if (TextUtils.isEmpty(editNote.getText().toString())) {
                    ToastUtils.showShort(context, "请填写笔记内容");
                    return;
                }
                String content = editNote.getText().toString();
                noteDate = tv_date.getText().toString();
                pendingAction = ACTION_SAVE;
                // noteId is "0" for a new note. The answer arrives in onNoteSaved.
                notePresenter.addNote(ids, content, recordId, patientId, noteId, noteDate);
                break;
            case R.id.photo1:
                // A slot counts as empty when the list has no entry at that index or its id is ""
                // or "0". An empty slot opens the picker with the slot as request code; a filled
                // one opens the preview.
                if (photoIds == null || photoIds.size() <= 0 || "".equals(photoIds.get(0))
                        || "0".equals(photoIds.get(0))) {
                    pickPhoto(0);
                } else {
                    previewPhoto(0);
                }
                break;
            case R.id.photo2:
                if (photoIds == null || photoIds.size() <= 1 || "".equals(photoIds.get(1))
                        || "0".equals(photoIds.get(1))) {
                    pickPhoto(1);
                } else {
                    previewPhoto(1);
                }

                break;

            case R.id.photo3:
                if (photoIds == null || photoIds.size() <= 2 || "".equals(photoIds.get(2))
                        || "0".equals(photoIds.get(2))) {
                    pickPhoto(2);
                } else {
                    previewPhoto(2);
                }

                break;
            case R.id.photo4:
                if (photoIds == null || photoIds.size() <= 3 || "".equals(photoIds.get(3))
                        || "0".equals(photoIds.get(3))) {
                    pickPhoto(3);
                } else {
                    previewPhoto(3);
                }


                break;

            case R.id.ll_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        //日期选择
        DateDialog dialog = new DateDialog(this);
        dialog.setListener(new DateDialog.DateSelectListener() {
            @Override
            public boolean onCancel() {
                return false;
            }

            @Override
            public boolean onDateSelected(int year, int month, int dayofmonth, long timemillis) {

                // Same pattern loadIntentData uses, so the text can be parsed back when the dialog
                // reopens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                String date = sdf.format(timemillis);
                tv_date.setText(date);
                return false;
            }
        });
        // Starts the dialog at the shown date by splitting the text on '/' into year, month and
        // day. Any failure, such as fewer than three parts or non-digit text, falls back to a
        // fixed date.
        String date = tv_date.getText().toString();
        try {
            String[] split = date.split("/");
            int day = Integer.parseInt(split[2]);
            if (split[2].startsWith("0")) {
                day = Integer.parseInt(split[2].substring(1, split[2].length()));
            }
            int month = Integer.parseInt(split[1]);
            if (split[1].startsWith("0")) {
                month = Integer.parseInt(split[1].substring(1, split[1].length()));
            }
            // The text month is 1-based and setDate receives it 0-based, so "03" becomes 2.
            month = month - 1;
            int year = Integer.parseInt(split[0]);

            dialog.setDate(year, month, day);

        } catch (Exception e) {
            //noinspection MagicConstant
            dialog.setDate(2017, 10, 10);
            e.printStackTrace();
        }

    }

    /**
     * The request code is the slot index 0 to 3, which onActivityResult uses to choose the target
     * slot.
     */
    private void pickPhoto(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    private void restorePhotos() {
        // Both strings are required; if either is empty, nothing is restored.
        if (TextUtils.isEmpty(savedPhotoIds) || TextUtils.isEmpty(savedPhotoPaths)) {
            return;
        }

        String[] ids = savedPhotoIds.split(";");
        String[] paths = savedPhotoPaths.split(";");
        // Pairs ids with paths by position, and a missing id counts as "". Pairs with an empty
        // path or an id of "" or "0" are skipped, and later pairs move up. For example, ids
        // "a;0;b" with paths "p;q;r" fill slot 0 with a/p and slot 1 with b/r.
        for (int i = 0; i < paths.length; i++) {
            String id = i < ids.length ? ids[i] : "";
            if (!"".equals(paths[i]) && !"".equals(id) && !"0".equals(id)) {
                photoIds.add(id);
                photoPaths.add(paths[i]);
                int slot = photoPaths.size() - 1;
                BitmapUtil.loadImage(context, paths[i], getPhotoView(slot));
                getPhotoView(slot).setVisibility(View.VISIBLE);
                // Also shows the next slot so another photo can be added.
                if (slot < 3) {
                    getPhotoView(slot + 1).setVisibility(View.VISIBLE);
                }
            }
        }

    }


    /**
     * Maps slot 0 to 3 to its ImageView; any other value returns null.
     */
    private ImageView getPhotoView(int slot) {
        if (slot == 0) {
            return mPhoto1;
        } else if (slot == 1) {
            return mPhoto2;
        } else if (slot == 2) {
            return mPhoto3;
        } else if (slot == 3) {
            return mPhoto4;
        }
        return null;
    }

    private void previewPhoto(int slot) {
        ArrayList<String> images = new ArrayList<>();
        // There is nothing to preview without a stored path.
        if (photoPaths == null || photoPaths.size() <= 0) {
            return;
        }

        images.add(photoPaths.get(slot));
        PhotoPreview.builder()
                .setPhotos(images)
                .setCurrentItem(0)
                .setShowDeleteButton(false)
                .start(this);
        // Remembered so that a preview returning without data removes this slot.
        pendingPhotoIndex = slot;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
                confirmRemovePhoto(0);
                break;

            case R.id.photo2:
                confirmRemovePhoto(1);
                break;

            case R.id.photo3:
                confirmRemovePhoto(2);
                break;

            case R.id.photo4:
                confirmRemovePhoto(3);
                break;
        }
        // Returning true consumes the long click.
        return true;
    }

    /**
     * Upload results from UploadPresenter2 arrive here.
     */
    @Override
    public void setData(Object data) {
        Upload upload = (Upload) data;
        addUploadedPhoto(upload);
    }

    public void addUploadedPhoto(Upload upload) {
        // A response without an id adds nothing, which keeps the two lists the same length.
        if (upload.getData() == null) {
            return;
        }

        // Appends rather than inserting at currentPhotoIndex. The list position therefore matches
        // the slot only when the picked slot is the first empty one.
        photoPaths.add(photoFile.getAbsolutePath());
        photoIds.add(upload.getData());

        switch (currentPhotoIndex) {
            case 0:
                mPhoto1.setImageURI(Uri.fromFile(photoFile));
                // Reveals the next slot as the add button; slot 3 has no next slot.
                showIfHidden(mPhoto2);
                break;

            case 1:
                mPhoto2.setImageURI(Uri.fromFile(photoFile));
                showIfHidden(mPhoto3);
                break;

            case 2:
                mPhoto3.setImageURI(Uri.fromFile(photoFile));
                showIfHidden(mPhoto4);
                break;

            case 3:
                mPhoto4.setImageURI(Uri.fromFile(photoFile));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 预览返回且无数据时，删除当前预览的图片
        if (requestCode == REQUEST_PHOTO_PICK && data == null) {
            removePhoto(pendingPhotoIndex);
            return;
        } else {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // Only a local path, one not starting with "http", is compressed. Otherwise photoFile
            // keeps its previous value.
            if (selectedPhotos != null && selectedPhotos.size() > 0
                    && !selectedPhotos.get(0).startsWith("http")) {
                try {
                    photoFile = new File(BitmapUtil.INSTANCE.compressImageToCache(selectedPhotos.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(context, "图片处理失败");
                    return;
                }
            }

            // null here means no image has been compressed yet, so nothing is uploaded.
            if (photoFile == null) {
                return;
            }
        }

        TypedFile file = new TypedFile("image/jpeg", photoFile);

        // Request codes 0 to 3 come from pickPhoto. Any other code, such as a preview returning
        // with data, uploads nothing.
        switch (requestCode) {

            case 0:
                currentPhotoIndex = 0;
                uploader.uploadFile(file, "0");
                break;

            case 1:
                currentPhotoIndex = 1;
                uploader.uploadFile(file, "0");
                break;

            case 2:
                currentPhotoIndex = 2;
                uploader.uploadFile(file, "0");
                break;

            case 3:
                currentPhotoIndex = 3;
                uploader.uploadFile(file, "0");
                break;

        }

    }

    private void removePhoto(int slot) {
        // Slots outside 0 to 3 are ignored.
        if (slot < 0 || slot > 3) {
            return;
        }
        // Removes the id and path together so later photos shift down one slot and the lists stay
        // parallel.
        if (photoIds != null && photoIds.size() > slot
                && photoPaths != null && photoPaths.size() > slot) {
            photoIds.remove(slot);
            photoPaths.remove(slot);
        }

        // Redraws from the removed slot onward. Filled slots reload from their paths; empty ones
        // reset to the add image and hide. For example, with three photos, removing slot 0 reloads
        // slots 0 and 1 from the old second and third photos and hides slots 2 and 3.
        for (int i = slot; i < 4; i++) {
            if (photoPaths != null && photoPaths.size() > i && !"".equals(photoPaths.get(i))) {
                BitmapUtil.loadImage(context, photoPaths.get(i), getPhotoView(i));
                getPhotoView(i).setVisibility(View.VISIBLE);
            } else {
                getPhotoView(i).setImageResource(R.mipmap.add_image);
                getPhotoView(i).setVisibility(View.INVISIBLE);
            }
        }

        // Shows the first empty slot, at index size, as the add button. With four photos no slot
        // is empty.
        if (photoPaths != null && photoPaths.size() < 4) {
            getPhotoView(photoPaths.size()).setVisibility(View.VISIBLE);
        }

    }


    private void showIfHidden(ImageView photo) {
        if (photo.getVisibility() == ImageView.INVISIBLE) {
            photo.setVisibility(ImageView.VISIBLE);
        }
    }

    /**
     * The photo is removed only on the positive button.
     */
    private void confirmRemovePhoto(final int slot) {
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("确定删除该图片么？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removePhoto(slot);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action appears only when an existing note is being edited.
        if (!"0".equals(noteId)) {
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            confirmDeleteNote();
        }

        return super.onOptionsItemSelected(item);
    }

    private void confirmDeleteNote() {


        final AlertDialog alert = new AlertDialog.Builder(this).create();

        alert.setMessage("确认删除笔记");
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Set before the request so that onNoteSaved treats the answer as a delete.
                pendingAction = ACTION_DELETE;
                notePresenter.loadNote(noteId);
            }
        });
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Back and outside touches do not close the dialog, so only its two buttons do.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();

    }
}
