/*
 * A custom RelativeLayout that inflates R.layout.my_medicine into itself and shows a list of
 * Prescription items two per row inside llContainer. setData ignores null or empty lists.
 * renderPrescriptions clears the container and pairs items by index. addPrescriptionRow inflates
 * one item_herbs_preview row per pair and appends it. Each non-empty setData call replaces all
 * earlier rows.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

import java.util.List;

public class MyMedicine extends RelativeLayout {
    private Context context;

    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    public MyMedicine(Context context) {
        this(context, null);
    }

    public MyMedicine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching with this as root makes the inflated layout a child of this view, so
        // ButterKnife.bind can find llContainer in it; llContainer stays unset until then.
        View view = LayoutInflater.from(this.context).inflate(R.layout.my_medicine, this, true);
        ButterKnife.bind(this, view);
    }


    /**
     * Null or empty input is ignored, so rows from a previous call stay visible.
     */
    public void setData(List<Prescription> prescriptions) {

        if (null != prescriptions && prescriptions.size() > 0) {
            renderPrescriptions(prescriptions);
        }
    }

    private void renderPrescriptions(List<Prescription> prescriptions) {
        if (null != prescriptions || prescriptions.size() > 0) {
            llContainer.removeAllViews();
            // Two prescriptions per row; the last row may hold only one
            int maxMedicineRow = (prescriptions.size() - 1) / 2;
            // With 5 items the last row index is (5-1)/2 = 2, so rows 0, 1 and 2 hold items 0-1,
            // 2-3 and 4; with 4 items it is 1.
            for (int i = 0; i <= maxMedicineRow; i++) {
                Prescription prescription1, prescription2;
                prescription1 = prescriptions.get(i * 2);
                // The second index exists only for full pairs; otherwise the second slot of the
                // row keeps the layout's own text.
                if (i * 2 + 1 < prescriptions.size()) {
                    prescription2 = prescriptions.get(i * 2 + 1);
                    addPrescriptionRow(prescription1, prescription2);
                } else {
                    addPrescriptionRow(prescription1, null);
                }
            }
        }
    }

    private void addPrescriptionRow(Prescription prescription1, Prescription prescription2) {
        // Inflated with no parent, so the row's root layout attributes are not applied and addView
        // gives it llContainer's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_herbs_preview, null);

        if (null != prescription1) {
            TextView tvName1 = (TextView) view.findViewById(R.id.name1);
            TextView tvK1 = (TextView) view.findViewById(R.id.k1);
            TextView tvNote1 = (TextView) view.findViewById(R.id.note1);

            String tvname = prescription1.getT();
            // Texts over five chars become the first three, "..." and the last two, e.g. "abcdefg"
            // becomes "abc...fg", always eight chars.
            if (tvname.length() > 5) {
                tvname = tvname.substring(0, 3) + "..." + tvname.substring(tvname.length() - 2, tvname.length());
            }
            tvName1.setText(tvname + ":");
            // getK() and getU() are joined as strings with no separator.
            tvK1.setText(prescription1.getK() + prescription1.getU());
            Log.d("devlog", prescription1.getI() + "***********" + RecipeCache.getIsDecoctionList(context));
            tvNote1.setText(prescription1.getB());
        }

        // The second slot fills the name2, k2 and note2 views with the same shortening rule.
        if (null != prescription2) {
            TextView tvName1 = (TextView) view.findViewById(R.id.name2);
            TextView tvK1 = (TextView) view.findViewById(R.id.k2);
            TextView tvNote1 = (TextView) view.findViewById(R.id.note2);
            String tvname = prescription2.getT();
            if (tvname.length() > 5) {
                tvname = tvname.substring(0, 3) + "..." + tvname.substring(tvname.length() - 2, tvname.length());
            }
            tvName1.setText(tvname + ":");
            tvK1.setText(prescription2.getK() + prescription2.getU());
            Log.d("devlog2", prescription2.getI() + "***********" + RecipeCache.getIsDecoctionList(context));
            tvNote1.setText(prescription2.getB());
        }

        // Rows are appended after those already present, so they follow list order.
        llContainer.addView(view);

    }


}
