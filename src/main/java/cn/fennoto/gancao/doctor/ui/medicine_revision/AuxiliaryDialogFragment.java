/*
 * Shows a bottom dialog where the user ticks auxiliary items from three groups and gets the ticked
 * ones back as Prescription objects. Callers create it with newInstance, supply data with setItems
 * and setListener, then call show. When the view is bound, one CheckBox is inflated per item into
 * its group's flow layout, tagged with its Auxiliary, and ticked if it matches an earlier
 * selection. Submit turns every ticked box into a Prescription flagged as auxiliary, hands the
 * list to the listener if it is non-empty, and dismisses. Height, dim and cancel-outside are kept
 * in the saved bundle, but item lists and listener are plain fields that are not saved.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Auxiliary;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class AuxiliaryDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {

    /**
     * Stores the manager so the no-argument show() has one to use.
     */
    public static AuxiliaryDialogFragment newInstance(FragmentManager fragmentManager) {
        AuxiliaryDialogFragment f = new AuxiliaryDialogFragment();
        f.setFragmentManager(fragmentManager);
        return f;
    }

    /**
     * When null, submit still builds the list but only dismisses.
     */
    public OnSelectListener listener;
    /**
     * These three start as the base class defaults and are written to and read from the saved
     * bundle.
     */
    private int bottomHeight;
    private float bottomDim;
    private boolean cancelOutside;
    private FragmentManager fragmentManager;
    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";
    @Bind(R.id.flowSugar)
    MyFlowLayout flowSugar;
    @Bind(R.id.flowWin)
    MyFlowLayout flowWin;
    @Bind(R.id.flowOther)
    MyFlowLayout flowOther;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;

    private List<Auxiliary> sugarItems, winItems, otherItems;
    private List<Prescription> selectedItems;
    private List<Prescription> selectedPrescriptions;
    private List<CheckBox> checkBoxes;


    /**
     * Seeds the settings from the parent's values, so getBottomHeight returns the parent default
     * until setBottomHeight or a restored bundle changes it.
     */
    public AuxiliaryDialogFragment() {
        bottomHeight = super.getBottomHeight();
        bottomDim = super.getDimAmount();
        cancelOutside = super.isCancelOutside();
    }

    /**
     * Returning the local field lets setBottomHeight override the parent's height.
     */
    @Override
    public int getBottomHeight() {
        return bottomHeight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; otherwise the constructor or setter values stay.
        if (savedInstanceState != null) {
            bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
        }
        // Both lists exist only after onCreate, and populateFlows and onClick both use checkBoxes,
        // so the view must be bound after this runs.
        checkBoxes = new ArrayList<>();
        selectedPrescriptions = new ArrayList<>();
    }

    @Override
    public void bindView(View view) {
        // Binding comes first so that setupViews and populateFlows find non-null view fields.
        ButterKnife.bind(this, view);
        setupViews();
        populateFlows();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auxiliary;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, bottomHeight);
        outState.putFloat(KEY_BOTTOM_DIM, bottomDim);
        outState.putBoolean(KEY_BOTTOM_CANCEL_OUTSIDE, cancelOutside);
        super.onSaveInstanceState(outState);
    }

    private void setupViews() {
        tvTittle.setText("选择辅料");
        btnSubmit.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
    }

    /**
     * Each non-null, non-empty group gets one box per item, inflated with attachToRoot false so
     * the flow supplies layout params, then added by hand. The label is the title, two spaces, the
     * price passed through DecimalUtil.formatTwoDecimals, then 元/ and the unit. The box's tag
     * holds the Auxiliary, which markSelected and onClick read back.
     */
    public void populateFlows() {
        if (sugarItems != null && sugarItems.size() > 0) {
            for (int i = 0; i < sugarItems.size(); i++) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.cb, flowSugar, false);
                checkBox.setTag(sugarItems.get(i));
                checkBox.setText(sugarItems.get(i).getTitle() + "  " + DecimalUtil.formatTwoDecimals(Double.valueOf(sugarItems.get(i).getPrice()).doubleValue()) + "元/" + sugarItems.get(i).getUnit());
                checkBoxes.add(checkBox);
                flowSugar.addView(checkBox);
            }
        }
        if (winItems != null && winItems.size() > 0) {
            for (int i = 0; i < winItems.size(); i++) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.cb, flowWin, false);
                checkBox.setTag(winItems.get(i));
                checkBox.setText(winItems.get(i).getTitle() + "  " + DecimalUtil.formatTwoDecimals(Double.valueOf(winItems.get(i).getPrice()).doubleValue()) + "元/" + winItems.get(i).getUnit());
                checkBoxes.add(checkBox);
                flowWin.addView(checkBox);
            }
        }
        if (otherItems != null && otherItems.size() > 0) {
            for (int i = 0; i < otherItems.size(); i++) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.cb, flowOther, false);
                checkBox.setTag(otherItems.get(i));
                checkBox.setText(otherItems.get(i).getTitle() + "  " + DecimalUtil.formatTwoDecimals(Double.valueOf(otherItems.get(i).getPrice()).doubleValue()) + "元/" + otherItems.get(i).getUnit());
                checkBoxes.add(checkBox);
                flowOther.addView(checkBox);
            }
        }
        // Runs only after all three groups exist, so earlier selections in any group can be
        // ticked.
        markSelected();
    }

    /**
     * Compares each box's Auxiliary id with every selected Prescription's I, costing boxes times
     * selections. A match ticks the box and, if K is non-empty, stores K in the content
     * description, where onClick later reads it back. With no selections, nothing is ticked.
     */
    public void markSelected() {
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                Auxiliary auxiliary = (Auxiliary) checkBox.getTag();
                for (int j = 0; j < selectedItems.size(); j++) {
                    if (auxiliary.getId().equals(selectedItems.get(j).getI())) {
                        checkBox.setChecked(true);
                        if (!TextUtils.isEmpty(selectedItems.get(j).getK())) {
                            checkBox.setContentDescription(selectedItems.get(j).getK());
                        }
                    }
                }
            }
        }
    }

    /**
     * Relies on a manager set earlier through newInstance or setFragmentManager.
     */
    public BottomDialogFragment2 show() {
        show(fragmentManager);
        return this;
    }

    public AuxiliaryDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public AuxiliaryDialogFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }


    /**
     * The lists are stored as given and read when the view is bound, so they must be set before
     * show.
     */
    public AuxiliaryDialogFragment setItems(List<Auxiliary> sugarItems, List<Auxiliary> winItems, List<Auxiliary> otherItems, List<Prescription> selectedItems) {
        this.sugarItems = sugarItems;
        this.winItems = winItems;
        this.otherItems = otherItems;
        this.selectedItems = selectedItems;
        return this;
    }

    public AuxiliaryDialogFragment setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Walks every box from all three groups in the order they were added: sugar, win,
                // then other.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    CheckBox checkBox = checkBoxes.get(i);
                    if (checkBox.isChecked()) {
                        Auxiliary auxiliary = (Auxiliary) checkBox.getTag();

                        // Builds an empty Prescription from a blank parcel
                        Parcel parcel = Parcel.obtain();
                        Prescription prescription = Prescription.CREATOR.createFromParcel(parcel);
                        // The parcel goes back to the pool at once, since the new object is filled
                        // only through setters below.
                        parcel.recycle();

                        // Id, title and unit are trimmed; brief and price are copied unchanged.
                        prescription.setI(auxiliary.getId().trim());
                        prescription.setT(auxiliary.getTitle().trim());
                        prescription.setU(auxiliary.getUnit().trim());
                        prescription.setB(auxiliary.getBrief());
                        prescription.setP(auxiliary.getPrice());

                        // The string "1" marks the entry as auxiliary.
                        prescription.setIs_auxiliary("1");

                        // Carries over the K value that markSelected copied from the earlier
                        // selection.
                        if (!TextUtils.isEmpty(checkBox.getContentDescription())) {
                            prescription.setK(checkBox.getContentDescription().toString());
                        }
                        selectedPrescriptions.add(prescription);
                    }
                }
                // With no box ticked, the listener is not called and the dialog just closes.
                if (listener != null && selectedPrescriptions != null && selectedPrescriptions.size() > 0) {
                    listener.onSelected(selectedPrescriptions);
                }
                dismissDialog();
                break;
            // Cancel closes without calling the listener.
            case R.id.rlCancle:
                dismissDialog();
                break;
        }
    }


    /**
     * Receives the list built on submit, which always holds at least one entry when called.
     */
    public interface OnSelectListener {
        void onSelected(List<Prescription> prescriptions);
    }
}
