/*
 * Shows a bottom dialog with ten checkbox choices plus cancel, insert and delete controls, and
 * reports the user's pick through OnItemSelectListener. Callers chain the setters on the instance
 * from newInstance, then call show(), which uses the stored FragmentManager. When the layout is
 * bound, setupViews wires every control and checks any box whose text equals selectedText. A
 * choice sends the tapped view's content description to onTextSelected, and insert sends the
 * stored position to onPositionSelected; both of these, like delete, close the dialog. Only
 * height, dim and cancelOutside are kept in a saved state.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class MedicineDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {

    public interface OnItemSelectListener {
        void onPositionSelected(int position);

        void onTextSelected(String text);
    }

    @Bind(R.id.iv_del) ImageView iv_del;
    @Bind(R.id.ivInsert) ImageView ivInsert;
    @Bind(R.id.cb1) CheckBox cb1;
    @Bind(R.id.cb2) CheckBox cb2;
    @Bind(R.id.cb3) CheckBox cb3;
    @Bind(R.id.cb4) CheckBox cb4;
    @Bind(R.id.cb5) CheckBox cb5;
    @Bind(R.id.cb6) CheckBox cb6;
    @Bind(R.id.cb7) CheckBox cb7;
    @Bind(R.id.cb8) CheckBox cb8;
    @Bind(R.id.cb9) CheckBox cb9;
    @Bind(R.id.cb10) CheckBox cb10;
    @Bind(R.id.tv_cancle) TextView tvCancle;

    private static final String HEIGHT_KEY = "bottom_height";
    private static final String DIM_KEY = "bottom_dim";
    private static final String CANCEL_OUTSIDE_KEY = "bottom_cancle_outside";

    /**
     * These start from the superclass defaults at construction, and onCreate replaces them with
     * saved values when there are any.
     */
    private int height = super.getBottomHeight();
    private float dim = super.getDimAmount();
    private boolean cancelOutside = super.isCancelOutside();
    public OnItemSelectListener listener;
    private FragmentManager fragmentManager;
    private int position;
    private String selectedText;
    private List<CheckBox> checkBoxes;

    public static MedicineDialogFragment newInstance(FragmentManager fragmentManager) {
        MedicineDialogFragment medicineDialogFragment = new MedicineDialogFragment();
        medicineDialogFragment.setFragmentManager(fragmentManager);
        return medicineDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt(HEIGHT_KEY);
            dim = savedInstanceState.getFloat(DIM_KEY);
            cancelOutside = savedInstanceState.getBoolean(CANCEL_OUTSIDE_KEY);
        }
    }

    /**
     * Binding must come before setupViews, which dereferences the bound fields.
     */
    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_breif;
    }

    /**
     * The three values are written under the same keys that onCreate reads, before super runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(HEIGHT_KEY, height);
        outState.putFloat(DIM_KEY, dim);
        outState.putBoolean(CANCEL_OUTSIDE_KEY, cancelOutside);
        super.onSaveInstanceState(outState);
    }

    private void setupViews() {
        iv_del.setOnClickListener(this);
        ivInsert.setOnClickListener(this);
        // Only the ten choice boxes are listed. tvCancle shares their click listener but is never
        // checked here.
        checkBoxes = new ArrayList<>();

        cb1.setOnClickListener(itemClickListener);
        cb2.setOnClickListener(itemClickListener);
        cb3.setOnClickListener(itemClickListener);
        cb4.setOnClickListener(itemClickListener);
        cb5.setOnClickListener(itemClickListener);
        cb6.setOnClickListener(itemClickListener);
        cb7.setOnClickListener(itemClickListener);
        cb8.setOnClickListener(itemClickListener);
        cb9.setOnClickListener(itemClickListener);
        cb10.setOnClickListener(itemClickListener);
        tvCancle.setOnClickListener(itemClickListener);

        checkBoxes.add(cb1);
        checkBoxes.add(cb2);
        checkBoxes.add(cb3);
        checkBoxes.add(cb4);
        checkBoxes.add(cb5);
        checkBoxes.add(cb6);
        checkBoxes.add(cb7);
        checkBoxes.add(cb8);
        checkBoxes.add(cb9);
        checkBoxes.add(cb10);

        // Check the box whose text matches the current selection
        for (int i = 0; i < checkBoxes.size(); i++) {
            // An empty or null selectedText checks nothing. Boxes are never unchecked here, and if
            // two boxes share the matching text, both are checked.
            if (!TextUtils.isEmpty(selectedText) && selectedText.equals(checkBoxes.get(i).getText().toString())) {
                checkBoxes.get(i).setChecked(true);
            }
        }

    }

    /**
     * Handles the ten boxes and tvCancle alike. The listener receives the content description, not
     * the visible text, and the cast expects it to be a String; a view without one passes null.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = (String) v.getContentDescription();
            if (listener != null) {
                listener.onTextSelected(text) ;
            }
            dismissDialog();
        }
    };

    /**
     * Returns the field that setHeight and the state restore change, in place of the superclass
     * value.
     */
    @Override
    public int getBottomHeight() {
        return height;
    }

    /**
     * Shows the dialog through the manager given to newInstance or setFragmentManager.
     */
    public BottomDialogFragment2 show() {
        show(fragmentManager);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only insert and delete are routed here. Insert reports position, which is 0 unless
        // setPosition was called.
        switch (v.getId()) {
            case R.id.ivInsert:
                if (listener != null) {
                    listener.onPositionSelected(position);
                }
                dismissDialog();
                break;
            case R.id.iv_del:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    public MedicineDialogFragment setListener(OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public MedicineDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public MedicineDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public MedicineDialogFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Read only in setupViews, so it must be set before the layout is bound to affect which box
     * starts checked.
     */
    public MedicineDialogFragment setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        return this;
    }
}
