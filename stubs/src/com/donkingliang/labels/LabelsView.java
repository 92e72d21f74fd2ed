// Stands in for LabelsView (com.donkingliang.labels, which no registry serves): a row of label
// TextViews (its children); a tap on one goes to the OnLabelClickListener, and setSelects marks
// the selected ones.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LabelsView extends LinearLayout {
    public enum SelectType {
        NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private SelectType selectType = SelectType.NONE;
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        if (child instanceof TextView) {
            // A tap only reports the label to the listener and leaves its selected state as it
            // was, whereas the library's LabelsView also selects or deselects the tapped label
            // according to the select type.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onLabelClick((TextView) v, v.getTag(), indexOfChild(v));
                    }
                }
            });
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        if (selectType == SelectType.NONE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    public void setSelects(int... positions) {
        if (selectType == SelectType.NONE) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
                if (selectType != SelectType.MULTI) {
                    break;
                }
            }
        }
    }
}
