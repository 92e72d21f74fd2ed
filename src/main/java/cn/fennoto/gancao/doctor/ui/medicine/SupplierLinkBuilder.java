/*
 * Builds one spannable text from a prefix, the suppliers' captions joined by "、", and a suffix,
 * with each caption an underlined clickable span. A click passes the whole supplier list and that
 * caption to the given listener.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.fennoto.gancao.doctor.models.entity.MedicineType;

import java.util.List;

/**
 * 构建超链接
 */
public class SupplierLinkBuilder {

    private SupplierClickListener listener;

    public SpannableStringBuilder buildSupplierText(String prefix, List<MedicineType.Data.List_suppliers> suppliers,
                                                    String suffix, SupplierClickListener listener) {
        this.listener = listener;

        //得到供应商的所有文字
        StringBuffer supplierStr = new StringBuffer();
        // An empty list yields an empty supplier string.
        for(int i=0; i< suppliers.size(); i++) {
            supplierStr.append(suppliers.get(i).getCaption() + "、");
        }
        // Drops the trailing separator: captions A and BB give "A、BB".
        String suppliersArr = supplierStr.length() > 0 ? supplierStr.substring(0, supplierStr.lastIndexOf("、")) : "";
        SpannableString ss = new SpannableString(prefix);
        SpannableStringBuilder builder = new SpannableStringBuilder(ss);
        builder.append(suppliersArr);

        String sName = suppliersArr;
        // A caption that itself holds "、" is split into separate links here.
        String[] perNames = sName.split("、");
        int from = 0;

        if(perNames.length > 0){
            for(int i = 0; i < perNames.length; i++) {
                final String name = perNames[i];
                // Search from the end of the previous name so each link lands on its own caption.
                int index = suppliersArr.indexOf(name, from);
                from = index + name.length();
                // Offsets are shifted by the prefix length: with prefix "From " (5 characters) and
                // "A、BB", A spans 5-6 and BB spans 7-9.
                int start = index + ss.length();
                int end = start + name.length();

                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Uses the listener passed to this call; the field keeps only the latest
                        // one.
                        listener.click(suppliers, name);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                }, start, end, 0);
            }
        }

        // The suffix is appended after all spans are set, so it stays unlinked.
        return builder.append(suffix);
    }

    public interface SupplierClickListener {
        public void click(List<MedicineType.Data.List_suppliers> showSupplierData, String name);
    }
}
