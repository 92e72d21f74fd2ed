/*
 * Puts text on the system clipboard as a plain-text clip with no label.
 */
package cn.fennoto.gancao.doctor.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the clipboard.
 */
public class ClipboardUtil {

    public static void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever the clipboard held before.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
