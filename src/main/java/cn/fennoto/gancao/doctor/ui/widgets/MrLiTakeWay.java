package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage method selector widget.
 * Dynamically creates checkboxes for each option
 * with an optional custom text input.
 *
 * <p>Extends {@link RelativeLayout} and implements
 * {@link View.OnClickListener} for the "other" option trigger and
 * {@link CompoundButton.OnCheckedChangeListener} for single-selection enforcement.</p>
 */
public class MrLiTakeWay extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /** Flag identifying the custom input option in the options list. */
    public static final String USER_DEFINED = "user-defined";
    /** List of available options from the data model. */
    private List<String> granules;
    /** TextView for the custom other option. */
    private TextView othersView;
    /** Current edit dialog instance. */
    private MrLiEditDialog editDialog;
    private Context context;
    /** Container for dynamically created checkbox/textview items. */
    private LinearLayout container;
    /** List of checkbox views for each predefined option. */
    private List<CheckBox> checkBoxes;

    public MrLiTakeWay(Context context) {
        super(context);
    }

    public MrLiTakeWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.item_take_way, this, true);
        container = (LinearLayout) contentView.findViewById(R.id.ll_cb_container);
    }

    /**
     * Sets the data model and triggers option rendering.
     *
     * @param data the storage data containing granule list
     */
    public void setData(ChooseStorage.Data.Storage_list data) {
        // Replaces the option list with each call. Views are rebuilt only when the list is
        // non-null and non-empty, so an empty list leaves the old views in place.
        granules = data.getStorage().getRecipe_usage_granule().getGranule();
        if (granules != null && granules.size() > 0) renderOptions();
    }

    /** Renders the options as checkboxes plus an "other" TextView. */
    public void renderOptions() {
        container.setVisibility(VISIBLE);
        // removeAllViews clears the container and checkBoxes is cleared with it, so only the
        // current boxes are scanned by clearSelection and getFufa.
        container.removeAllViews();
        checkBoxes.clear();
        for (int i = 0; i < granules.size(); i++) {
            // Only the exact "user-defined" entry becomes the "其他" TextView. Every other string
            // becomes a checkbox labelled with that string.
            if (USER_DEFINED.equals(granules.get(i))) {
                othersView = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, container, false);
                othersView.setText("其他");
                othersView.setOnClickListener(this);
                container.addView(othersView);
            } else {
                CheckBox check = (CheckBox) LayoutInflater.from(context).inflate(R.layout.cb, container, false);
                check.setText(granules.get(i));
                check.setTag(granules.get(i));
                check.setOnCheckedChangeListener(this);
                container.addView(check);
                checkBoxes.add(check);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any check change also resets "other" to its default label and style. Picking a preset
        // therefore drops previously entered custom text.
        clearSelection();
        // Re-checks the tapped box after clearSelection unchecked it. The nested unchecked
        // callbacks only clear again, so the recursion ends.
        if (isChecked) buttonView.setChecked(isChecked);
    }

    /** Resets all selection states and restores the "other" label. */
    private void clearSelection() {
        for (int i = 0; i < checkBoxes.size(); i++) checkBoxes.get(i).setChecked(false);
        if (othersView != null) {
            setOthersIsSelected(false);
            othersView.setText("其他");
        }
    }

    /**
     * Gets the current usage method selection.
     *
     * @return selected option, or from "other" input, or empty string
     */
    public String getFufa() {
        String isSelect = "";
        boolean isChecked = false;
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox cb = checkBoxes.get(i);
            if (cb.isChecked()) {
                isSelect = (String) cb.getText();
                isChecked = true;
            }
        }
        if (!isChecked) {
            if (othersView == null) {
                isSelect = "";
            } else {
                // Unlike getTime in the time selector, custom text is returned untrimmed here.
                // Only the default-label comparison uses the trimmed text.
                isSelect = ("其他".equals(othersView.getText().toString().trim()) ? "" : othersView.getText().toString());
            }

        }
        return isSelect;
    }

    @Override
    public void onClick(View v) {
        showInputDialog();
    }

    /** Shows an input dialog for a custom value. */
    private void showInputDialog() {
        editDialog = new MrLiEditDialog
                .Builder(context)
                .setTitle("服法")
                .build()
                .show();
        editDialog.setCallback(new MrLiEditDialog.EditDialogCallback() {
            @Override
            public void onConfirm(String message) {
                if (!TextUtils.isEmpty(message)) {
                    // Only the checkboxes are cleared. Their listener also resets the "other"
                    // label, and the lines below overwrite that reset.
                    uncheckAll(checkBoxes);
                    setOthersIsSelected(true);
                    othersView.setText(message);
                    editDialog.dismiss();
                } else {
                    editDialog.showHint("请输入服法");
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Unchecks all provided checkboxes.
     *
     * @param boxes checkboxes to uncheck
     */
    private void uncheckAll(List<CheckBox> boxes) {
        for (CheckBox check : boxes) check.setChecked(false);
    }

    /**
     * Sets the visual state of the "other" option.
     *
     * @param selected true to highlight, false to use default
     */
    public void setOthersIsSelected(boolean selected) {
        if (othersView == null) return;
        if (selected) {
            othersView.setTextColor(Color.parseColor("#7C4527"));
            othersView.setBackgroundResource(R.drawable.tv_bg_checked);
        } else {
            othersView.setTextColor(Color.parseColor("#666666"));
            othersView.setBackgroundResource(R.drawable.tv_bg);
        }
    }

    /** Does nothing. */
    public void refresh() {
    }
}
