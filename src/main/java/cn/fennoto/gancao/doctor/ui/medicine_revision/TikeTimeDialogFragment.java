/*
 * Bottom dialog for choosing when the medicine is taken. It shows six fixed options as CheckBoxes
 * in the flow layout, and they act as a single choice. Checking a box unchecks every other box and
 * records its tag. Confirm dismisses and hands that tag to the listener, while cancel only
 * dismisses. Height, dim and cancelOutside are kept across recreation in the saved bundle.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TikeTimeDialogFragment 服用时间对话框
 */
public class TikeTimeDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {

    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancle_outside";
    @Bind(R.id.btnConfirm) Button btnConfirm;      //确定按钮
    @Bind(R.id.mFlowLayout) MyFlowLayout mFlowLayout;         //装载checkbox的容器
    @Bind(R.id.rlCancle) RelativeLayout rlCancle;            //点击它就取消
    @Bind(R.id.tvTittle) TextView tvTittle;


    private List<CheckBox> checkBoxes;
    /**
     * Each entry becomes both the text and the tag of one box, in this order.
     */
    private String[] options = new String[]{
            "饭后半小时服用",
            "饭前半小时服用",
            "空腹服用",
            "睡前服用",
            "晨起服用",

            "其他"};

    /**
     * Empty until a box is checked and only set on checking, so it keeps the last option checked;
     * confirming with no choice sends "".
     */
    private String selectedTag = ""; //选择项的tag

    /**
     * Start from the base class defaults; onCreate overwrites them from a saved bundle and
     * setHeight replaces height.
     */
    private int height = super.getBottomHeight();
    private float dim = super.getDimAmount();
    private boolean cancelOutside = super.isCancelOutside();

    private FragmentManager fragmentManager;


    public static TikeTimeDialogFragment newInstance(FragmentManager fragmentManager) {
        TikeTimeDialogFragment fragment = new TikeTimeDialogFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBoxes = new ArrayList<>();
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            dim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE);
        }
    }


    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        // initViews uses the bound fields, so it must follow ButterKnife.bind.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, height);
        outState.putFloat(KEY_BOTTOM_DIM, dim);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, cancelOutside);
        super.onSaveInstanceState(outState);
    }

    /**
     * No earlier selection is restored here, and selectedTag starts as "".
     */
    private void initViews() {
        tvTittle.setText("选择服用时间");
        for (int i = 0; i < options.length; i++) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.cb, mFlowLayout, false);
            checkBox.setText(options[i]);
            checkBox.setTag(options[i]);
            // A checked-change listener also fires for setChecked calls made in code, such as
            // those in clearSelection.
            checkBox.setOnCheckedChangeListener(checkListener);
            checkBoxes.add(checkBox);
            mFlowLayout.addView(checkBox);
        }
        btnConfirm.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
    }


    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Example: with "空腹服用" checked, checking "睡前服用" unchecks all boxes, re-checks "睡前服用"
            // and stores it as selectedTag; an uncheck arrives as false and changes nothing.
            if (isChecked) {
                clearSelection();
                // Needed because clearSelection also unchecked the box that was just checked.
                buttonView.setChecked(true);
                selectedTag = (String) buttonView.getTag();
            }
        }
    };


    /**
     * 清空选择
     */
    public void clearSelection() {
        // Each uncheck fires checkListener with false, which does nothing.
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnConfirm:
                // Confirm reports selectedTag after dismissing; cancel dismisses without calling
                // the listener.
                dismissDialog();
                if (listener != null) {
                    listener.onTimeSelected(selectedTag);
                }
                break;

            case R.id.rlCancle:
                dismissDialog();
                break;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_take_time;
    }

    /**
     * Returns height, so a setHeight value or a restored value replaces the base default.
     */
    @Override
    public int getBottomHeight() {
        return height;
    }

    /**
     * Needs the manager from newInstance or setFragmentManager.
     */
    public BottomDialogFragment2 showDialog() {
        show(fragmentManager);
        return this;
    }

    public TikeTimeDialogFragment setListener(OnTimeChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public TikeTimeDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public TikeTimeDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public OnTimeChosenListener listener; //选择监听器

    /**
     * 服用时间选择器
     */
    public interface OnTimeChosenListener {
        void onTimeSelected(String tag);
    }
}
