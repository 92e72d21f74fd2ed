/*
 * Inflates the upload_item_yszy layout into this RelativeLayout and binds a photo container with
 * four image slots. It sets no images or listeners on them.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiYszy extends RelativeLayout {
    private Context context;

    @Bind(R.id.photoContainer)
    LinearLayout photoContainer;
    @Bind(R.id.photo1)
    ImageView photo1;
    @Bind(R.id.photo2)
    ImageView photo2;
    @Bind(R.id.photo3)
    ImageView photo3;
    @Bind(R.id.photo4)
    ImageView photo4;
    public MrLiYszy(Context context) {
        this(context, null);
    }

    public MrLiYszy(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        bindViews();
        setupViews();
    }

    private void bindViews() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.upload_item_yszy, this, true));
    }

    private void setupViews() {

    }


}
