/*
 * Provides a standalone number pad that types into one bound EditText, and can stop the system
 * soft keyboard from appearing for a field. The keyboard view is built in code rather than found
 * in a layout. One listener handles its keys: delete, done, close, and character codes inserted at
 * the cursor. bindInput records the target and shows the pad only for number fields, and the
 * optional callback is told about done and close.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CustomKeyboardView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// 独立创建的数字键盘
public class NumberKeyboardController {
    /**
     * Custom key code that onKey treats exactly like Keyboard.KEYCODE_DELETE.
     */
    public static final int KEY_DELETE = -95;

    private Context context;

    // 键盘资源
    private EditText targetInput;
    private Keyboard numberKeyboard;
    private CustomKeyboardView numberKeyboardView;

    public NumberKeyboardController(Context context) {


        this.context = context;

        numberKeyboard = new Keyboard(context, R.xml.keyboard_number);
        numberKeyboardView = new CustomKeyboardView(context,null);

        numberKeyboardView.setKeyboard(numberKeyboard);
        numberKeyboardView.setEnabled(true);
        numberKeyboardView.setPreviewEnabled(false);

        // keyActionListener is initialized as a field, which Java does before this constructor
        // body runs, so it is non-null here.
        numberKeyboardView.setOnKeyboardActionListener(keyActionListener);

    }

    public void bindInput(EditText input) {
        this.targetInput = input;

        // The input type is matched exactly. Only TYPE_CLASS_NUMBER and TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_DECIMAL show the pad. Any other type, including the TYPE_NULL set by
        // disableSoftKeyboard, still becomes the target but leaves the pad's visibility as it was.
        switch (targetInput.getInputType()) {
            case InputType.TYPE_CLASS_NUMBER:
                showKeyboard();
                break;
            case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL:
                showKeyboard();
                break;
            default:
                break;
        }

    }


    // 显示数字键盘
    public void showKeyboard() {
        if (numberKeyboardView != null) {
            numberKeyboardView.setVisibility(View.VISIBLE);
            // Measures with an unspecified size so the view works out its natural size once it is
            // visible.
            numberKeyboardView.measure(0,0);

        }
    }

    // 隐藏键盘
    public void hideKeyboard() {
        numberKeyboardView.setVisibility(View.GONE);
    }

    // 用来托管输入
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = targetInput.getText();
            // targetInput must already be set by bindInput. Edits use the selection start, so
            // selected text is never replaced.
            int cursor = targetInput.getSelectionStart();
            switch (primaryCode) {
                case KEY_DELETE:
                case Keyboard.KEYCODE_DELETE:
                    // 删除
                    if (editable != null && editable.length() > 0) {
                        if (cursor > 0) {
                            // Deletes the one character before the cursor. Nothing happens at
                            // position 0 or on empty text.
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
                // Cancel and shift both hide the pad before notifying the callback.
                case Keyboard.KEYCODE_CANCEL:
                case Keyboard.KEYCODE_SHIFT:
                    hideKeyboard();
                    if (callback != null) {
                        callback.onClose();
                    }
                    break;
                default:
                    // The key code becomes a char; for example, 46 inserts "." and 48 inserts "0".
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
     * Checked on every key press, so it may be set or replaced at any time. While it is null, done
     * is a no-op.
     */
    public KeyboardCallback callback;

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }





    // 禁止 EditText 获得焦点时弹出系统软键盘
    public void disableSoftKeyboard(EditText editText) {
        Class<EditText> cls = EditText.class;
        Method method;
        String methodName = null;

        // Picks the method name for reflection by API level: 16 and up use
        // setShowSoftInputOnFocus, 14 and 15 use setSoftInputShownOnFocus, and below 14 no name is
        // set.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            // TYPE_NULL keeps the system keyboard from being shown, but it also means bindInput
            // will not show this pad for the field.
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                method = cls.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                // Passing false tells the EditText not to show the soft keyboard when it gains
                // focus.
                method.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                // Access, argument and invocation failures are only printed, and the field's input
                // type is left as it was.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
