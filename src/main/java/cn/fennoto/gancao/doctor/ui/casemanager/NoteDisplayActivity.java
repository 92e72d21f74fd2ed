/*
 * Shows one case note: its date, its text and a row of photo thumbnails, all read from the
 * launching Intent. Tapping the edit button passes the same values on to NoteActivity for a
 * result. When an Intent comes back, the date, note and photo fields are replaced and the screen
 * is drawn again. readIntentExtras, onActivityResult and refreshUi all share the same fields, and
 * refreshUi always draws the views from those fields.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class NoteDisplayActivity extends SwipeBackActivity implements View.OnClickListener{

    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_note)
    TextView tv_note;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.et_search)
    Button btnEdit;
    private String date;
    private String note;
    private Context context;

    private String caseId;
    private String caseType;
    /**
     * Defaults to "0". readIntentExtras overwrites it with whatever the Intent holds under the
     * noteId key, which is null if that key is absent.
     */
    private String noteStatus = "0";
    private String photoIds;
    private String photoPath;
    private LayoutInflater layoutInflater;

    /**
     * This request code lets onActivityResult tell a return from NoteActivity apart from other
     * results.
     */
    public static final int REQUEST_CODE_NOTE = 9;

    /**
     * These keys carry the photo id and path strings both to NoteActivity and back from it.
     */
    public static final String PHOTO_IDS_EXTRA = "PHOTO_IDS";
    public static final String PHOTO_PATH_EXTRA = "PHOTO_PATH";

    /**
     * Static handle set in onCreate; it is cleared in onDestroy if it still points at this activity.
     */
    public static NoteDisplayActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_display);
        // The views must be bound before refreshUi runs, because refreshUi writes into them.
        ButterKnife.bind(this);
        context = this;
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "医案笔记", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        instance = this;
        // The inflater is set before refreshUi because loadPhotos uses it to build each thumbnail.
        layoutInflater = LayoutInflater.from(this);

        readIntentExtras();

        initEvent();

        refreshUi();
    }

    @Override
    protected void onDestroy() {
        // Another NoteDisplayActivity may have replaced the handle since this one was created.
        // Checking identity first keeps the newer handle from being cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    /**
     * Empty date or note clears the previous text.
     */
    private void refreshUi() {
        if(!TextUtils.isEmpty(date)) {
            tv_date.setText(date);
        } else {
            tv_date.setText("");
        }
        if(!TextUtils.isEmpty(note)){
            tv_note.setText(note);
        } else {
            tv_note.setText("");
        }
        loadPhotos();
    }

    private void readIntentExtras() {
        date = getIntent().getStringExtra(Keys.date);
        note = getIntent().getStringExtra(Keys.note);

        // These three values are never shown on screen. They are kept only so they can be
        // forwarded to NoteActivity unchanged.
        caseId = getIntent().getStringExtra(Keys.uid);
        caseType = getIntent().getStringExtra(Keys.contactId);
        noteStatus = getIntent().getStringExtra(Keys.noteId);
        date = getIntent().getStringExtra(Keys.date);
        photoIds = getIntent().getStringExtra(PHOTO_IDS_EXTRA);
        photoPath = getIntent().getStringExtra(PHOTO_PATH_EXTRA);
    }

    @Override
    protected void initEvent() {
        btnEdit.setOnClickListener(this);
    }

    /**
     * photoPath is a ';'-separated list, e.g. "a.jpg;b.jpg" gives two thumbnails. An empty or null
     * path clears the old thumbnails and shows none.
     */
    private void loadPhotos() {
        if(TextUtils.isEmpty(photoPath)){
            ll_container.removeAllViews();
            return;
        }
        // String.split drops trailing empty pieces, so "a.jpg;" yields a single path.
        final String[] paths = photoPath.split(";");
        if(paths != null && paths.length>0){
            ll_container.removeAllViews();
            for(int i=0;i<paths.length;i++){
                View v = layoutInflater.inflate(R.layout.iv,ll_container,false);
                final ImageView iv = (ImageView) v;
                // The loop index is copied into a final local so that each listener keeps its own
                // thumbnail's position.
                final int index = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview opens with only the tapped photo, starting at item 0 and
                        // with deleting turned off.
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(paths[index]);
                        PhotoPreview.builder().setPhotos(photos).setCurrentItem(0).setShowDeleteButton(false).start(NoteDisplayActivity.this);
                    }
                });
                BitmapUtil.loadImage(this,paths[i],iv);
                ll_container.addView(iv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The caseId, caseType and noteStatus values sent here are the ones read at start.
        // onActivityResult does not update them.
        if (v.getId() == R.id.et_search) {
            Intent intent = new Intent(this, NoteActivity.class);
            intent.putExtra(Keys.uid, caseId);
            intent.putExtra(Keys.contactId, caseType);
            intent.putExtra(Keys.noteId, noteStatus);
            intent.putExtra(Keys.note, note);
            intent.putExtra(Keys.date, date);

            intent.putExtra(PHOTO_IDS_EXTRA, photoIds);
            intent.putExtra(PHOTO_PATH_EXTRA, photoPath);

            startActivityForResult(intent, REQUEST_CODE_NOTE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NOTE) {
            // If no Intent comes back, the current date, note and photos stay on screen.
            if(data == null){
                return;
            }
            // Any returned Intent replaces these four fields, whatever the resultCode. A key
            // missing from that Intent sets its field to null, and refreshUi then shows it as
            // empty.
            date = data.getStringExtra(Keys.date);
            note = data.getStringExtra(Keys.note);
            photoPath = data.getStringExtra(PHOTO_PATH_EXTRA);
            photoIds = data.getStringExtra(PHOTO_IDS_EXTRA);
            refreshUi();
        }
    }
}
