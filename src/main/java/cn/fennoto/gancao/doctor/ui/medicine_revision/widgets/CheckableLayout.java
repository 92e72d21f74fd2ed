package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps a checked flag and exposes it as the state_checked drawable state,
 * so state-list backgrounds and drawables follow it.
 */
public class CheckableLayout extends RelativeLayout implements
        Checkable {
    private boolean checked;
    private static final int[] CHECKED_STATE = { android.R.attr.state_checked };
    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, so repeated calls with the same
        // value cost nothing.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }
    @Override
    public boolean isChecked() {
        return checked;
    }
    @Override
    public void toggle() {
        setChecked(!checked);
    }
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which is merged in only while the layout
        // is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }
}
