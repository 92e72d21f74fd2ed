package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * WebView of the herb-entry and invite screens, with the settings of MrLiWebview (JavaScript,
 * DOM storage, zoom).
 */
public class MyWebview extends MrLiWebview {

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
