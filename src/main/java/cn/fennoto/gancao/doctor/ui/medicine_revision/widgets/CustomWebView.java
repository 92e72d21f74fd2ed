package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView whose getContentHeight returns the vertical scroll range, measured once. After the
 * first nonzero result it is never recomputed, and a zero result is measured again on the next
 * call.
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	int cachedHeight = 0;

	@Override
	public int getContentHeight() {
		if (cachedHeight == 0) {
			cachedHeight = computeVerticalScrollRange();
		}
		return cachedHeight;
	}
}
