package cn.fennoto.gancao.doctor.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows message text with its links.
 */
public class MoonUtil {

    /** Sets the text, turning its &lt;a&gt; tags into links; the app registers no emoji. */
    public static void identifyFaceExpressionAndATags(Context context, TextView textView, String value, int align) {
        textView.setText(value == null ? "" : Html.fromHtml(value));
    }
}
