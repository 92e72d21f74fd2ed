/*
 * Bottom dialog with a sample image and two choices. btnPhoto and btnCamera dismiss it and then
 * notify the registered PhotoSelectListener, rlCancle only dismisses, and tapping the image opens
 * it full size. Callers build it with newInstance and optional chained setters, then call show(),
 * which uses the stored FragmentManager. Height, dim amount and outside-cancel flag are saved in
 * onSaveInstanceState and read back in onCreate.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.ShowBigImageActivity;

import com.bumptech.glide.Glide;

public class PhotoDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {
    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_BOTTOM_CANCLE_OUTSIDE = "bottom_cancle_outside";

    private FragmentManager fragmentManager;
    private PhotoSelectListener listener;
    /**
     * super. is needed here: the override getBottomHeight returns this same field, which is still
     * 0 while the initializers run, so calling it without super would give 0.
     */
    private int bottomHeight = super.getBottomHeight();
    private float bottomDim = super.getDimAmount();
    private boolean cancelOutside = super.isCancelOutside();

    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;
    @Bind(R.id.btnPhoto)
    Button btnPhoto;
    @Bind(R.id.btnCamera)
    Button btnCamera;
    @Bind(R.id.iv)
    ImageView iv;


    public static PhotoDialogFragment newInstance(FragmentManager fragmentManager) {
        PhotoDialogFragment fragment = new PhotoDialogFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment restores the values; a new one keeps the defaults or whatever
        // the setters stored.
        if (savedInstanceState != null) {
            bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCLE_OUTSIDE);
        }
    }

    @Override
    public void bindView(View contentView) {
        ButterKnife.bind(this, contentView);
        // Glide loads the sample image into iv; the same image is shown full size when iv is
        // tapped.
        Glide.with(getContext()).load(R.mipmap.photo_sample).into(iv);
        iv.setOnClickListener(this);
        setClickListeners();
    }

    private void setClickListeners() {
        rlCancle.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, bottomHeight);
        outState.putFloat(KEY_BOTTOM_DIM, bottomDim);
        outState.putBoolean(KEY_BOTTOM_CANCLE_OUTSIDE, cancelOutside);
        // The values are put before the super call, so they are already in outState when the
        // parent saves its own state.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCancle:
                // Each button dismisses before anything else, so the dialog is already gone when
                // the listener reacts.
                dismissDialog();
                break;
            case R.id.btnPhoto:
                dismissDialog();
                // With no listener set, the photo and camera buttons only dismiss.
                if (listener != null) {
                    listener.onPhotoClick();
                }
                break;
            case R.id.btnCamera:
                dismissDialog();
                if (listener != null) {
                    listener.onCameraClick();
                }
                break;
            case R.id.iv:
                ShowBigImageActivity.start(getContext(), R.mipmap.photo_sample);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo;
    }

    @Override
    public int getBottomHeight() {
        return bottomHeight;
    }

    /**
     * fragmentManager must already be set, through newInstance or setFragmentManager; returning
     * this allows chaining.
     */
    public BottomDialogFragment2 show() {
        show(fragmentManager);

        return this;
    }

    public PhotoDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public PhotoDialogFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    public interface PhotoSelectListener {
        void onCameraClick();

        void onPhotoClick();
    }

    public PhotoDialogFragment setListener(PhotoSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
