/*
 * Shows small non-focusable popups below an anchor view, with an up arrow aimed at the anchor's
 * horizontal center. Both show methods inflate a layout, measure it unconstrained to fix the popup
 * size, and fill in the text. A tap on the popup dismisses it and then calls the listener, and
 * after the first layout pass each method calls positionArrow. The plain tip can also be dismissed
 * by an outside touch, while the history tip stays until it is tapped or the caller dismisses the
 * returned popup.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;

public class TipUtils {

    /**
     * 弹窗
     */
    public static PopupWindow showTipPopup(View anchorView, String string, final View.OnClickListener listener) {
        final View popupView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);
        // Unspecified specs give the content's natural size, which becomes the popup's fixed width
        // and height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popup = new PopupWindow(popupView, popupView.getMeasuredWidth(), popupView.getMeasuredHeight(), false);
        ((TextView) popupView.findViewById(R.id.tip_text)).setText(string);
        // The popup is dismissed before the listener runs; the listener must be non-null.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onClick(v);
            }
        });
        // Screen positions and the arrow width are known only after layout. Removing the listener
        // stops the relayout requested by setLayoutParams in positionArrow from running it again.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                positionArrow(popup, popupView, anchorView);
                popupView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // A background together with outside touchability lets a touch outside dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        // Not focusable, so the window underneath keeps input focus.
        popup.setFocusable(false);
        // Returning false passes every touch on to normal handling.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popup.showAsDropDown(anchorView);
        return popup;
    }

    /**
     * 显示历史记录弹窗
     */
    public static PopupWindow showRecordTipPopup(View anchorView, TMHistory.Data tmHistory, final View.OnClickListener listener) {
        final View popupView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popuw_content_top_arrow_medicine_layout, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popup = new PopupWindow(popupView, popupView.getMeasuredWidth(), popupView.getMeasuredHeight(), false);
        TextView describe = (TextView) popupView.findViewById(R.id.describe);
        TextView result = (TextView) popupView.findViewById(R.id.result);
        TextView medicine = (TextView) popupView.findViewById(R.id.medicine);
        // Only non-empty values replace the layout's default texts, and the prescription summary
        // is built only for a non-empty content list.
        if (!TextUtils.isEmpty(tmHistory.getDescribe()))
            describe.setText(tmHistory.getDescribe());
        if (!TextUtils.isEmpty(tmHistory.getResult()))
            result.setText(tmHistory.getResult());
        if (tmHistory.getContent() != null && tmHistory.getContent().size() > 0) {
            medicine.setText(MedicineStorageHelper.buildPrescriptionSummary(tmHistory.getContent()));
        }

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onClick(v);
            }
        });
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                positionArrow(popup, popupView, anchorView);
                popupView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable());
        // Outside touches are ignored here, so only a tap on the popup or the caller closes it.
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        popup.setFocusable(false);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popup.showAsDropDown(anchorView);
        return popup;
    }


    /**
     * Sets the arrow's left margin so its center lines up with the target's center. Example: popup
     * left 100, target left 160, target width 80 and arrow width 20 give 160 - 100 + 40 - 10 = 90,
     * which places the arrow center at 200, the target's center.
     */
    private static void positionArrow(PopupWindow popup, View popupView, View targetView) {
        View arrow = popupView.findViewById(R.id.up_arrow);
        int[] location = new int[2];
        //获得popupView在屏幕中的位置
        popupView.getLocationOnScreen(location);
        // popupView左边的位置
        int popupLeft = location[0];
        // 获得点击的view在屏幕中的位置
        targetView.getLocationOnScreen(location);
        // 设置箭头位置
        int arrowMargin = location[0] - popupLeft + targetView.getWidth() / 2 - arrow.getWidth() / 2;
        // The arrow points up, so it is hidden when showAsDropDown placed the popup above the
        // anchor for lack of room.
        arrow.setVisibility(popup.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
        // The cast requires the arrow's parent in both layouts to be a RelativeLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        // The margin is changed in place and applied via setLayoutParams, which requests a new
        // layout pass.
        param.leftMargin = arrowMargin;
        arrow.setLayoutParams(param);
    }
}
