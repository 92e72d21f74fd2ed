/*
 * Drives two on-screen keyboards, one for letters and one for numbers, that live in the
 * AddMedicineSuperActivity layout and type into whichever EditText was bound last. The constructor
 * finds the views and attaches one shared key listener to both keyboards. bindInput then records
 * the target field and shows the keyboard that suits its input type. Key presses edit the bound
 * field's text at its cursor, and the done and close keys are reported to the optional callback.
 * Only one keyboard is visible at a time, and the switch label shows only alongside the letter
 * keyboard.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.AddMedicineSuperActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CustomKeyboardView;

// 管理药材输入页的字母键盘和数字键盘
public class MedicineKeyboardController {
    /**
     * Custom key code that onKey handles the same way as the platform delete key.
     */
    public static final int KEY_DELETE = -95;

    private AddMedicineSuperActivity activity;
    private Context context;
    private EditText herbInput;
    private TextView tagTextView; // 膏方标签
    private TextView switchTextView; // 切换文字显示
    private LinearLayout keyboardContainer; // 键盘容器

    // 键盘资源
    private EditText targetInput;
    private Keyboard letterKeyboard;
    private CustomKeyboardView letterKeyboardView;
    private Keyboard numberKeyboard;
    private CustomKeyboardView numberKeyboardView;

    public boolean letterKeyboardShown = false;
    public boolean numberKeyboardShown = false;

    /**
     * Every view is found by id in the activity, so its content view must already be set and must
     * contain these ids. Otherwise a lookup returns null and the setKeyboard calls below fail.
     */
    public MedicineKeyboardController(AddMedicineSuperActivity activity, Context context) {
        this.activity = activity;
        this.context = context;

        tagTextView = (TextView) activity.findViewById(R.id.tvGaofangTag);
        switchTextView = (TextView) activity.findViewById(R.id.tvSwitch);
        herbInput = (EditText) activity.findViewById(R.id.inputHerbs);
        keyboardContainer = (LinearLayout) activity.findViewById(R.id.llKeyBoard);

        letterKeyboard = new Keyboard(context, R.xml.keyboard_letter);
        letterKeyboardView = (CustomKeyboardView) activity.findViewById(R.id
                .keyboard_view);
        letterKeyboardView.setKeyboard(letterKeyboard);
        letterKeyboardView.setEnabled(true);
        letterKeyboardView.setPreviewEnabled(true);
        // keyActionListener is a field initializer, which Java runs before this constructor body,
        // so the listener already exists at this point.
        letterKeyboardView.setOnKeyboardActionListener(keyActionListener);


        numberKeyboard = new Keyboard(context, R.xml.keyboard_number);
        numberKeyboardView = (CustomKeyboardView) activity.findViewById(R.id
                .keyboard_view_number);
        numberKeyboardView.setKeyboard(numberKeyboard);
        numberKeyboardView.setEnabled(true);
        numberKeyboardView.setPreviewEnabled(false);
        numberKeyboardView.setOnKeyboardActionListener(keyActionListener);
    }

    public void bindInput(EditText input) {
        this.targetInput = input;

        // The switch compares the whole input type for equality, so only plain number fields and
        // number-with-decimal fields get the number pad. For example, TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_SIGNED falls through to the letter keyboard.
        int inputType = targetInput.getInputType();
        switch (inputType) {
            case InputType.TYPE_CLASS_NUMBER:
                showNumberKeyboard();
                break;
            case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL:
                showNumberKeyboard();
                break;
            default:
                showLetterKeyboard();
                break;
        }

    }


    // 显示字母键盘
    public void showLetterKeyboard() {
        if (letterKeyboardView != null) {
            switchTextView.setVisibility(View.VISIBLE);
            numberKeyboardView.setVisibility(View.GONE);
            letterKeyboardView.setVisibility(View.VISIBLE);
            // 获取宽高
            letterKeyboardView.measure(0, 0);

            Log.d("wangwu", "英文键盘的高度:" + letterKeyboardView.getHeight() + ("父亲高度:" + keyboardContainer.getHeight()));

        }
    }

    // 显示数字键盘
    public void showNumberKeyboard() {
        if (numberKeyboardView != null) {
            switchTextView.setVisibility(View.GONE);
            numberKeyboardView.setVisibility(View.VISIBLE);
            letterKeyboardView.setVisibility(View.GONE);
            // 获取宽高
            numberKeyboardView.measure(0, 0);

            Log.d("wangwu", "数字键盘的高度********:" + numberKeyboardView.getHeight() + ("父亲高度:" + keyboardContainer.getMeasuredHeight()));
            Log.d("wangwu", "数字键盘的高度:" + numberKeyboardView.getHeight() + ("父亲高度:" + keyboardContainer.getHeight()));

        }
    }

    // 隐藏键盘
    public void hideKeyboards() {
        // Only the two keyboard views and the switch label are hidden; the keyboard container
        // keeps its own visibility.
        switchTextView.setVisibility(View.GONE);
        letterKeyboardView.setVisibility(View.GONE);
        numberKeyboardView.setVisibility(View.GONE);
    }

    // 用来托管输入
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = targetInput.getText();
            // Edits happen at the selection start, so a selected range is neither replaced nor
            // deleted.
            int cursor = targetInput.getSelectionStart();
            switch (primaryCode) {
                case KEY_DELETE:
                case Keyboard.KEYCODE_DELETE:
                    // 删除
                    if (editable != null && editable.length() > 0) {
                        if (cursor > 0) {
                            editable.delete(cursor - 1, cursor);
                        }
                    }
                    break;
                case Keyboard.KEYCODE_DONE:
                    // 确认
                    if (callback != null) {
                        callback.onEnter();
                    }
                    break;
                case Keyboard.KEYCODE_CANCEL:
                // Cancel and shift both close the keyboards: they hide them first and then tell
                // the callback.
                case Keyboard.KEYCODE_SHIFT:
                    hideKeyboards();
                    if (callback != null) {
                        callback.onClose();
                    }
                    break;
                default:
                    // Any other code is taken as a character code. For example, primaryCode 55
                    // inserts "7" at the cursor.
                    editable.insert(cursor, Character.toString((char) primaryCode));
                    break;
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
    };

    public interface KeyboardCallback {
        void onEnter();
        void onClose();
    }

    /**
     * Read on each key press, so setCallback can be called before or after a keyboard is shown.
     * While it is null, done does nothing and close only hides the keyboards.
     */
    public KeyboardCallback callback;
    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }
}
