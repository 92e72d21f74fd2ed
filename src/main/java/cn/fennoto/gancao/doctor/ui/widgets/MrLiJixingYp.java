/*
 * Lets the user pick one of two decoction choices, then one usage option from the list that
 * belongs to that choice, or type a custom one. setData supplies the two option lists and hides
 * any choice the storage disables. Checking a top box rebuilds the option row through showOptions
 * and tells StorageYinpianFragment.handler which choice was made; unchecking the last one hides
 * the row. Option boxes act as a single choice shared with the custom text view, and getfufa and
 * getIsDecList read the result back.
 */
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
import cn.fennoto.gancao.doctor.models.entity.Storage;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.medicine.StorageYinpianFragment;

import java.util.ArrayList;
import java.util.List;

public class MrLiJixingYp extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Placeholder text of the custom entry; getfufa treats it as no entry.
     */
    public static final String OTHER_TEXT = "\u5176\u4ed6";
    public static final String USER_DEFINED = "user-defined";
    private LinearLayout checkBoxContainer;
    private CheckBox daijianCheckBox;
    private List<String> decoctList;
    private Context context;
    private MrLiEditDialog editDialog;
    private LinearLayout ll_fufa;
    private List<CheckBox> mCheckBoxes;
    private List<String> sliceList;
    private TextView userDefineTextView;
    private CheckBox yinpianCheckBox;
    private List<CheckBox> mTopCheckBoxes;

    public MrLiJixingYp(Context context) {
        this(context, null);
    }

    public MrLiJixingYp(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mCheckBoxes = new ArrayList<>();
        this.mTopCheckBoxes = new ArrayList<>();
        initViews();
        initListeners();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(this.context).inflate(
                R.layout.item_jixing_yinpian, this, true);
        this.ll_fufa = (LinearLayout) contentView.findViewById(R.id.ll_fufa);
        this.checkBoxContainer = (LinearLayout) contentView.findViewById(R.id.ll_cb_container);
        // yinpianCheckBox is the view with id jixing_daijian and daijianCheckBox is the one with
        // jixing_budaijian; the handler codes and getIsDecList follow the field names.
        this.yinpianCheckBox = (CheckBox) contentView.findViewById(R.id.jixing_daijian);
        this.daijianCheckBox = (CheckBox) contentView.findViewById(R.id.jixing_budaijian);
        // mTopCheckBoxes holds only the two top-level choices; uncheckAll and updateVisibility rely
        // on it containing exactly these.
        this.mTopCheckBoxes.add(this.yinpianCheckBox);
        this.mTopCheckBoxes.add(this.daijianCheckBox);
    }

    private void initListeners() {
        // The option row stays hidden until a top box is checked.
        this.ll_fufa.setVisibility(View.GONE);
        this.yinpianCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // showOptions unchecks both boxes and rechecks this one; CompoundButton does
                    // not call this listener again while it runs.
                    MrLiJixingYp.this.showOptions(MrLiJixingYp.this.decoctList, buttonView);
                    if (StorageYinpianFragment.handler != null) {
                        // Sends code 1 for this choice and 0 for the other, the same codes
                        // getIsDecList returns and restoreSelectedDecoction reads.
                        StorageYinpianFragment.handler.sendEmptyMessage(1);
                    }
                    return;
                }
                // Unchecking hides the option row only when the other top box is also unchecked.
                MrLiJixingYp.this.updateVisibility();
            }
        });
        this.daijianCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MrLiJixingYp.this.showOptions(MrLiJixingYp.this.sliceList, buttonView);
                    if (StorageYinpianFragment.handler != null) {
                        StorageYinpianFragment.handler.sendEmptyMessage(0);
                    }
                    return;
                }
                MrLiJixingYp.this.updateVisibility();
            }
        });
    }

    public void setData(ChooseStorage.Data.Storage_list mData) {
        this.decoctList = mData.getStorage().getRecipe_usage_pieces().getDecoct();
        this.sliceList = mData.getStorage().getRecipe_usage_pieces().getSlice();
        Storage.Is_decoction_pieces.A0 decoctionOptionFirst = mData.getStorage().getIs_decoction_pieces().getA0();
        Storage.Is_decoction_pieces.A1 decoctionOptionSecond = mData.getStorage().getIs_decoction_pieces().getA1();
        // A0 controls daijianCheckBox and A1 controls yinpianCheckBox; an enable of 0 hides the
        // box and any other value shows it. Both lists must be set here before either box is
        // checked, since checking one iterates its list.
        if (decoctionOptionFirst.getEnable() == 0) {
            this.daijianCheckBox.setVisibility(View.GONE);
        } else {
            this.daijianCheckBox.setVisibility(View.VISIBLE);
        }
        if (decoctionOptionSecond.getEnable() == 0) {
            this.yinpianCheckBox.setVisibility(View.GONE);
        } else {
            this.yinpianCheckBox.setVisibility(View.VISIBLE);
        }
    }

    public void showOptions(List<String> fufaList, CompoundButton buttonView) {
        uncheckAll(this.mTopCheckBoxes);
        buttonView.setChecked(true);
        // Rebuilds the option views and the list of option boxes.
        this.checkBoxContainer.removeAllViews();
        this.mCheckBoxes.clear();
        // Must follow the unchecking, because unchecking the other top box runs its listener,
        // whose updateVisibility sees neither box checked and hides ll_fufa.
        this.ll_fufa.setVisibility(View.VISIBLE);
        CheckBox checkBox;
        for (int i = 0; i < fufaList.size(); i++) {
            // Example: for the options [A, user-defined, B] the row gets box A, the custom text
            // view and box B, while mCheckBoxes holds only A and B.
            if (USER_DEFINED.equals(fufaList.get(i))) {
                this.userDefineTextView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.tv,
                        this.checkBoxContainer, false);
                this.userDefineTextView.setText(OTHER_TEXT);
                this.userDefineTextView.setOnClickListener(this);
                this.checkBoxContainer.addView(this.userDefineTextView);
            } else {
                checkBox = (CheckBox) LayoutInflater.from(this.context).inflate(R.layout.cb_yao,
                        this.checkBoxContainer, false);
                checkBox.setText(fufaList.get(i));
                checkBox.setTag(fufaList.get(i));
                checkBox.setOnCheckedChangeListener(this);
                this.checkBoxContainer.addView(checkBox);
                this.mCheckBoxes.add(checkBox);
            }
        }
    }

    /**
     * setChecked fires a box's listener only when its state actually changes.
     */
    private void uncheckAll(List<CheckBox> checkBoxes) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Resets every option box, and the custom text view to unselected with its placeholder; this
     * runs whenever any option box changes state.
     */
    private void clearSelection() {
        for (int i = 0; i < this.mCheckBoxes.size(); i++) {
            this.mCheckBoxes.get(i).setChecked(false);
        }
        if (this.userDefineTextView != null) {
            setOthersIsSelected(false);
            this.userDefineTextView.setText(OTHER_TEXT);
        }
    }

    /**
     * Hides the option row only when no top box is checked; the option boxes in it keep their
     * state.
     */
    public void updateVisibility() {
        for (CheckBox checkBox : this.mTopCheckBoxes) {
            if (checkBox.isChecked()) {
                return;
            }
        }
        this.ll_fufa.setVisibility(View.GONE);
    }

    /**
     * Makes the option boxes single-choice. Any change clears every box and the custom entry, then
     * rechecks the box that was just checked, so checking B after A leaves only B checked;
     * unchecking a box leaves nothing selected.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        clearSelection();
        if (isChecked) {
            buttonView.setChecked(isChecked);
        }
    }

    private void showEditDialog() {
        this.editDialog = new MrLiEditDialog.Builder(this.context).setTitle("\u670d\u6cd5").build().show();
        this.editDialog.setCallback(new MrLiEditDialog.EditDialogCallback() {
            public void onConfirm(String content) {
                // An empty entry keeps the dialog open with a hint and changes nothing.
                if (TextUtils.isEmpty(content)) {
                    MrLiJixingYp.this.editDialog.showHint("\u8bf7\u8f93\u5165\u670d\u6cd5");
                    return;
                }
                // Unchecking the boxes runs onCheckedChanged, whose clearSelection resets the
                // custom text, so the entered text must be set after this step.
                MrLiJixingYp.this.uncheckAll(MrLiJixingYp.this.mCheckBoxes);
                MrLiJixingYp.this.setOthersIsSelected(true);
                MrLiJixingYp.this.userDefineTextView.setText(content);
                MrLiJixingYp.this.editDialog.dismiss();
            }

            public void onCancel() {
            }
        });
    }

    public void setOthersIsSelected(boolean isSelected) {
        if (this.userDefineTextView == null) {
            return;
        }
        if (isSelected) {
            this.userDefineTextView.setTextColor(Color.parseColor("#7C4527"));
            this.userDefineTextView.setBackgroundResource(R.drawable.tv_bg_checked);
            return;
        }
        this.userDefineTextView.setTextColor(Color.parseColor("#666666"));
        this.userDefineTextView.setBackgroundResource(R.drawable.tv_bg);
    }

    /**
     * Only the custom text view registers this listener, so any click opens the edit dialog.
     */
    public void onClick(View v) {
        showEditDialog();
    }

    /**
     * Returns the text of the checked option box. With none checked it returns the custom text
     * unless that still reads OTHER_TEXT, and an empty string when there is no custom view.
     * Example: options A and B with B checked give "B"; none checked with custom text "x" gives
     * "x".
     */
    public String getfufa() {
        String str = "";
        boolean showOthers = false;
        for (int i = 0; i < this.mCheckBoxes.size(); i++) {
            CheckBox checkBox = this.mCheckBoxes.get(i);
            if (checkBox.isChecked()) {
                showOthers = true;
                str = (String) checkBox.getText();
            }
        }
        if (!showOthers) {
            if (this.userDefineTextView == null) {
                return "";
            }
            if (OTHER_TEXT.equals(this.userDefineTextView.getText().toString().trim())) {
                str = "";
            } else {
                str = this.userDefineTextView.getText().toString();
            }
        }
        return str;
    }

    public void reset() {
    }

    /** True while neither decoction choice (yinpian / daijian) is checked. */
    public boolean isDecoctionMethodEmpty() {
        return !yinpianCheckBox.isChecked() && !daijianCheckBox.isChecked();
    }
    /**
     * Yinpian wins if both are checked; with neither checked the result is "0,1", naming both
     * codes.
     */
    public String getIsDecList() {
        if (yinpianCheckBox.isChecked()) {
            return "1";
        } else if (daijianCheckBox.isChecked()) {
            return "0";
        } else {
            return "0,1";
        }
    }

    public boolean restoreSelectedDecoction() {
        // Checking a box here runs its listener as a tap would, so setData must have run first.
        // Any cached value other than "1" or "0" restores nothing and returns false.
        String list = RecipeCache.getIsDecoctionList(context);
        if ("1".equals(list)) {
            yinpianCheckBox.setChecked(true);
            return true;
        } else if ("0".equals(list)) {
            daijianCheckBox.setChecked(true);
            return true;
        }
        return false;
    }

    /**
     * Same result as isDecoctionMethodEmpty.
     */
    public boolean isNoneChecked(){
       return (!daijianCheckBox.isChecked())&&(!yinpianCheckBox.isChecked());
    }

    /** Older name of restoreSelectedDecoction. */
    public boolean hasSelection() {
        return restoreSelectedDecoction();
    }

    /** Older name of updateVisibility. */
    public void refresh() {
        updateVisibility();
    }
}
