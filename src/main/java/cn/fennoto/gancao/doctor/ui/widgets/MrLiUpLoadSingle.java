/*
 * One upload slot that shows a placeholder image, an uploaded state with a delete button, or
 * nothing, depending on status. Layout attributes set its slot position, starting status and type.
 * Tapping the image opens a bottom dialog offering camera or gallery. This view is the click
 * listener for both itself and the dialog, so onClick forwards each choice, and each delete tap,
 * to an OnUploadClickListener with the slot's position. The host supplies the picture and calls
 * setStatus to switch states.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.AppAttr;

public class MrLiUpLoadSingle extends RelativeLayout implements View.OnClickListener {
    /**
     * Values for status; setStatus reacts only to these three, and any other value is stored
     * without changing the views.
     */
    public static final int STATUS_HIDDEN      = -1;
    public static final int STATUS_EMPTY       = 0;
    public static final int STATUS_UPLOADED    = 1;
    private        Context      context;
    @Bind(R.id.ivUpload)        ImageView             ivUpload;
    @Bind(R.id.ll_del)          LinearLayout          ll_del;
    @Bind(R.id.rlUpload)        RelativeLayout        rlUpload;

    /**
     * The dialog from the latest showPopup call; dismissPopup and the title tap act on this one.
     */
    BottomDialog popup;
    /**
     * Receives camera, gallery and delete taps; while it is null those taps do nothing, and the
     * dialog stays open.
     */
    private OnUploadClickListener uploadListener;
    // 图片位置
    private int                   position        = -1;
    /**
     * Defaults to STATUS_EMPTY unless the layout sets it; initView applies it through setStatus.
     */
    private int                   status          = STATUS_EMPTY;
    /**
     * Chooses the placeholder in setStatus (1 gives one image, any other value gives another) and,
     * when 2, the dialog's title and preview image.
     */
    private int                   type            = 0;

    public MrLiUpLoadSingle(Context context) {
        this(context, null);
    }

    public MrLiUpLoadSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_upload_single, this, true);
        ButterKnife.bind(this, view);
        // Reads the attributes declared for this view; if attrs is null the array is empty and the
        // loop below does not run.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
                AppAttr.MrLiUpload);
        int length = typedArray.getIndexCount();
        for (int i = 0; i < length; i++) {
            int attr = typedArray.getIndex(i);
            // Only the attribute at index 0 triggers reading, and that read takes all three
            // values. Example: a layout setting indexes 0 and 1 yields the given position and
            // type, with status 0. A layout setting only index 1 leaves type at 0, because no case
            // handles it.
            switch (attr) {
                case 0:
                    position = typedArray.getInt(0, -1);
                    status = typedArray.getInt(2, 0);
                    type = typedArray.getInt(1, 0);
                    break;
            }
        }
        // The TypedArray is no longer read after this, so it can go back to the system.
        typedArray.recycle();
        // Runs after binding and attribute reading, because setStatus uses the bound views and the
        // status and type read above.
        initView();
    }

    private void initView() {
        ivUpload.setOnClickListener(this);
        ll_del.setOnClickListener(this);
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes visibility only. STATUS_EMPTY resets the image to the type's placeholder.
     * STATUS_UPLOADED leaves whatever image is already shown; getImageView exposes that view so it
     * can be filled.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case STATUS_EMPTY:
                rlUpload.setVisibility(VISIBLE);
                ll_del.setVisibility(GONE);
                ivUpload.setVisibility(VISIBLE);
                if(type==1){
                    ivUpload.setImageResource(R.mipmap.upload_seat_zhiye);
                }else{
                    ivUpload.setImageResource(R.mipmap.upload_seat_zc);
                }
                break;
            case STATUS_UPLOADED:
                rlUpload.setVisibility(VISIBLE);
                ll_del.setVisibility(VISIBLE);
                ivUpload.setVisibility(VISIBLE);
                break;
            // Hides the whole upload container but leaves the visibility of its children as it
            // was, so a later status shows them in their previous state until setStatus resets
            // them.
            case STATUS_HIDDEN:
                rlUpload.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the dialog's rows as well as this view's own children, because showPopup
        // registers this instance as the listener for those rows.
        switch (v.getId()) {
            case R.id.ivUpload:
                showPopup();
                break;
            case R.id.ll_del:
                if (uploadListener != null) {
                    uploadListener.onDeleteClick(position);
                }
                break;
            //選擇poup一级目录
            case R.id.rl_tittle:
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            // The dialog is closed before the listener is told, so the listener can open a camera
            // or picker without the dialog still showing.
            case R.id.ll_camera:
                if (uploadListener != null) {
                    dismissPopup();
                    uploadListener.onCameraClick(position);
                }
                break;
            case R.id.ll_photo:
                if (uploadListener != null) {
                    dismissPopup();
                    uploadListener.onPhotoClick(position);
                }
                break;
        }
    }

    /**
     * 弹出popupwindow
     */
    private RelativeLayout tittleLayout;    //一级目录
    private ImageView previewImage;
    private RelativeLayout photo2Layout;
    private TextView tittleText;
    /**
     * Inflates a new dialog layout on each call, so the layout fields below always point at the
     * most recent dialog's views.
     */
    private void showPopup() {
        // No parent is given because the view goes into the dialog's content, not into this
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_simple, null);
        tittleLayout = (RelativeLayout) view.findViewById(R.id.rl_tittle);
        photo2Layout = (RelativeLayout) view.findViewById(R.id.rl_photo2);
        previewImage=(ImageView)view.findViewById(R.id.iv1);
        cameraLayout = (LinearLayout) view.findViewById(R.id.ll_camera);
        photoLayout = (LinearLayout) view.findViewById(R.id.ll_photo);
        tittleText=(TextView)view.findViewById(R.id.tv_tittle);
        // Only type 2 changes the title text and preview image; for other types they stay as the
        // inflated layout defines them.
        if(type==2){
            tittleText.setText("职称证书");
            previewImage.setImageResource(R.mipmap.eaxp2);
        }

        tittleLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        // Replaces popup with the new dialog; an earlier dialog stays referenced only until this
        // assignment.
        popup = new BottomDialog.Builder(context)
                .setContentView(view)
                .create();
        popup.show();
    }

    private LinearLayout cameraLayout; //照相
    private LinearLayout photoLayout;  //相册


    public void setOnUploadClickListener(OnUploadClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Does nothing before the first showPopup, because popup is still null.
     */
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Gives the host the slot's ImageView so it can draw the uploaded picture before or after
     * calling setStatus(STATUS_UPLOADED).
     */
    public ImageView getImageView(){
        return ivUpload;
    }
    /**
     * Each callback receives the position read from the layout attributes, which is -1 if none was
     * set, so one listener can serve several slots.
     */
    public interface OnUploadClickListener {
        void onCameraClick(int position);

        void onPhotoClick(int position);

        void onDeleteClick(int position);
    }


}
