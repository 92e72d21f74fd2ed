/*
 * Provides a text field that, when its layout gives a keyboard layout attribute, replaces the
 * system soft keyboard with an in-app KeyboardView shown in a PopupWindow at the bottom of the
 * screen. A touch hides the system keyboard and calls showPopup, which may reshuffle the digit
 * keys, shows the popup, and pads and scrolls the enclosing ScrollView so the field stays above
 * the keys; dismissing the popup removes that padding. Key presses reach onKey and are written
 * into the field's Editable at the cursor, and the done key moves focus to the next field.
 * onAttachedToWindow must run before showPopup can do anything, because it supplies decorView.
 * Screen metrics are static and rewritten by every construction, so all instances share the latest
 * values.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Display;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义键盘
 */
public class MyKeyboard extends AutoCompleteTextView implements KeyboardView.OnKeyboardActionListener {

    //键盘是否可用
    private boolean customKeyboardEnabled = true;
    //是否打乱数字键
    private boolean shuffleKeys = false;

    /**
     * Second delete code accepted by onKey beside Keyboard.KEYCODE_DELETE, so a layout may use
     * either to remove the character before the cursor.
     */
    public static final int KEY_DELETE = -95;

    /**
     * Static, so each new instance overwrites them in initMetrics; they stay -1 until the first
     * instance is built. realHeight places the popup and equals screenHeight unless the reflective
     * height lookup succeeds.
     */
    public static int screenWidth = -1, screenHeight = -1, realHeight = -1, visibleHeight = -1;
    public static int densityDpi = 160;
    public static float density = 1.0f;

    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private View decorView;//window的最外层view
    private View contentView;//内容区的view
    private PopupWindow popupWindow;
    private ScrollView scrollView;
    private View spacerView; //添加间隔view，使得keyboard能够滚动上来
    /**
     * Screen y of the keyboard's top edge minus an R.dimen.wushidp margin; showPopup compares the
     * field's bottom edge with it to decide how far to scroll. Stays -1 when no keyboard layout is
     * set.
     */
    private int popupOffset = -1;//键盘上方留出一点空间距后的位置

    /**
     * Set on attach and cleared on detach.
     */
    private Window window;

    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setupView runs first because it fills realHeight through initMetrics, which
        // initAttributes needs when it computes popupOffset.
        setupView(context);
        initAttributes(context, attrs);
    }

    public MyKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.keyboard);
        // 下标1：键盘布局，下标0：是否打乱数字键
        if (a.hasValue(1)) {
            customKeyboardEnabled = true;
            //键盘布局文件ID
            int keyboardLayoutId = a.getResourceId(1, 0);
            keyboard = new Keyboard(context, keyboardLayoutId);
            // Inflated with no parent; the view lives only inside the popup created below.
            keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.mykeyboardview, null);
            if (a.hasValue(0)) {
                shuffleKeys = a.getBoolean(0, false);
                if (shuffleKeys) {
                    shuffleDigitKeys(keyboard);
                }
            }

            keyboardView.setKeyboard(keyboard);
            keyboardView.setEnabled(true);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(this);

            // Both specs 0 mean UNSPECIFIED, so the view reports its wanted size; its measured
            // height is needed for popupOffset and the popup's y position before the popup has
            // ever been laid out.
            keyboardView.measure(0, 0);
            //宽充满屏、高度和键盘view一致
            popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.AnimationFade);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FF0000));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Together with the background drawable set above, this lets a touch outside the popup
            // dismiss it, which also runs the dismiss listener below.
            popupWindow.setOutsideTouchable(true);

            // Example: realHeight 1920, keyboard measured at 600 and wushidp resolving to 150 px
            // gives popupOffset 1920 - 600 - 150 = 1170.
            popupOffset = (int) (realHeight - keyboardView.getMeasuredHeight() - getResources().getDimension(R.dimen.wushidp));

            // Runs for every way the popup closes (hidePopup, the back key, an outside touch) and
            // undoes the spacer added by showPopup; it assumes the scroll view's first child is a
            // ViewGroup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //键盘关闭后，移除添加的间隔view
                    if (spacerView != null && scrollView != null && scrollView.getChildCount() > 0) {
                        ViewGroup scrollChild = (ViewGroup) scrollView.getChildAt(0);
                        scrollChild.removeView(spacerView);
                    }
                }
            });

        } else {
            // Without a layout, keyboard, keyboardView and popupWindow stay null, so showPopup and
            // hidePopup do nothing.
            customKeyboardEnabled = false;
        }
        a.recycle();
    }

    /**
     * Does nothing while the popup already shows, so repeated touch events neither reshuffle the
     * keys nor stack extra spacers.
     */
    public void showPopup() {
        if (popupWindow != null && decorView != null && keyboardView != null && !popupWindow.isShowing()) {
            // Reshuffled on each opening so digit positions change every time; setKeyboard is
            // called again so the view takes up the changed labels and codes.
            if (shuffleKeys) {
                shuffleDigitKeys(keyboard);
            }
            keyboardView.setKeyboard(keyboard);
            //显示在屏幕底部
            popupWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, 0,
                    realHeight - keyboardView.getMeasuredHeight());
            popupWindow.update();


            if (decorView != null && contentView != null) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Positive y means the field's bottom lies below the popupOffset line by y pixels.
                // Example: field top 1300, height 100, popupOffset 1170 gives y = 230, the
                // distance to scroll.
                int y = location[1] + getMeasuredHeight() - popupOffset;
                if (y > 0 && scrollView != null) {
                    //控制滚动区域滚动到合适位置， 添加一个view就行啦
                    int spaceHeight = y + realHeight - scrollView.getMeasuredHeight();
                    if (spaceHeight > 0 && scrollView.getChildCount() > 0) {
                        // Only the latest spacer is kept in spacerView; the dismiss listener
                        // removes it from this same first child.
                        ViewGroup scrollChild = (ViewGroup) scrollView.getChildAt(0);
                        spacerView = new View(getContext());

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) (spaceHeight + getResources().getDimension(R.dimen.shidp) + getStatusBarHeight(getContext())));

                        spacerView.setLayoutParams(layoutParams);
                        scrollChild.addView(spacerView);
                    }
                    // The 200 ms delay lets the new spacer go through layout first; ScrollView
                    // limits a smooth scroll to the current content height, so scrolling at once
                    // could fall short.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //滚动到合适位置
                            scrollView.smoothScrollBy(0, y);
                        }
                    }, 200);
                }
            }
        }
    }

    public void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // dismiss triggers the listener in initAttributes, which removes the spacer.
            popupWindow.dismiss();
        }
    }

    //隐藏系统键盘
    private void hideSystemKeyboard() {
        // The window token is null until the view is attached, so before that this does nothing.
        if (this.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still handles cursor placement and selection; the result is then ignored and every
        // touch event is consumed.
        super.onTouchEvent(event);
        requestFocus();
        requestFocusFromTouch();
        if (customKeyboardEnabled) {
            hideSystemKeyboard();
            // Runs on each event of a gesture, but showPopup does nothing while the popup already
            // shows.
            showPopup();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes the popup while it shows and is consumed, so the activity does not
        // receive it; otherwise normal handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context must lead to an Activity through its ContextWrapper chain, since
        // findActivity returns null otherwise.
        window = findActivity(getContext()).getWindow();
        decorView = window.getDecorView();
        contentView = window.findViewById(android.R.id.content);
        hideSystemKeyboard();
        // A window-level mode, so it applies to every field in this activity's window, not only
        // this one.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Walks up from the grandparent; each ScrollView found overwrites the last, so the
        // outermost ScrollView above the field is kept.
        ViewParent viewParent = getParent();
        while (viewParent.getParent() != null) {
            viewParent = viewParent.getParent();
            if (viewParent instanceof ScrollView) {
                scrollView = (ScrollView) viewParent;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closed before the window references are cleared, so the dismiss listener runs while the
        // view is leaving.
        hidePopup();
        // Window references are cleared so a detached field keeps no window; onAttachedToWindow
        // restores them and the kept popup can show again.
        decorView = null;
        contentView = null;
        window = null;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = getText();
        int start = getSelectionStart();
        // Keyboard.KEYCODE_CANCEL and KEYCODE_DELETE are negative, so they must be checked before
        // the range tests; KEYCODE_DONE is negative too and is only reached after those tests
        // fail.
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hidePopup();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == KEY_DELETE) {
            if (editable != null && editable.length() > 0) {
                // Removes one character before the cursor; nothing happens at position 0, and with
                // a selection only the character before its start goes.
                if (start > 0) editable.delete(start - 1, start);
            }
        } else if (primaryCode == -110) {
            // These negative codes insert fixed text, commas included, at the cursor; a selection
            // is not replaced, the text goes in at its start.
            editable.insert(start, "00");
        } else if (primaryCode == -20000) {
            editable.insert(start, "200,000");
        } else if (primaryCode == -50000) {
            editable.insert(start, "5,000,000");
        } else if (primaryCode == -10000) {
            editable.insert(start, "10,000,000");
        } else if (primaryCode >= 0 && primaryCode <= 127) {
            // Codes 0 to 127 are inserted as that character, so code 49 inserts "1"; shuffled
            // digit keys use codes 48 + digit and land here.
            editable.insert(start, Character.toString((char) primaryCode));
        } else if (primaryCode > 127) {
            // Codes above 127 insert the label of the first key whose primary code matches, so the
            // layout must contain such a key.
            editable.insert(start, findKey(primaryCode).label);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hidePopup();
            // Tries the view named by nextFocusForward first; View.findViewById returns null for
            // NO_ID, so without that attribute it falls to FocusFinder.
            if (moveFocusTo(decorView.findViewById(getNextFocusForwardId()), true)) {
                return;
            }
            // With false, a target that is not a MyKeyboard is not focused; this field only gives
            // up its own focus.
            if (moveFocusTo(FocusFinder.getInstance().findNextFocus((ViewGroup) decorView, this, View.FOCUS_FORWARD), false)) {
                return;
            }
        }
    }

    /**
     * Returns true whenever the view is non-null. A MyKeyboard target gets its cursor moved to the
     * end, focus and its own popup unless that already shows; any other view is focused only when
     * closeKeyboard is true, after being passed to ScreenUtils4.hideSoftInput.
     */
    private boolean moveFocusTo(View view, boolean closeKeyboard) {
        if (view != null) {
            // Fires this field's focus listener, which calls hidePopup.
            clearFocus();
            if (view instanceof MyKeyboard) {
                MyKeyboard newEdit = (MyKeyboard) view;
                newEdit.setSelection(newEdit.getText().length());
                if (newEdit.popupWindow == null || !newEdit.popupWindow.isShowing()) {
                    view.requestFocus();
                    newEdit.showPopup();
                }
            } else if (closeKeyboard) {
                ScreenUtils4.hideSoftInput(getContext(), view);
                view.requestFocus();
            }
            return true;
        }
        return false;
    }

    private boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        return wordStr.indexOf(str.toLowerCase()) > -1;
    }

    /**
     * Linear scan comparing only each key's primary code; returns the first match, or null when no
     * layout is loaded or nothing matches.
     */
    private Keyboard.Key findKey(int code) {
        if (keyboard != null) {
            List<Keyboard.Key> keys = keyboard.getKeys();
            final int size = keys.size();
            for (int i = 0; i < size; i++) {
                Keyboard.Key key = keys.get(i);
                if (key.codes[0] == code) {
                    return key;
                }
            }
        }
        return null;
    }

    private void setupView(Context context) {
        // Metrics are filled first because initAttributes uses realHeight.
        initMetrics(context);
        // Keeps the full-screen extract editor from appearing in landscape; it replaces any IME
        // options given in the layout.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setupSelectionCallback();
        if (getText() != null) {
            // Super has already applied the layout text, so the cursor starts after it.
            setSelection(getText().length());
        }
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is how the popup closes when another field takes focus.
                if (!hasFocus) {
                    hidePopup();
                }
            }
        });

        // 5.0以上获取焦点时不弹出系统键盘
        if (Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupSelectionCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return;
        // onCreateActionMode returning false cancels the action mode, so no copy/paste toolbar
        // appears on a text selection.
        this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
    }

    private boolean isDigitString(String str) {
        String digitStr = "0123456789";
        // The length check is needed because indexOf finds the empty string at position 0.
        return str.length() == 1 && digitStr.indexOf(str) > -1;
    }

    /**
     * Collects keys whose label is a single digit, in layout order, then gives them the labels 0
     * to count-1 in random order, each with code 48 + digit so onKey inserts that digit. Example
     * with 10 keys: the first draw is nextInt(10); drawing 7 gives the first key label "7" and
     * code 55. Only codes[0] is changed. With no digit keys all loops are skipped.
     */
    private void shuffleDigitKeys(Keyboard keys) {
        if (keys == null) return;
        List<Keyboard.Key> keyList = keys.getKeys();
        List<Keyboard.Key> digitKeys = new ArrayList<>();
        final int size = keyList.size();
        for (int i = 0; i < size; i++) {
            Keyboard.Key key = keyList.get(i);
            CharSequence codeLabel = key.label;
            if ((codeLabel != null) && isDigitString(codeLabel.toString())) {
                digitKeys.add(key);
            }
        }
        int kSize = digitKeys.size();
        List<KeyCodeLabel> digitCodes = new ArrayList<>();
        List<KeyCodeLabel> randomCodes = new LinkedList<>();
        for (int i = 0; i < kSize; i++) {
            randomCodes.add(new KeyCodeLabel(48 + i, i + ""));
        }
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < kSize; i++) {
            // The bound kSize - i is the number of entries left, always at least 1 inside the
            // loop; taking and removing one entry per step draws without replacement, so each
            // order is equally likely.
            int kv = secureRandom.nextInt(kSize - i);
            KeyCodeLabel keyCodeLabel = randomCodes.get(kv);
            digitCodes.add(new KeyCodeLabel(keyCodeLabel.getCode(), keyCodeLabel.getLabel()));
            randomCodes.remove(kv);
        }
        int keySize = digitKeys.size();
        for (int i = 0; i < keySize; i++) {
            Keyboard.Key key = digitKeys.get(i);
            KeyCodeLabel keyCodeLabel = digitCodes.get(i);
            key.label = keyCodeLabel.getLabel();
            key.codes[0] = keyCodeLabel.getCode();
        }
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Code and label pair used only while shuffling digit keys.
     */
    class KeyCodeLabel {
        private Integer code;
        private String label;

        public KeyCodeLabel(Integer code, String label) {
            this.code = code;
            this.label = label;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 18 dp at density 2.75 is 49.5,
        // giving 50.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //初始化view相应的屏幕尺寸参数，density，densityDpi等参数
    private void initMetrics(Context ctx) {
        final DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
        // Starts as the height getMetrics reports and is kept when the reflective lookups below
        // fail.
        realHeight = screenHeight;

        if (Build.VERSION.SDK_INT == 13) {
            try {
                // The methods are looked up by name; if one is absent or the call fails, the stack
                // trace is printed and the fallback stays.
                Method m_getRealHeight = display.getClass().getMethod("getRealHeight");
                realHeight = (Integer) m_getRealHeight.invoke(display);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        } else if (Build.VERSION.SDK_INT > 13) {
            try {
                Method m_getRawHeight = display.getClass().getMethod("getRawHeight");
                realHeight = (Integer) m_getRawHeight.invoke(display);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

        visibleHeight = realHeight - getStatusBarHeight(ctx);
    }

    /**
     * Reads the status bar height resource id by reflection, then converts it to pixels; any
     * failure returns 0, so showPopup's spacer then gets no status bar allowance.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * Unwraps the ContextWrapper chain until an Activity is found; returns null for a null context
     * or one that is neither.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper localContextWrapper = (ContextWrapper) context;
            return findActivity(localContextWrapper.getBaseContext());
        }
        return null;
    }


}
