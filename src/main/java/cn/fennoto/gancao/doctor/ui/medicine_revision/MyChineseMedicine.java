/*
 * Lists prescription items as rows inside llContainer, inflating one item_chinese_medicine_display
 * view for each Prescription passed to setData. Rows are appended to whatever the container
 * already holds, and nothing here removes them.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

import java.util.List;

public class MyChineseMedicine extends RelativeLayout {
    private Context context;

    @Bind(R.id.llContainer)
    LinearLayout llContainer;


    public MyChineseMedicine(Context context) {
        this(context, null);
    }

    public MyChineseMedicine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.my_medicine, this, true);
        ButterKnife.bind(this, view);

    }

    public void setData(List<Prescription> medicines) {
        // A null or empty list adds nothing.
        if (null != medicines && medicines.size() > 0) {
            int size = medicines.size();
            for (int i = 0; i < size; i++) {
                addMedicineView(medicines.get(i));
            }
        }
    }

    private void addMedicineView(Prescription medicine) {
        try {
            // The row is inflated without a parent, so it gets default layout params when
            // llContainer.addView adds it.
            View medicineView = LayoutInflater.from(context).inflate(R.layout.item_chinese_medicine_display, null);
            TextView tvTittle = (TextView) medicineView.findViewById(R.id.tv_tittle);
            TextView tv_format = (TextView) medicineView.findViewById(R.id.tv_format);
            TextView tv_origin = (TextView) medicineView.findViewById(R.id.tv_origin);
            TextView tv_brief = (TextView) medicineView.findViewById(R.id.tv_brief);
            TextView tv_price = (TextView) medicineView.findViewById(R.id.tv_price);
            tvTittle.setText(medicine.getT());
            tvTittle.setText(medicine.getT());
            tv_origin.setText(medicine.getO());
            tv_brief.setText(medicine.getB());
            // Shows the product of the two parsed strings with "元" appended, so "2.5" and "10"
            // give "25.0元". If either string is empty, the price view keeps its layout text.
            if (!TextUtils.isEmpty(medicine.getP()) && !TextUtils.isEmpty(medicine.getK())) {
                tv_price.setText(Float.parseFloat(medicine.getP()) * Float.parseFloat(medicine.getK()) + "元");
            }

            tv_format.setText(medicine.getF() + "/" + medicine.getU());
            llContainer.addView(medicineView);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }
}
