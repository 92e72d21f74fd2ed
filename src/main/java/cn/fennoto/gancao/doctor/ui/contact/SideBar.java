package cn.fennoto.gancao.doctor.ui.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The letter bar beside the phone contacts; touching a letter shows it in the toast text and
 * scrolls the list to it.
 */
public class SideBar extends cn.fennoto.gancao.doctor.ui.widgets.SideBar {

    public interface LetterChangeListener {
        void scrollToLetter(String letter);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToastTextView(TextView toastText) {
        setTextView(toastText);
    }

    public void setOnTouchTextChangeListener(final LetterChangeListener listener) {
        setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                listener.scrollToLetter(letter);
            }
        });
    }
}
