/*
 * Shows a list of photo paths as square thumbnails sized for four per row inside flowLayout;
 * tapping one opens PhotoPreview at that photo with deletion turned off. The constructor inflates
 * R.layout.my_photo_view into this view and binds flowLayout through ButterKnife, so flowLayout is
 * ready before showPhotos can be called.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import java.util.ArrayList;
import java.util.List;

public class MyUploadPhotoView extends RelativeLayout {

    private Context context;
    private ArrayList<String> photoPaths = new ArrayList<>();

    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;


    public MyUploadPhotoView(Context context) {
        this(context, null);
    }

    public MyUploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setupListeners();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.my_photo_view, this, true);
        ButterKnife.bind(this, view);
    }

    public void showPhotos(final Activity activity, List<String> photos) {
        // An empty list leaves the current thumbnails in place, since they are only cleared when
        // there is something to show.
        if (photos.size() > 0) {
            flowLayout.removeAllViews();
            // Copied so later changes to the caller's list do not change what the click handlers
            // pass to the preview; all thumbnails share this one copy.
            final ArrayList<String> photosCopy = new ArrayList<>();
            photosCopy.clear();
            photosCopy.addAll(photos);
            for (int i = 0; i < photosCopy.size(); i++) {
                ImageView imageView = new ImageView(context);
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Screen width less both horizontal margins and four R.dimen.shierdp gaps, split
                // four ways. Example: 1080 px screen, 48 px margins and 36 px gaps give 1080 - 96
                // - 144 = 840, so each thumbnail is 210 px square.
                float width = ScreenUtils4.getScreenWidth(context) - getResources().getDimension(R.dimen.margin_horizontal) * 2
                        - getResources().getDimension(R.dimen.shierdp) * 4;
                marginLayoutParams.width = marginLayoutParams.height = (int) (width / 4);
                // Only thumbnails after the first get a left gap; every one gets the top gap.
                if (i > 0) marginLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.shidp);
                marginLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.wudp);
                imageView.setLayoutParams(marginLayoutParams);
                BitmapUtil.loadImageFromPath(context, photosCopy.get(i), imageView);
                final int index = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // start launches with PhotoPreview.REQUEST_CODE, so the result returns to
                        // this activity under that code.
                        PhotoPreview.builder()
                                .setPhotos(photosCopy)
                                .setCurrentItem(index)
                                .setShowDelete(false)
                                .start(activity);
                    }
                });
                flowLayout.addView(imageView);
            }
        }
    }

    private void setupListeners() {

    }
}
