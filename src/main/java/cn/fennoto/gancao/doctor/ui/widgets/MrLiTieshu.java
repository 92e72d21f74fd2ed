package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.adapter.TimesAdapter;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget for displaying and selecting the "帖数" count.
 * Renders preset options (1帖/2帖/3帖 or 5帖/7帖/14帖)
 * plus a custom "other" option with a roller dialog picker for selecting 1-30帖.
 *
 * <p>A custom attribute value of 1 selects the 5帖/7帖/14帖 presets,
 * any other value the 1帖/2帖/3帖 presets.</p>
 */
public class MrLiTieshu extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    /** Label identifying the custom input option. */
    public static final String OTHER_LABEL = "其他";

    /** TextView for the custom other option. */
    private TextView othersView;
    /** List of checkbox views for each predefined preset option. */
    private List<CheckBox> checkBoxes;
    /** Preset option labels (e.g., [1帖, 2帖, 3帖]). */
    private String[] options;
    /** Dynamic list of options for the roller picker (1帖..30帖). */
    private List<String> labels;
    private Context context;
    /** Container for dynamically created checkbox/textview items. */
    private LinearLayout container;
    /** Listener for tieshu selection events. */
    private OnTieshuClickListener listener;

    /**
     * Sets the tieshu click listener.
     *
     * @param l listener callback
     */
    public void setOnTieshuOnclickListenter(OnTieshuClickListener l) {
        this.listener = l;
    }

    public MrLiTieshu(Context context) {
        this(context, null);
    }

    public MrLiTieshu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        labels = new ArrayList<>();
        TypedArray array = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MrLiTieshu);
        // Only index 0 of the styleable is handled. If the attribute is absent, the 1/2/3 presets
        // are used.
        this.options = new String[]{"1帖", "2帖", "3帖"};
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 0:
                    // The value 1 selects the 5/7/14 presets. Any other value, including the -1
                    // default, selects the 1/2/3 presets.
                    if (array.getInt(attr, -1) == 1) {
                        this.options = new String[]{"5帖", "7帖", "14帖"};
                    } else {
                        this.options = new String[]{"1帖", "2帖", "3帖"};
                    }
                    break;
            }
        }
        array.recycle();
        initViews();
    }

    /** Initializes view hierarchy: creates preset option checkboxes and "other" TextView. */
    private void initViews() {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.item_tieshu_detail, this, true);
        container = (LinearLayout) contentView.findViewById(R.id.ll_cb_container);
        for (int i = 0; i < options.length; i++) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.cb_yao, container, false);
            checkBox.setOnCheckedChangeListener(this);
            checkBox.setText(options[i]);
            container.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        othersView = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, container, false);
        othersView.setText(OTHER_LABEL);
        othersView .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
        container.addView(othersView);
    }

    /**
     * Restores a previously cached tieshu selection,
     * matching it against preset options or falling back to "other".
     *
     * @return true if a selection was restored, false otherwise
     */
    public boolean restoreSelection() {
        String amount = RecipeCache.getAmount(context);
        if (!TextUtils.isEmpty(amount)) {
            for (CheckBox cb : checkBoxes) {
                // The cache stores the bare number, so "帖" is stripped before comparing. For
                // example, the cached "7" matches the "7帖" preset.
                if (cb.getText().toString().replace("帖", "").equals(amount)) {
                    cb.setChecked(true);
                    return true;
                }
            }
            // No preset match found, set as custom value
            othersView.setText(RecipeCache.getAmount(context) + "帖");
            setOthersIsSelected(true);
            return true;
        }
        return false;
    }

    /** Shows a roller dialog with options 1帖-30帖 for custom selection. */
    public void showPicker() {
        labels.clear();
        // The list is rebuilt on each open so the positions always map to 1帖..30帖. For example,
        // position 0 gives "1帖".
        for (int i = 1; i <= 30; i++) labels.add(i + "帖");
        TimesAdapter adapter = new TimesAdapter(context, labels);
        // The cast requires this widget's context to be an Activity. Any other context throws
        // ClassCastException here.
        RollerDialog dialog = new RollerDialog((Activity) context, adapter);
        dialog.setItemListener(new RollerDialog.ItemClickListener() {
            @Override
            public void onItemClick2(int position) {
                // Clears the presets first. Their listener resets "other" and calls
                // onOptionChecked with false before the picked value is shown.
                clearSelection();
                String option = labels.get(position);
                othersView.setText(option);
                setOthersIsSelected(true);
                if (listener != null) {
                    // The listener receives only the digits. For example, "14帖" is passed as "14".
                    listener.onTieshuSelected(TextHelper.extractDigits(option));
                }
            }
        });
        dialog.build().setTitle("帖数").show();
    }

    /** Clears preset option selection and restores the "other" label. */
    private void clearSelection() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
        setOthersIsSelected(false);
        othersView.setText(OTHER_LABEL);
    }

    /**
     * Sets the visual state of the "other" option.
     *
     * @param selected true to highlight, false to use default
     */
    public void setOthersIsSelected(boolean selected) {
        if (selected) {
            othersView.setTextColor(Color.parseColor("#7C4527"));
            othersView.setBackgroundResource(R.drawable.tv_bg_checked);
        } else {
            othersView.setTextColor(Color.parseColor("#666666"));
            othersView.setBackgroundResource(R.drawable.tv_bg);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        clearSelection();
        if (isChecked) buttonView.setChecked(true);
        // This fires for every check change, including the unchecked calls made during
        // clearSelection. Listeners must expect isChecked false several times per tap.
        if (listener != null) listener.onOptionChecked(buttonView, isChecked);
    }

    /** Interface for tieshu selection events. */
    public static interface OnTieshuClickListener {
        /** Called when a tieshu value is selected via the custom picker. */
        void onTieshuSelected(String count);

        /** Called when a preset option checkbox is toggled. */
        public void onOptionChecked(CompoundButton checkBox, boolean isChecked);
    }

    /**
     * Checks if no tieshu option is selected (neither preset nor custom).
     *
     * @return true if nothing is selected/entered
     */
    public boolean isNoneSelected() {
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) return false;
        }
        // When no preset is checked, only the default "其他" label counts as none selected. Any
        // picked or restored value counts as selected.
        if (OTHER_LABEL.equals(othersView.getText().toString())) return true;
        return false;
    }

    /**
     * Gets the current tieshu count from the selected option or custom input.
     *
     * @return the extracted digit string, or empty if nothing is selected
     */
    public String getTieshu() {
        boolean isChecked = false;
        String isSelect = "";
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                isSelect = TextHelper.extractDigits(cb.getText().toString().trim());
                isChecked = true;
            }
        }
        // Returns the digits of the checked preset, or of the custom text, or "" when "other"
        // still shows its label.
        return isChecked ? isSelect :
                (OTHER_LABEL.equals(othersView.getText().toString().trim())
                        ? "" : TextHelper.extractDigits(othersView.getText().toString().trim()));
    }

    /** Older name of isNoneSelected. */
    public boolean isNoneChecked() {
        return isNoneSelected();
    }

    /** Older name of restoreSelection: true when a cached tieshu was restored. */
    public boolean hasTieshu() {
        return restoreSelection();
    }
}
