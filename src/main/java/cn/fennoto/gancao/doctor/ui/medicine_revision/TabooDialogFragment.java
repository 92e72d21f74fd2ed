/*
 * Bottom dialog for choosing dietary taboos, where several options may be checked at once. Each
 * option from TabooCache becomes a CheckBox in the flow layout. A caller gets an instance from
 * newInstance, chains setSelectedItems, setListener and setHeight, and then calls showDialog.
 * bindView binds the views, builds the boxes and re-checks the earlier selection. Clicks keep the
 * "无" box apart from the others and stop the last checked box from being unchecked. Confirm hands
 * the checked tags to the listener, and height, dim and cancelOutside survive recreation through
 * the saved bundle.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.TabooCache;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TabooDialogFragment 忌口对话框
 */
public class TabooDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {

    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancle_outside";
    @Bind(R.id.btnConfirm) Button btnConfirm;      //确定按钮
    @Bind(R.id.mFlowLayout) MyFlowLayout mFlowLayout;         //装载checkbox的容器
    @Bind(R.id.rlCancle) RelativeLayout rlCancle;            //点击它就取消
    @Bind(R.id.tvTittle) TextView tvTittle;


    /**
     * Filled in initViews in the same order as items; the click handler treats index 0 as the "无"
     * option.
     */
    private List<CheckBox> checkBoxes;
    private List<String> items;           //列表项
    /**
     * Earlier choice from setSelectedItems, matched against box text by restoreSelection; stays
     * null unless a non-empty list was given.
     */
    private List<String> selectedItems;   //选中的项


    private int height = super.getBottomHeight();
    private float dim = super.getDimAmount();
    private boolean cancelOutside = super.isCancelOutside();

    private FragmentManager fragmentManager;
    public OnTabooChosenListener listener; //选择监听器
    //得到上次选择项并显示
    //标签采用 view的tag实现


    public static TabooDialogFragment newInstance(FragmentManager fragmentManager) {
        TabooDialogFragment fragment = new TabooDialogFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBoxes = new ArrayList<>();
        items = new ArrayList<>();
        // A non-null bundle means the fragment is being recreated, so the saved values replace the
        // field defaults and any earlier setHeight.
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            dim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE);
        }
    }


    @Override
    public void bindView(View view) {
        // Binding must come first because initViews uses tvTittle, mFlowLayout, btnConfirm and
        // rlCancle.
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, height);
        outState.putFloat(KEY_BOTTOM_DIM, dim);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, cancelOutside);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        tvTittle.setText("选择服用禁忌(可多选)");
        // A null or empty list builds no boxes; the buttons are still wired, and confirm then
        // reports an empty list.
        items = TabooCache.getTabooList(getActivity());
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // Inflating with mFlowLayout as parent but not attached gives the box that
                // container's layout params; addView attaches it below.
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.cb, mFlowLayout, false);
                checkBox.setText(items.get(i));
                // Tag and text are the same string; getSelectedItems returns tags while
                // restoreSelection compares text.
                checkBox.setTag(items.get(i));
                checkBox.setOnClickListener(boxClickListener);
                checkBoxes.add(checkBox);
                mFlowLayout.addView(checkBox);
            }
        }
        btnConfirm.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        // Must follow box creation. setChecked does not fire the click listener, so restored
        // choices bypass the "无" rule.
        restoreSelection();
    }

    /**
     * A CheckBox has already toggled when its click listener runs, so isChecked gives the state
     * after the tap.
     */
    View.OnClickListener boxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;

            // Example: with options A and B checked, checking "无" clears every box and re-checks
            // only "无"; checking A while "无" is checked unchecks box 0.
            if (cb.isChecked()) {
                //勾选到 无
                if ("无".equals(cb.getText().toString())) {
                    clearSelection();   //清空勾选
                    cb.setChecked(true);

                } else {
                    checkBoxes.get(0).setChecked(false);//取消勾选 无
                }

            } else {
                //不勾选，那么得检查是否所有的都不勾选
                boolean all = true;
                // If this uncheck left no box checked, the box is checked again, so a tap cannot
                // uncheck the last checked box.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        all = false;
                    }
                }

                if (all) {
                    cb.setChecked(true);
                }
            }

        }
    };


    /**
     * 清空选择
     */
    public void clearSelection() {
        if (checkBoxes != null && checkBoxes.size() > 0) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }
        }
    }


    /**
     * 用来在界面展现上次选择的数据
     * 设置选项
     */
    public TabooDialogFragment setSelectedItems(List<String> items) {
        // A null or empty list is ignored and the earlier selection kept, so this cannot clear a
        // selection; the list is stored as given.
        if (items != null && items.size() > 0) {
            selectedItems = items;
        }
        return this;
    }


    private void restoreSelection() {
        // Does nothing until both a selection and the boxes exist; selected names without a
        // matching box are skipped.
        if (selectedItems != null && selectedItems.size() > 0 && checkBoxes != null && checkBoxes.size() > 0) {
            for (CheckBox cb : checkBoxes) {
                String name = cb.getText().toString();
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (name.equals(selectedItems.get(i))) {
                        cb.setChecked(true);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Confirm dismisses and then reports the checked tags; cancel only dismisses, so the
            // listener is not called.
            case R.id.btnConfirm:
                dismissDialog();
                if (listener != null) {
                    listener.onItemsSelected(getSelectedItems());
                }
                break;

            case R.id.rlCancle:
                dismissDialog();
                break;
        }

    }


    /**
     * @return 返回勾选的项的tag
     */
    public List<String> getSelectedItems() {
        // Builds a new list in box order on each call, holding only the tags of checked boxes; it
        // is empty when none are checked.
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox cb = checkBoxes.get(i);
            if (cb.isChecked()) {
                tags.add((String) cb.getTag());
            }
        }
        return tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_taboo;
    }

    @Override
    public int getBottomHeight() {
        return height;
    }

    public BottomDialogFragment2 showDialog() {
        show(fragmentManager);
        return this;
    }

    public TabooDialogFragment setListener(OnTabooChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public TabooDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public TabooDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 选择监听器（用于返回选择项）
     */
    public interface OnTabooChosenListener {
        void onItemsSelected(List<String> tags);
    }
}
