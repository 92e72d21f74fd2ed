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
        // An empty list leaves lastIndexOf at -1, so substring throws.
        for(int i=0; i< suppliers.size(); i++) {
            supplierStr.append(suppliers.get(i).getCaption() + "、");
        }
        String suppliersArr = supplierStr.substring(0, supplierStr.lastIndexOf("、")).toString();
        SpannableString ss = new SpannableString(prefix);
        SpannableStringBuilder builder = new SpannableStringBuilder(ss);
        builder.append(suppliersArr);

        String sName = suppliersArr;
        String[] perNames = sName.split("、");

        if(perNames.length > 0){
            for(int i = 0; i < perNames.length; i++) {
                final String name = perNames[i];
                // indexOf finds the first match, so a name that also occurs inside an earlier
                // caption gets its link on the wrong span.
                int start = suppliersArr.indexOf(name) + ss.length();
                int end = start + name.length();

                // Each link passes the whole supplier list and the clicked name to the listener.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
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

        // The suffix is appended after the spans are set, so the offsets above stay valid.
        SpannableStringBuilder suffixStrs = builder.append(suffix);
        return suffixStrs;
    }

    public interface SupplierClickListener {
        public void click(List<MedicineType.Data.List_suppliers> showSupplierData, String name);
    }
}
