/*
 * Drop-down popup that offers ways to start a prescription. The constructor inflates the layout,
 * adjusts the entries from a MainActivity flag and from user preferences, and binds clicks through
 * the generated view binder. showBlurred dims and blurs the activity window before showing the
 * popup below an anchor, and dismiss removes that blur. Each click records in creamSelected
 * whether the cream entry was chosen, calls the listener, then closes the popup.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import jp.wasabeef.blurry.Blurry;

public class DialogPrescription extends PopupWindow {

    public static boolean enabled;

    /**
     * Read after onMedicineSelected to tell the cream entry apart from the plain medicine entry,
     * because both use that callback.
     */
    public static boolean creamSelected;


    private Activity activity;
    private View contentView;

    private PrescriptionListener listener;

    public interface PrescriptionListener {

        void onMedicineSelected();

        void onManageSelected();

        void onPhotoSelected();

        void onDraftSelected();

    }

    public DialogPrescription(Activity activity, PrescriptionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener=listener;

        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_prescription, null, false);

        // When the flag is on, shows the cream icon and relabels the cream entry.
        if(MainActivity.cream2018Enabled){
            contentView.findViewById(R.id.ivCream).setVisibility(View.VISIBLE);
            ((TextView)contentView.findViewById(R.id.tvCream)).setText("开膏方");
        }

        setContentView(contentView);

        LinearLayout layPhoto = (LinearLayout) contentView.findViewById(R.id.layPhoto);
        TextView tvNew = (TextView) contentView.findViewById(R.id.tvNew);
        // prefsName is static, so it is set before the two reads to select the "user" store.
        UserPrefs.prefsName = "user";
        String recipe = (String) UserPrefs.getValue(activity, "recipe","0");
        String draft = (String) UserPrefs.getValue(activity, "draft","0");
        // A missing value defaults to "0", which hides the photo entry and shows tvNew.
        if("1".equals(recipe)){
            layPhoto.setVisibility(View.VISIBLE);
        }else {
            layPhoto.setVisibility(View.GONE);
        }
        if("1".equals(draft)){
            tvNew.setVisibility(View.GONE);
        }else {
            tvNew.setVisibility(View.VISIBLE);
        }

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Uses DialogPrescription$$ViewBinder, so every id in the onClick annotation must exist in
        // dialog_prescription.
        ButterKnife.bind(this, contentView);
        // A non-null background combined with outside touch lets a tap outside the popup dismiss
        // it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showBlurred(View anchor) {
        // A blur failure is only logged, and the popup is still shown.
        try {
            final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            Blurry.with(activity)
                    .color(Color.argb(80, 0, 0, 0))
                    .onto(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        Blurry.delete(root);
        super.dismiss();
    }

    @OnClick({R.id.layChinese_medicine, R.id.layPhoto, R.id.layManage,R.id.layRoot,R.id.layCream,R.id.laydraft})
    public void onClick(View view) {
        // Reset on every click so an earlier cream choice does not carry over into a plain
        // medicine choice.
        creamSelected = false;
        switch (view.getId()) {
            case R.id.layChinese_medicine:
                listener.onMedicineSelected();
                break;
            case R.id.layPhoto:
                App.getInstance().sendCodeAndAttrs("049", "");
                listener.onPhotoSelected();
                break;


            case R.id.layCream:
                creamSelected = true;
                listener.onMedicineSelected();
                break;
            case R.id.layManage:
                listener.onManageSelected();
                break;
            case R.id.laydraft:
                listener.onDraftSelected();
                break;
        }
        // layRoot has no case, so tapping it only closes the popup.
        dismiss();
    }
}
