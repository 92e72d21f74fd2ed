/*
 * Shows a titled screen of revisit photos stacked one under another. onCreate reads the title and
 * a comma-separated string of image paths from the intent. It prefixes each non-empty path with
 * the app's image base URL and inflates one image view per photo into layContainer. Each image
 * loads through Glide in the background and, when it arrives, is sized to the screen width minus
 * 40dp at its own aspect ratio. Tapping a photo opens the gallery screen on the full list at that
 * photo's position.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class RevisitCertificateActivity extends SwipeBackActivity {

    @Bind(R.id.layContainer)
    LinearLayout layContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisit_certificate);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance()
                .setupToolbarWithTitleAndIcon(this, getIntent().getStringExtra("extra_name"), R.mipmap.back,
                        v -> {
                            onBackPressed();
                        });
        String photo = getIntent().getStringExtra("extra_photos");
        if (!TextUtils.isEmpty(photo)) {
            // split keeps inner empty pieces, so "a,,b" gives three entries; the isEmpty check
            // below drops the empty one and leaves two URLs.
            String[] arr = photo.split(",");
            ArrayList<String> photos = new ArrayList<>();
            if (arr.length > 0) {
                for (String s : arr) {
                    if (!TextUtils.isEmpty(s))
                        photos.add(App.imageBaseUrl + s);
                }
            }
            for (int i = 0; i < photos.size(); i++) {
                String url = photos.get(i);
                ImageView photoView = (ImageView) getLayoutInflater()
                        .inflate(R.layout.view_revisit_photo, layContainer, false);
                // The click lambda needs an effectively final copy of the loop index; it goes to
                // the gallery as a string, for example "2" for the third photo.
                int finalI = i;
                photoView.setOnClickListener(v -> {
                    // The whole list is passed, not just this URL, so the gallery can page through
                    // every photo starting from the tapped one.
                    startActivity(new Intent(this, GalleryActivity.class)
                            .putExtra("imgList", photos)
                            .putExtra("index", finalI + ""));
                });
                // photos fill the screen width minus the side margins, keeping their aspect ratio
                final int wightSize = ScreenUtils4.getScreenWidth(RevisitCertificateActivity.this)
                        - DecimalUtil.dipToPx(40);
                Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable>
                                    transition) {
                        int iw = resource.getIntrinsicWidth();
                        int ih = resource.getIntrinsicHeight();
                        // Height keeps the image's aspect ratio: a 1000x500 image shown at a width
                        // of 900 pixels gets 900 * 500 / 1000 = 450. Multiplying before dividing
                        // keeps integer precision.
                        int height = wightSize * ih / iw;

                        // These params were created when the view was inflated with layContainer
                        // as its parent. They are changed in place before the drawable is set, so
                        // the next layout pass uses the new size.
                        ViewGroup.LayoutParams params =
                                photoView.getLayoutParams();
                        params.width = wightSize;
                        params.height = height;
                        photoView.setImageDrawable(resource);
                    }
                });

                // The view is added at once, before its image arrives, so photos stay in list
                // order whatever order the loads finish in.
                layContainer.addView(photoView);
            }
        }
    }
}
