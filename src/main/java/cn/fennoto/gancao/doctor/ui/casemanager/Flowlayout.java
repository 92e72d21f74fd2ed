package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Context;
import android.util.AttributeSet;

import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

/**
 * The row of chosen tags on the tag screens; it wraps its chips like {@link MyFlowLayout}.
 */
public class Flowlayout extends MyFlowLayout {

    public Flowlayout(Context context) {
        super(context);
    }

    public Flowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
