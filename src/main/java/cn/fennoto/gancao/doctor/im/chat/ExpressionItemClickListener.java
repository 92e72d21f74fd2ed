/*
 * Handles taps on the expression grid for the chat input. A normal item is the name of a public
 * static field in SmileUtils; its String value is read by reflection, turned into smiley text and
 * appended. The delete item removes a whole "[...]" token before the cursor when it is a known
 * key, otherwise one character. Any exception is swallowed, so an unknown name leaves the input
 * unchanged.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.im.adapter.ExpressionAdapter;
import cn.fennoto.gancao.doctor.im.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity chatActivity;
    final ExpressionAdapter expressionAdapter;

    ExpressionItemClickListener(ChatActivity chatActivity, ExpressionAdapter expressionAdapter) {
        this.chatActivity = chatActivity;
        this.expressionAdapter = expressionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = expressionAdapter.getItem(position);
        try {
            // 文字输入框可见时，才可输入表情
            // 按住说话可见，不让输入表情
            if (chatActivity.buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {

                // This is a reference comparison, so only an item that is the same String instance
                // as this literal is taken as the delete key.
                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    Class clz = Class.forName("cn.fennoto.gancao.doctor.im.utils.SmileUtils");
                    // getField sees only public fields; a missing name throws, the catch below
                    // absorbs it, and nothing is appended.
                    Field field = clz.getField(filename);
                    chatActivity.mEditTextContent.append(SmileUtils.getSmiledText(chatActivity,
                            (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(chatActivity.mEditTextContent.getText())) {

                        int selectionStart = chatActivity.mEditTextContent.getSelectionStart();// 获取光标的位置
                        // With the cursor at position 0 there is nothing before it, so nothing is
                        // deleted.
                        if (selectionStart > 0) {
                            String body = chatActivity.mEditTextContent.getText()
                                    .toString().substring(0, selectionStart);
                            // Example: for "hi[ab]" with the cursor at 6, the last "[" is at 2 and
                            // tempStr is "[ab]"; if that is a key, characters 2 to 6 go, otherwise
                            // only the character at 5.
                            int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (tempStart != -1) {
                                String tempStr = body.substring(tempStart, selectionStart).toString();
                                // 判断最后一个[到光标之间的文字是否是表情
                                if (SmileUtils.containsKey(tempStr)) {
                                    chatActivity.mEditTextContent.getEditableText().delete(tempStart, selectionStart);
                                } else {
                                    chatActivity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            } else {
                                chatActivity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
    }
}
