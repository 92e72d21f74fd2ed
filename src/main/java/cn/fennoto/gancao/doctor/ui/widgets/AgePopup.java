/*
 * Builds a PopupWindow from settings that the nested Builder writes straight into an AgePopup's
 * fields, then shows it next to or over a view. Builder.build calls buildPopup once, which uses
 * the given content view or inflates layoutId, creates the window, applies the optional settings
 * and measures the content when a size is missing. Until build has run, popupWindow stays null and
 * every show method returns without showing anything. Each show method first dims the host
 * activity when backgroundAlpha is below 1, and restores it when the popup is dismissed.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class AgePopup {
    private Context context;

    /**
     * Zero means "not given": the window is then created with WRAP_CONTENT, and after buildPopup
     * both fields hold the measured size, which getWidth and getHeight return.
     */
    private int width, height;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * -1 means no layout is chosen. Builder.setLayoutId and Builder.setContentView each clear the
     * other, so the last of the two calls decides the content.
     */
    private int layoutId = -1;
    /**
     * For animationStyle, inputMethodMode and softInputMode, -1 means "not set", and applyConfig
     * then leaves the PopupWindow default in place.
     */
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    /**
     * Called on dismiss. When the background is dimmed, the wrapper set in dimBackground calls it
     * after restoring the alpha.
     */
    private PopupWindow.OnDismissListener dismissListener;
    private int softInputMode = -1;
    private boolean touchable = true;
    private View.OnTouchListener touchListener;

    private boolean focusable = false;
    private boolean outsideTouchable = true;
    private boolean shouldDismiss;
    /**
     * Zero leaves the platform elevation unchanged. Any other value is applied only on API 21 and
     * later.
     */
    private float elevation;
    /** Alpha of the activity window while the popup shows (1 = not dimmed). */
    private float backgroundAlpha = 1f;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public AgePopup(Context context) {
        this.context = context;
    }

    private PopupWindow buildPopup() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        // Both sizes must be non-zero to be used. For example, setWidth(300) with height 0 creates
        // a WRAP_CONTENT window, and the measurement below then replaces the 300 with the measured
        // width.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Optional settings go first, and the focus, background and outside-touch values are set
        // afterwards on every build.
        applyConfig(popupWindow);
        popupWindow.setFocusable(focusable);
        // The background is fully transparent, so only the content view's own background is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (width == 0 || height == 0) {
            // UNSPECIFIED lets the content take its natural size, which becomes the reported width
            // and height when either dimension was missing.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Pushes the settings made after construction to the window.
        popupWindow.update();
        return popupWindow;
    }

    @SuppressWarnings("deprecation")
    private void applyConfig(PopupWindow popup) {
        popup.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popup.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popup.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popup.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popup.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popup.setTouchInterceptor(touchListener);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        popup.setTouchable(touchable);
        if (elevation != 0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(elevation);
        }
    }

    /**
     * Shows the popup below the anchor view, shifted by x and y pixels.
     */
    public AgePopup showAsDropDownWithOffset(View v, int x, int y) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAsDropDown(v, x, y);
        }
        return this;
    }

    /**
     * Alias for showAsDropDownWithOffset with the same arguments.
     */
    public AgePopup showAt(View v, int x, int y) {
        return showAsDropDownWithOffset(v, x, y);
    }

    public AgePopup showAsDropDown(View popupView) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAsDropDown(popupView);
        }
        return this;
    }

    /**
     * The gravity overload of showAsDropDown exists only from API 19, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public AgePopup showAsDropDownWithGravity(View v, int x, int y, int gravity) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAsDropDown(v, x, y, gravity);
        }
        return this;
    }

    public AgePopup showAtLocation(View parentView, int gravity, int x, int y) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAtLocation(parentView, gravity, x, y);
        }
        return this;
    }

    /** Dims the activity behind the popup to backgroundAlpha until the popup is dismissed. */
    private void dimBackground() {
        // No dimming when backgroundAlpha is 1 or more, or when the context is not an Activity,
        // because only an Activity has a window to change.
        if (backgroundAlpha >= 1f || !(context instanceof android.app.Activity)) return;
        final android.view.Window window = ((android.app.Activity) context).getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // For example, 0.5 shows the activity at half opacity until the popup closes.
        lp.alpha = backgroundAlpha;
        window.setAttributes(lp);
        // Replaces the listener set in applyConfig. The replacement sets the alpha back to 1 and
        // then forwards to dismissListener, so the caller's callback still runs.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.alpha = 1f;
                window.setAttributes(attrs);
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Every setter writes into the one AgePopup created in the constructor. build returns that
     * same instance, so changes made after build do not reach the window already built.
     */
    public static class Builder {
        private AgePopup popup;

        public Builder(Context context) {
            this.popup = new AgePopup(context);
        }

        public Builder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            popup.width = width;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            popup.layoutId = layoutId;
            popup.contentView = null;
            return this;
        }

        public Builder setContentView(View contentView) {
            popup.contentView = contentView;
            popup.layoutId = -1;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        public Builder setClippingEnabled(boolean clippingEnabled) {
            popup.clippingEnabled = clippingEnabled;
            return this;
        }

        public Builder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public Builder setInputMethodMode(int inputMethodMode) {
            popup.inputMethodMode = inputMethodMode;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            popup.dismissListener = dismissListener;
            return this;
        }

        public Builder setSoftInputMode(int softInputMode) {
            popup.softInputMode = softInputMode;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            popup.touchable = touchable;
            return this;
        }

        public Builder setOnTouchListener(View.OnTouchListener touchListener) {
            popup.touchListener = touchListener;
            return this;
        }

        public Builder setShouldDismiss(boolean shouldDismiss) {
            popup.shouldDismiss = shouldDismiss;
            return this;
        }

        /**
         * Values below 1 dim the activity while the popup shows. 1 or more leaves it unchanged.
         */
        public Builder setBackgroundAlpha(float alpha) {
            popup.backgroundAlpha = alpha;
            return this;
        }

        public Builder setElevation(float elevation) {
            popup.elevation = elevation;
            return this;
        }

        public AgePopup build() {
            popup.buildPopup();
            return popup;
        }

    }
}
