/*
 * Detects the soft keyboard by listening to global layouts of a view and comparing the window's
 * visible frame with the root view's height. The LayoutStateListener is told only when the shown
 * state flips. Construction registers the helper, and release or removeListener stops the
 * callbacks.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean isKeyboardShown = false;
    private View view;
    private LayoutStateListener listener;

    public KeyboardHelper(View view, LayoutStateListener listener) {
        this.view = view;
        this.listener = listener;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * fragment.getView() must already exist, since the delegated constructor calls
     * getViewTreeObserver on it; construct only after the fragment's view is created.
     */
    public KeyboardHelper(Fragment fragment, LayoutStateListener listener) {
        this(fragment.getView(), listener);
    }

    public KeyboardHelper(Activity activity, LayoutStateListener listener) {
        // Uses the activity's content frame, found under the decor view, as the observed view.
        this(activity.getWindow().getDecorView().findViewById(android.R.id.content), listener);
    }


    @Override
    public void onGlobalLayout() {
        if (view == null) {
            return;
        }
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        // Example: root height 1920, frame top 60 and bottom 1100 gives 880. That counts as shown
        // if the ScreenUtils4 height is 1920, since the threshold is 640.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        if (keypadHeight > ScreenUtils4.getScreenHeight(view.getContext()) / 3) {
            // isKeyboardShown keeps repeated layouts in the same state silent, so each show and
            // each hide is reported once.
            if (!isKeyboardShown) {
                isKeyboardShown = true;
                listener.onStateChanged(true);
            }
        } else {
            if (isKeyboardShown) {
                isKeyboardShown = false;
                listener.onStateChanged(false);
            }
        }
    }

    public void removeListener() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }


    public interface LayoutStateListener {
        void onStateChanged(boolean isKeyboardShown);
    }


    public void release() {
        removeListener();
    }
}
