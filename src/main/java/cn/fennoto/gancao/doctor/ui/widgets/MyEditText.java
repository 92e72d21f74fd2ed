/*
 * An EditText that clears IME_FLAG_NO_ENTER_ACTION from its editor options, so the keyboard's
 * enter key can show the editor action.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MyEditText extends EditText {
	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		// With no connection, the editor options are left unchanged and null is returned, as the
		// superclass gave it.
		if (connection == null) {
			return null;
		}
		// 清除 IME_FLAG_NO_ENTER_ACTION，让输入法右下角按钮显示编辑器动作
		outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		return connection;
	}

}
