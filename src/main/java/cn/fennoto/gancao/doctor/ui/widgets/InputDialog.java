/*
 * Bottom dialog that lets the user pick one string from a list. newInstance puts the options, a
 * title and a button label into the arguments. onCreateDialog turns each option into a radio
 * button and preselects the first. On confirm it closes and passes the checked button's text to
 * the OnSelectListener. The window itself is built through showAtBottom from BaseDialogFragment.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.ArrayList;

public class InputDialog extends BaseDialogFragment {
    public interface OnSelectListener{
        void onSelected(String selectStr);
    }

    private OnSelectListener selectListener;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTextCallback(OnSelectListener selectListener) {
        setSelectListener(selectListener);
    }

    /** The default options: the preset counts of getCountOptions. */
    public static ArrayList<String> createDefaultParams() {
        return getCountOptions();
    }

    public static InputDialog newInstance(ArrayList<String> options, String title, String flag){
        InputDialog inputDialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("extra_data", options);
        bundle.putString("extra_title", title);
        bundle.putString("extra_flag", flag);
        inputDialog.setArguments(bundle);
        return inputDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select, null);
        contentView.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());

        // A null or empty title leaves the layout's default title text.
        String title = getArguments().getString("extra_title");
        if(!TextUtils.isEmpty(title)){
            TextView tvTitle = contentView.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }

        RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);
        ArrayList<String> options = null;
        if(getArguments() == null)
            options = new ArrayList<>();
        else
            options = getArguments().getStringArrayList("extra_data");

        if(options != null && !options.isEmpty()){
            for (int i = 0; i < options.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_select, radioGroup, false);
                // Each button's id is its index, so three options get ids 0, 1 and 2, and
                // getCheckedRadioButtonId maps straight back to a button in this group.
                radioButton.setId(i);
                radioButton.setText(options.get(i));
                // Preselecting the first option means confirm normally reports a value; with an
                // empty list nothing is checked and no callback fires.
                if(i == 0){
                    radioButton.setChecked(true);
                }
                radioGroup.addView(radioButton);
            }
        }

        Button button = contentView.findViewById(R.id.btnConfirm);
        button.setOnClickListener(v -> {
            // dismiss runs first, and the listener then reads the selection from the radio group,
            // which is still referenced.
            dismiss();
            if (selectListener != null){
                // With nothing checked the id is -1, the lookup returns null and onSelected is
                // skipped.
                RadioButton rbSelected = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if(rbSelected != null)
                    selectListener.onSelected(rbSelected.getText().toString());
            }
        });
        String flag = getArguments().getString("extra_flag");
        // A null or empty flag keeps the layout's default button text.
        if(!TextUtils.isEmpty(flag))
            button.setText(flag);
        return showAtBottom(contentView);
    }

    /**
     * Three preset count labels; passing them to newInstance and confirming the second one calls
     * onSelected with "10条".
     */
    public static ArrayList<String> getCountOptions(){
        ArrayList<String> countOptions = new ArrayList<>();
        countOptions.add("5条");
        countOptions.add("10条");
        countOptions.add("15条");
        return countOptions;
    }

}
