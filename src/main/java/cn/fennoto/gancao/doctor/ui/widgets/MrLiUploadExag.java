/*
 * A labelled example picture: it inflates upload_item_exag, takes its caption and image resource
 * from layout attributes, and opens TestanroidpicActivity when the area is tapped. The image
 * resource id read in initAttributes is kept in a field and sent to that activity as the "bitmap"
 * extra. The constructor order matters, because the click setup needs the views bound during
 * attribute reading.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.Intent;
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
import cn.fennoto.gancao.doctor.ui.activites.TestanroidpicActivity;

public class MrLiUploadExag extends RelativeLayout {
    private Context context;
    @Bind(R.id.tv_des)
    TextView   tvDes;
    @Bind(R.id.iv_eaxp)
    ImageView  ivEaxp;
    @Bind(R.id.ll_eaxp)
    LinearLayout ll_eaxp;
    /**
     * Caption from the attribute at index 0; stays null when the layout does not set it.
     */
    private String text;
    /**
     * Stays 0 when the layout gives no image attribute. It is -1 when that attribute is present
     * but not a resource. This value is what the click passes on.
     */
    private int imageResId;

    public MrLiUploadExag(Context context) {
        this(context, null);
    }

    /**
     * initAttributes both inflates and binds, so it must run before setClickListener touches
     * ll_eaxp.
     */
    public MrLiUploadExag(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
        setClickListener();
    }

    private void initAttributes(AttributeSet attrs) {
        // Inflation and binding come first because the attribute cases below write straight into
        // tvDes and ivEaxp.
        View view = LayoutInflater.from(context).inflate(R.layout.upload_item_exag, this, true);
        ButterKnife.bind(this, view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppAttr.MrLiUploadExag);
        int length = typedArray.getIndexCount();
        for (int i = 0; i < length; i++) {
            int attr = typedArray.getIndex(i);
            // Each case reads the index it matched, so an attribute the layout leaves out keeps
            // the field's default and the view's inflated content.
            switch (attr) {
                case 0:
                    text = typedArray.getString(0);
                    tvDes.setText(text);
                    break;
                case 1:
                    imageResId = typedArray.getResourceId(1, -1);
                    // The image is applied as the background, not the ImageView's source.
                    ivEaxp.setBackgroundResource(imageResId);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void setClickListener(){
        // Uses the widget's own context to start the activity, as captured in the constructor.
        ll_eaxp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TestanroidpicActivity.class);
                // Passes the int resource id, not image data; with no image attribute the receiver
                // gets 0.
                intent.putExtra("bitmap",imageResId);
                context.startActivity(intent);
            }
        });

    }

}
