/*
 * Turns plain strings and deduction records into coloured, line-broken text for TextViews, and
 * fills a layout with item views placed two per row. The text helpers build a
 * SpannableStringBuilder line by line and colour the part of each line before its first space with
 * one fixed colour. They set the result only at the end, so a failure partway leaves the view's
 * old text. Deduction JSON is parsed with Gson into Notes_deduction_list records and formatted
 * line for line as setDeductionList does. No method keeps state between calls.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 中药文字格式化工具类
 */
public class HerbTextFormatter {

    /**
     * 设置颜色
     */
    public static void setColoredLines(TextView textView, String text) {
        // Each comma-separated entry becomes one line, and the text before its first space is
        // coloured. An entry without a space is shown uncoloured.
        try {
            // Empty or null text leaves the view unchanged.
            if(!TextUtils.isEmpty(text)){
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Example: "Herb 3g,Other" gives the line "Herb 3g" with "Herb" coloured and the
                // line "Other" uncoloured, each followed by a newline, so the text ends in one.
                String[] lines = text.split(",");
                for (int i = 0; i < lines.length; i++) {
                    SpannableString ss = new SpannableString(lines[i]+"\n");
                    int color = Color.parseColor("#DCB43C");
                    int index = lines[i].indexOf(" ");
                    if (index >= 0) {
                        ss.setSpan(new ForegroundColorSpan(color), 0,index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ssb.append(ss);
                }
                textView.setText(ssb);
            }

        }catch (Exception e){
            // Any exception is printed and swallowed; setText is the last step, so the view keeps
            // its previous text.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 用gson解析需要抵扣的数据
     */
    public static void setDeductionText(TextView textView, String text) {
        try {
            if(!TextUtils.isEmpty(text)) {
                // A malformed JSON string throws here and ends in the catch; the JSON literal null
                // gives a null list, which falls through to the "0元" text.
                List<Notes_deduction_list> deductionInfoList = new Gson().fromJson(text, new TypeToken<List<Notes_deduction_list>>() {
                }.getType());

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if(null != deductionInfoList && deductionInfoList.size() > 0) {
                    for(int i = 0; i < deductionInfoList.size(); i++) {
                        // Entries whose money string is exactly "0.00" are skipped; any other
                        // spelling of zero, such as "0", is still shown.
                        if(!"0.00".equals(deductionInfoList.get(i).getMoney())) {
                            String name = "";
                            // Every kept line except one at the last list index ends in a newline,
                            // so no trailing newline is added when the last entry is kept.
                            if(i == deductionInfoList.size() - 1) {
                                name = deductionInfoList.get(i).getTitle()+" -" + deductionInfoList.get(i).getMoney();
                            } else {
                                name = deductionInfoList.get(i).getTitle()+" -" + deductionInfoList.get(i).getMoney() + "\n";
                            }

                            SpannableString ss = new SpannableString(name);
                            int color = Color.parseColor("#DCB43C");
                            // The " -" separator guarantees a space, so index is never -1; the
                            // colour covers the title up to its first space, e.g. "Fee -5.00"
                            // colours "Fee".
                            int index = name.indexOf(" ");
                            ss.setSpan(new ForegroundColorSpan(color), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(ss);
                        }
                    }
                }

                if(!TextUtils.isEmpty(ssb.toString())) {
                    textView.setText(ssb);
                } else {
                    // Shown when the parsed list is null, empty or holds only "0.00" entries.
                    textView.setText("0元");
                }
            }

        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 解析抵扣项
     */
    public static void setDeductionList(TextView textView, List<Notes_deduction_list> deductionList) {
        // Same formatting as setDeductionText, but takes already-parsed records; a null or empty
        // list shows "0元" instead of leaving the view alone.
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if(null != deductionList && deductionList.size() > 0) {
                for(int i = 0; i < deductionList.size(); i++) {
                    if(!"0.00".equals(deductionList.get(i).getMoney())) {
                        String name = "";
                        if(i == deductionList.size() - 1) {
                            name = deductionList.get(i).getTitle()+" -" + deductionList.get(i).getMoney();
                        } else {
                            name = deductionList.get(i).getTitle()+" -" + deductionList.get(i).getMoney() + "\n";
                        }
                        SpannableString ss = new SpannableString(name);
                        int color = Color.parseColor("#DCB43C");
                        int index = name.indexOf(" ");
                        ss.setSpan(new ForegroundColorSpan(color), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(ss);
                    }
                }
            }
            if(!TextUtils.isEmpty(ssb.toString())) {
                textView.setText(ssb);
            } else {
                textView.setText("0元");
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setColoredNewlineLines(TextView textView, String s) {
        try {
            // Only runs when the text holds at least one space; lines split on "\n" without a
            // space are shown uncoloured.
            if(!TextUtils.isEmpty(s) && s.contains(" ")){
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Splits on newline characters and adds one back after every line, so the result
                // ends with a newline even when the input did not.
                String[] lines = s.split("\\n");
                for (int i = 0; i < lines.length; i++) {
                    SpannableString ss = new SpannableString(lines[i]+"\n");
                    int color = Color.parseColor("#DCB43C");
                    int index = lines[i].indexOf(" ");
                    if (index >= 0) {
                        ss.setSpan(new ForegroundColorSpan(color), 0,index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ssb.append(ss);
                }
                textView.setText(ssb);
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setHerbCreamItems(LinearLayout layout, String herbCreamItems, Context context) {
        // Cleared first so repeated calls replace the rows instead of appending to them.
        layout.removeAllViews();
        if(!TextUtils.isEmpty(herbCreamItems)){
            String[] items = herbCreamItems.split(",");
            // Runs ceil(n/2) times for n items: 5 items give (5-1)/2 = 2, so rows 0..2 hold items
            // 0-1, 2-3 and 4.
            for (int i = 0; i <= (items.length - 1) / 2; i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_herbs_cream, null);
                TextView item1 = (TextView) itemView.findViewById(R.id.name1);
                TextView item2 = (TextView) itemView.findViewById(R.id.name2);
                // True when a second item exists for this row; with 5 items, row 2 checks 5 < 5,
                // fails, and sets only name1.
                if (((i + 1) * 2) - 1 < items.length) {
                    item1.setText(items[i * 2]);
                    item2.setText(items[(i + 1) * 2 - 1]);
                } else {
                    item1.setText(items[i * 2]);
                }
                layout.addView(itemView);
            }
        }
    }
}
