package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The on-screen keyboard of the herb screen (letters for the pinyin search, digits for the
 * amounts); MedicineKeyboardController and NumberKeyboardController give it its keys.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
