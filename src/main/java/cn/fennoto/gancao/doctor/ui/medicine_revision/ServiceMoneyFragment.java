/*
 * Shows a fee value in a text field and lets the user change it through a wheel picker listing
 * moneyData's fee list. Tapping the row or the text builds a new OptionsPickerView, preselected at
 * the entry that matches the current text. The custom finish button writes the chosen entry back
 * into the text field. The picker opens only when moneyData holds a non-empty fee list. The root
 * view is inflated once and reused across onCreateView calls.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.SetServiceMoneyData;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class ServiceMoneyFragment extends BaseFragment implements View.OnClickListener {


    private LinearLayout feeLayout;
    private TextView feeText;
    private SetServiceMoneyData moneyData;

    /**
     * Kept between picker openings. It is reset to 0 only when the text is empty, so text matching
     * no entry keeps the previous index.
     */
    private int selectedIndex;
    /**
     * Rebuilt on every showPicker call. The finish and cancel handlers read this field, so they
     * act on the picker most recently built.
     */
    private OptionsPickerView picker;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view may still be attached to its old container. Removing it
        // first avoids the "child already has a parent" IllegalStateException when it is returned
        // for the new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_set_service_money, container, false);
            initViews();

            CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
            setupData();
        }
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    private void initViews() {
        feeLayout = (LinearLayout) rootView.findViewById(R.id.llSetMoney);
        feeText = (TextView) rootView.findViewById(R.id.tvSetMoney);
        bindListeners();
    }

    private void bindListeners() {
        feeLayout.setOnClickListener(this);
        feeText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The layout id and feeText's own id both open the picker.
        if (id == R.id.llSetMoney || id == R.id.tvSetMoney) {
            showPicker();
        }
    }

    private void showPicker() {
        // Without fee data there is nothing to list, so the tap is ignored.
        if (moneyData == null || moneyData.getFee_list().size() == 0) {
            return;
        }

        String money = feeText.getText().toString();
        if (!TextUtils.isEmpty(money)) {
            // The scan does not break, so if the text matches several entries the last one wins.
            // With the list ["0","10","20"] and the text "10", selectedIndex becomes 1.
            for (int index = 0; index < moneyData.getFee_list().size(); index++) {
                if (money.equals(moneyData.getFee_list().get(index))) {
                    selectedIndex = index;
                }
            }
        } else {
            selectedIndex = 0;
        }

        picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel column is used, and options1 indexes straight into the fee
                // list.
                String text = moneyData.getFee_list().get(options1);
                feeText.setText(text);
            }
        }).setLayoutRes(R.layout.picker_item_title, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the wheel's current position, so
                        // finish writes that entry to feeText before closing. Cancel only
                        // dismisses and leaves the text unchanged.
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(selectedIndex)
                .setBgColor(getResources().getColor(R.color.patient_bg))
                .setTextColorCenter(getResources().getColor(R.color.keyboard_black))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(getResources().getColor(R.color.bg_powder))
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {

                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                }).build();
        // The options are set after build(), from the same fee list that onOptionsSelect indexes,
        // so a selected index always maps back to a valid entry.
        picker.setPicker(moneyData.getFee_list());
        picker.show();
    }

    private void setupData() {

    }
}
