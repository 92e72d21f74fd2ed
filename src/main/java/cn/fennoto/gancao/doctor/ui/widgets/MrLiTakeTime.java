package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Time usage selector widget.
 * Provides predefined options (after/before meals,
 * empty stomach, bedtime, wake-up) and a custom "other" option.
 *
 * <p>{@link #restoreSelection()} restores the saved selection from cache,
 * {@link #getTime()} returns the current selection text.</p>
 */
public class MrLiTakeTime extends RelativeLayout implements MrLiEditDialog.EditDialogCallback {
    /** Label identifying the custom input option. */
    public static final String OTHER_LABEL = "其他";

    /** Current edit dialog instance. */
    private MrLiEditDialog editDialog;

    /** Available time-of-day options. */
    private String[] options = {"饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", OTHER_LABEL};

    /** TextView for the custom other option. */
    private TextView othersView;

    /** List of checkbox views for each predefined option. */
    private List<CheckBox> checkBoxes;

    private Context context;

    /**
     * Listener that enforces single selection among checkboxes.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Clearing every box first leaves at most one checked. The setChecked(false) calls
            // re-enter this listener with isChecked false and only clear again, so the recursion
            // ends.
            uncheckAll();
            // Re-checks the box the user tapped after uncheckAll cleared it. The re-entrant call
            // clears and re-checks it once more, which ends in the same state.
            if (isChecked) buttonView.setChecked(true);
        }
    };

    public MrLiTakeTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        // Inflating with attachToRoot true makes this view the parent, so the flow layout lookup
        // below searches the inflated content.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.item_take_time, this, true);
        MyFlowLayout flowLayout = (MyFlowLayout) contentView.findViewById(R.id.flowLayout);
        populateOptions(flowLayout);
    }

    /**
     * Populates the flow layout with time-of-day option checkboxes
     * and an "other" TextView.
     *
     * @param flowLayout flow container for options
     */
    public void populateOptions(MyFlowLayout flowLayout) {
        for (int i = 0; i < options.length; i++) {
            // The "other" entry becomes a plain TextView that opens a dialog, not a checkbox. So
            // checkBoxes holds only the predefined options, five of the six.
            if (OTHER_LABEL.equals(options[i])) {
                othersView = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, flowLayout, false);
                othersView.setText(OTHER_LABEL);
                othersView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInputDialog();
                    }
                });
                flowLayout.addView(othersView);
            } else {
                CheckBox check = (CheckBox) LayoutInflater.from(context).inflate(R.layout.cb_yao, flowLayout, false);
                check.setText(options[i]);
                check.setOnCheckedChangeListener(checkListener);
                flowLayout.addView(check);
                checkBoxes.add(check);
            }
        }
    }

    private void showInputDialog() {
        editDialog = new MrLiEditDialog
                .Builder(context)
                .setTitle("请输入服用时间")
                .build()
                .show();
        // The callback is set after show(), so the dialog is already visible when this widget
        // starts receiving onConfirm.
        editDialog.setCallback(this);
    }

    /**
     * Toggles the visual state of the "other" option.
     *
     * @param selected true to highlight, false to use default style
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

    /** Unchecks all predefined option checkboxes. */
    public void uncheckAll() {
        for (CheckBox check : checkBoxes) check.setChecked(false);
    }

    /**
     * Gets the current time-of-day selection text.
     *
     * @return selection text, or empty string if "other" unselected
     */
    public String getTime() {
        boolean checked = false;
        String time = "";
        for (CheckBox check : checkBoxes) {
            if (check.isChecked()) {
                // If several boxes were checked, the last one in list order would win. The
                // single-selection listener normally keeps this to one.
                time = (String) check.getText();
                checked = true;
            }
        }
        // With no box checked, the "other" text is returned unless it still reads the default
        // label. So an untouched widget yields "", not "其他".
        return checked ? time :
                (OTHER_LABEL.equals(othersView.getText().toString().trim()) ? "" : othersView.getText().toString().trim());
    }

    @Override
    public void onConfirm(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Clears the predefined boxes so the custom text becomes the only selection. An empty
            // entry keeps the dialog open and shows a tip instead.
            uncheckAll();
            setOthersIsSelected(true);
            othersView.setText(message);
            editDialog.dismiss();
        } else {
            editDialog.showHint("请输入服用时间");
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Restores a previously cached time-of-day selection,
     * matching it against predefined options or falling back to "other".
     */
    public void restoreSelection() {
        String s = RecipeCache.getUsageTime(context);
        if (!TextUtils.isEmpty(s)) {
            for (CheckBox cb : checkBoxes) {
                // The cached value is compared with the trimmed checkbox text. An exact match
                // re-checks that box through the single-selection listener.
                if (s.equals(cb.getText().toString().trim())) {
                    cb.setChecked(true);
                    return;
                }
            }
            // No predefined match found, set as custom value
            othersView.setText(s);
            setOthersIsSelected(true);
        }
    }

    /** Older name of restoreSelection. */
    public void init() {
        restoreSelection();
    }
}
