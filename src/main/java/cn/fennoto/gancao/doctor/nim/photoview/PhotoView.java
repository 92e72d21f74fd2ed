package cn.fennoto.gancao.doctor.nim.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * Full-screen photo page: the image is shown whole, centred in the view.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
