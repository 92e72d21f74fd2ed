package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * An EditText that caps its text at a length read from layout attributes and has no limit by
 * default. A text watcher records the new text on each change. Once the text exceeds the cap, it
 * shows a toast and removes the character before the cursor through the selection end.
 */
public class MyCheckEditext extends EditText {

    private Context context;
    private int maxLength = Integer.MAX_VALUE;

    /**
     * 只能用代码new MyCheckEditext(context)，才会调用这个构造函数
     */
    public MyCheckEditext(Context context) {
        this(context, null);
    }

    /**
     * 只有在布局文件的控件中自定义的view
     */
    public MyCheckEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only attribute index 0 is read. If it is absent, maxLength stays unlimited.
        TypedArray a = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MyCheckEditext);

        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {

            int itemId = a.getIndex(i);
            switch (itemId) {
                case 0:
                    maxLength = a.getInt(0, -1);
                    break;
            }
        }
        a.recycle();
        addLengthWatcher();
    }

    private void addLengthWatcher() {

        this.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;// 监听前的文本
            private int editStart;// 光标开始位置
            private int editEnd;// 光标结束位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast appears on every change that leaves the text over the limit, before
                // the deletion below runs.
                if (s.toString().length() > maxLength) {
                    ToastUtils.showShort(context, "最多输入" + maxLength + "字");
                }
                editStart = getSelectionStart();
                editEnd = getSelectionEnd();
                if (temp.length() > maxLength) {
                    // Example with a cap of 5: typing f after abcde leaves the cursor at 6, so
                    // delete(5, 6) removes the f and setText shows abcde again.
                    s.delete(editStart - 1, editEnd);
                    setText(s);
                }
                // The cursor is put back at the selection end read before the deletion; a zero end
                // leaves the selection as setText set it.
                if (editEnd > 0) {
                    setSelection(editEnd);
                }
            }
        });
    }
}
