/*
 * Shows a single image on a screen with a back-arrow toolbar. Picasso loads the drawable resource
 * id passed as an int extra under EXTRA_BITMAP. A missing extra or an id of 0 leaves the ImageView
 * empty.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.squareup.picasso.Picasso;

public class TestanroidpicActivity extends SwipeBackActivity {
    ImageView imageView;
    /**
     * The extra under this key is read as an int resource id, not as a bitmap.
     */
    public static final String EXTRA_BITMAP = "bitmap";
    int imageResId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "照片详情", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imageView = (ImageView) findViewById(R.id.imageview);
        imageResId = getIntent().getIntExtra(EXTRA_BITMAP, 0);
        if (imageResId!=0){
            Picasso.with(this).load(imageResId).into(imageView);
        }
    }
}
