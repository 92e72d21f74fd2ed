/*
 * Tracks the soft keyboard for one activity by watching layouts of its decor view. The gap between
 * the display height and the visible frame is taken as the keyboard height, and each change of
 * shown state is pushed to every KeyboardStateListener. init builds the listener list, adds a
 * first listener that records keyboardOpen and forwards to the optional KeyboardListener, then
 * registers the layout listener. The constructor runs init, so listeners can be added right after
 * construction. Other helpers open the keyboard after a delay or switch it off or on for an
 * EditText.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class KeyboardHelper2 {
    private Activity activity;
    private int screenHeight;
    private boolean keyboardShown;
    private boolean keyboardOpen = false;
    /**
     * Created in init; addListener and removeListener ignore null.
     */
    private ArrayList<KeyboardStateListener> listeners;
    private KeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    public KeyboardHelper2(Activity activity) {
        this.activity = activity;
        init();
    }

    public void addListener(KeyboardStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(KeyboardStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    public void init() {
        // Display height in pixels, read once in init and not refreshed afterwards.
        screenHeight = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        keyboardShown = false;

        listeners = new ArrayList<>();

        Log.d("bbb", "主线程：" + Thread.currentThread().getId());

        // This first listener forwards to keyboardListener when one has been set.
        addListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean shown, int keyboardHeight) {
                keyboardOpen = shown;
                if (keyboardListener == null) {
                    return;
                }
                if (shown) {
                    keyboardListener.onKeyboardShown(keyboardHeight);
                } else {
                    keyboardListener.onKeyboardHidden();
                }
            }
        });

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // Example: with screenHeight 1920, a visible frame from 60 to 1100 gives 880,
                // which is above the 384 threshold (1920 / 5), so the keyboard counts as shown; a
                // frame from 60 to 1920 gives 60 and counts as hidden.
                int keyboardHeight = screenHeight - (rect.bottom - rect.top);

                boolean shown = keyboardHeight > (screenHeight / 5);

                // True only when shown differs from keyboardShown, so repeated layouts in the same
                // state send nothing.
                if ((keyboardShown && !shown) || (!keyboardShown && shown)) {
                    keyboardShown = shown;
                    // Listeners run in the order they were added and all get the same height; on
                    // hide this is the small remaining gap, such as 60, not zero.
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onKeyboardStateChanged(keyboardShown, keyboardHeight);
                    }
                }
            }
        };

        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * May be null; the built-in listener then only updates keyboardOpen.
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public static void showKeyboardDelayed(final EditText view, long delayMills) {
        final Timer timer = new Timer();
        // The task runs on the Timer's own thread after delayMills, and cancel then ends that
        // thread, so each call uses one thread for a single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
                timer.cancel();
            }
        }, delayMills);
    }

    /**
     * 禁止 EditText 弹出软键盘，光标依然正常显示
     */
    public void disableSoftInput(EditText editText) {
        // The window mode keeps the keyboard from opening on its own, and the reflective call
        // below stops focus on this EditText from opening it while the cursor stays.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        String methodName;
        // setShowSoftInputOnFocus is used from API 16 and setSoftInputShownOnFocus on 14 and 15;
        // below 14 the TYPE_NULL input type is the fallback, which also keeps the keyboard closed.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        } else {
            methodName = null;
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // If the method is absent, the TYPE_NULL fallback is applied; the other reflection
                // failures are only printed, and the EditText's keyboard setting stays as it was.
                editText.setInputType(InputType.TYPE_NULL);
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 恢复 EditText 弹出软键盘
     */
    public void enableSoftInput(EditText editText) {
        // Mirrors disableSoftInput: the window asks for a visible keyboard, and the fallback
        // restores plain text input with TYPE_CLASS_TEXT.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        String methodName;
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        } else {
            methodName = null;
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, true);
                // Focus is requested only after the reflective call succeeds, not on the
                // input-type fallbacks.
                editText.requestFocus();
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean shown, int keyboardHeight);
    }

    public interface KeyboardListener {
        /**
         * The defaults route to onKeyboardShow and onKeyboardHide, which are empty, so an
         * implementer can override either name.
         */
        default void onKeyboardShown(int keyboardHeight) {
            onKeyboardShow(keyboardHeight);
        }

        default void onKeyboardHidden() {
            onKeyboardHide();
        }

        default void onKeyboardShow(int keyboardHeight) {
        }

        default void onKeyboardHide() {
        }
    }

    /**
     * Same as showKeyboardDelayed.
     */
    public static void showKeyboard(EditText view, long delayMills) {
        showKeyboardDelayed(view, delayMills);
    }

}
