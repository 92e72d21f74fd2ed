/*
 * Custom RelativeLayout whose only work is to inflate the item_point layout into itself at
 * construction; it keeps no other state.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.fennoto.gancao.doctor.R;

public class MrLiPoint extends RelativeLayout {
    private Context context;

    public MrLiPoint(Context context) {
        this(context, null);
        this.context=context;
    }

    public MrLiPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    /**
     * Attaches the inflated views directly to this layout.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_point,this,true);
    }
}
