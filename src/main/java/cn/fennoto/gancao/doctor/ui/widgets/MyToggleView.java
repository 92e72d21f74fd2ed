package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * On/off switch of the account and prescription screens (same behaviour as MyToggleButton).
 */
public class MyToggleView extends MyToggleButton {

    public MyToggleView(Context context) {
        super(context);
    }

    public MyToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
