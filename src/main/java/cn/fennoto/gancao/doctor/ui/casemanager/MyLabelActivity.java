/*
 * Lets the user choose up to three tags for the case whose id arrives in the intent, starting from
 * the tag list passed in under Keys.bindData. onResume asks the presenter for the full tag
 * catalog, and setData rebuilds one checkbox per catalog tag. Checking boxes, tapping chips and
 * typing names all edit the shared selectedTags list and redraw the chip row. Typed tags get id
 * "&" and are also kept in newTagNames. saveLabels sends ids and new names to bindTag, and a
 * BingingTag reply returns selectedTags as the activity result.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.TagPresenter;
import cn.fennoto.gancao.doctor.presenter.LabelPresenter;
import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.Tags;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both presenter replies, the catalog (AllTag) and the save confirmation (BingingTag), arrive
 * through the single setData(Object) callback.
 */
public class MyLabelActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {


    @Bind(R.id.mFlowLayout)
    MyFlowLayout mFlowLayout;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Bind(R.id.ll_input_label)
    LinearLayout ll_input_label;

    /**
     * Holds one chip per selectedTags entry in the same order, so the removal code can use
     * removeViewAt(i) with the list index.
     */
    @Bind(R.id.tag_layout)
    Flowlayout mTagLayout;

    @Bind(R.id.tv_seclect)
    TextView tv_seclect;

    @Bind(R.id.tv_left)
    TextView tv_left;

    private LabelPresenter presenter;
    /**
     * Parallel to allTags by index: populateTagBoxes adds a checkbox for every catalog entry, even
     * one whose name is empty and is never shown.
     */
    private List<CheckBox> checkBoxes;
    private EditText labelInput;

    private LayoutInflater inflater;



    private List<AllTag.Data> allTags;
    /**
     * Shallow copy of the tags passed in, used only by onBackPressed to detect changes.
     */
    private List<Tags> originalTags;
    /**
     * Working selection, capped at three by every add path. Catalog entries carry their server id
     * and typed ones carry "&". Every handler reads it without a null check, so callers must
     * supply the Keys.bindData extra.
     */
    private List<Tags> selectedTags;
    private String caseId;


    private ArrayList<ChatItemHolder> tagItems = new ArrayList<ChatItemHolder>();
    String[] defaultTags = new String[]{"腰间盘突出", "腰间盘突出", "腰间盘突出"};

    //保存用户自定义标签
    ArrayList<String> newTagNames = new ArrayList<String>();

    //输入限制字数
    int maxTagLength = 15;
    /**
     * Set by chip removal and by the editor action, and checked by onBackPressed together with its
     * own comparison.
     */
    private boolean modified = false;//是否被修改

    /**
     * Each checkbox stores its tag name in getTag() and its id in getContentDescription(). Any
     * same-name entry is removed before re-adding, because populateTagBoxes calls setChecked(true)
     * after attaching this listener and that fires it again. Example: selected [A,B], catalog
     * rebuilt, A re-checked, giving A removed then appended and [B,A].
     */
    CompoundButton.OnCheckedChangeListener tagCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked == true) {//如果是选中状态
                //则判断是否当前list里面的数据已经存在
                for (int i = 0; i < selectedTags.size(); i++) {
                    //如果存在
                    if (buttonView.getTag().equals(selectedTags.get(i).getTag_name())) {
                        //将已经存在的数据从list里面移除
                        selectedTags.remove(i);
                    }
                }
                //判断集合的大小是否在标签限制的数量内
                if (selectedTags.size() < 3) {
                    //创建一个新的实体类对象
                    Tags mTags = new Tags();
                    //为对象设置数据
                    mTags.setId(buttonView.getContentDescription().toString());
                    mTags.setTag_name(buttonView.getTag().toString());
                    //将新的数据添加进集合
                    selectedTags.add(mTags);
                }
                //刷新数据
                refreshSelectedTags();
            } else {
                // Unchecking removes both the chip and the entry at the same index, which depends
                // on mTagLayout matching selectedTags order.
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (buttonView.getTag().equals(selectedTags.get(i).getTag_name())) {
                        //移除view点击后移除的数据
                        mTagLayout.removeViewAt(i);
                        //从内存中移除移除的数据
                        selectedTags.remove(i);
                        //刷新数据
                        refreshSelectedTags();
                    }
                }
            }
            // Re-applies the enable/disable rule after every toggle, since the selection count may
            // have crossed three.
            refreshCheckBoxes();
        }

    };

    //菜单的操作
    View.OnClickListener tagRemoveListener = new View.OnClickListener() {
        // Chips store the id in getTag() and the name in getContentDescription(), as set by
        // refreshSelectedTags. An id of "&" marks a typed tag.
        @Override
        public void onClick(View v) {
            //如果菜单被操作，则修改状态为修改过（修改过则在退出页面的时候需要判断是否保存数据）
            modified = true;
            //获取view被点击的事件tag标签的id
            String flag = (String) v.getTag();
            //获取view被点击的事件description标签的名称
            String name = (String) v.getContentDescription();

            for (int i = 0; i < selectedTags.size(); i++) {

                //判断点击的view是否为当前内存中存在的数据(有则点击的为旧数据,没有则点击的为新数据)
                if (name.equals(selectedTags.get(i).getTag_name())) {
                    String tagName = selectedTags.get(i).getTag_name();//移除的数据名称
                    //判断是否点击的为新数据
                    if ("&".equals(flag)) {
                        //从自定义标签中移除该数据名称
                        newTagNames.remove(selectedTags.get(i).getTag_name());
                    }
                    //如果内存中存在已点击的数据,则移除视图中的点击的条目
                    mTagLayout.removeViewAt(i);
                    //如果内存中存在已点击的数据,则移除内存中的点击条目数据
                    selectedTags.remove(i);
                }

            }
            tv_seclect.setText("(" + selectedTags.size() + "/3)");
            updateInputVisibility(selectedTags);
            // Rebuilding the checkboxes from allTags re-checks only the names still selected,
            // which unchecks the box of a removed catalog tag.
            populateTagBoxes(allTags);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "标签", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        caseId = getIntent().getStringExtra(Keys.idKey);
        inflater = LayoutInflater.from(this);
        allTags = new ArrayList<>();//从接口中获取的全部数据
        checkBoxes = new ArrayList<>();//创建新集合用于保存视图对象
        originalTags = new ArrayList<>();//创建集合用于保存初始化中的数据
        // Unchecked cast of the serialized list. This same list object is edited in place and
        // returned on save.
        selectedTags = (List<Tags>) getIntent().getSerializableExtra(Keys.bindData);//从Intent中获取已选中的标签
        if (selectedTags != null) {
            originalTags.clear();
            // Copying the elements rather than the reference keeps the snapshot unchanged when
            // selectedTags is edited.
            originalTags.addAll(selectedTags);
        }
        // The presenter reports back to this activity as its DataView, so loadAllTags and bindTag
        // results land in setData.
        presenter = new TagPresenter(this);


        labelInput = (EditText) findViewById(R.id.et_label);
        // Shows the characters left and trims input past maxTagLength. Example: with 15
        // characters, typing a 16th at the end gives left = -1, deletes [15,16) and shows the
        // 15-character text again.
        labelInput.addTextChangedListener(new TextWatcher() {

            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int left = maxTagLength - s.length();
                tv_left.setText(left + "");
                int selectionStart = labelInput.getSelectionStart();
                int selectionEnd = labelInput.getSelectionEnd();
                if (text.length() > maxTagLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionEnd = Math.min(selectionStart - 1, s.length());
                    labelInput.setText(s);
                }
                //设置光标位置不变，避免删除发生错乱
                if (selectionEnd > 0) {
                    // setText resets the cursor, so it is moved back to the end position saved
                    // before the edit, less any trimmed characters.
                    labelInput.setSelection(selectionEnd);
                }
            }
        });

        labelInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the editor action with id 6 adds a typed tag. Every path returns false, so
                // the editor's default handling still runs.
                if (actionId == 6) {
                    String trim = labelInput.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        return false;
                    }
                    // Set before the duplicate checks, so an attempt that is later rejected still
                    // counts as a change on back press.
                    modified = true;
                    //输入的新标签不与当前已存在的标签相同
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (trim.equals(selectedTags.get(i).getTag_name())) {
                            ToastUtils.showShort(MyLabelActivity.this, "标签已存在");
                            return false;
                        }
                    }
                    //输入的新标签不与列表中原有的相同
                    for (int i = 0; i < allTags.size(); i++) {
                        if (trim.equals(allTags.get(i).getTag_name())) {
                            ToastUtils.showShort(MyLabelActivity.this, "标签已存在");
                            return false;
                        }
                    }
                    if (selectedTags.size() < 3) {
                        // 添加新标签
                        newTagNames.add(trim);
                        Tags mTags = new Tags();
                        mTags.setId("&");
                        mTags.setTag_name(trim);
                        selectedTags.add(mTags);
                        refreshSelectedTags();
                    }
                    // Hides the input at three tags and disables unchecked boxes. Below three it
                    // shows the input and enables all boxes.
                    if (selectedTags.size() >= 3) {//设置标签输入框显示，视当前已选标签数量
                        ll_input_label.setVisibility(View.GONE);
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            if (!checkBoxes.get(i).isChecked()) {
                                checkBoxes.get(i).setEnabled(false);
                            }
                        }
                    } else {
                        ll_input_label.setVisibility(View.VISIBLE);
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            checkBoxes.get(i).setEnabled(true);
                        }
                    }
                    labelInput.setText("");
                }
                return false;
            }
        });

        initEvent();
    }

    @Override
    protected void initEvent() {
        btn_submit.setOnClickListener(this);
    }

    /**
     * Rebuilds every checkbox from scratch and clears checkBoxes first. The re-checking loop feeds
     * back into tagCheckListener for each selected name.
     */
    private void populateTagBoxes(List<AllTag.Data> allTags) {

        mFlowLayout.removeAllViewsInLayout();
        checkBoxes.clear();
        for (int i = 0; i < allTags.size(); i++) {
            String id = allTags.get(i).getId();
            String tag_name = allTags.get(i).getTag_name();
            View cview = inflater.inflate(R.layout.cb, mFlowLayout, false);
            CheckBox tagcb = (CheckBox) cview.findViewById(R.id.text);
            tagcb.setTag(tag_name);
            tagcb.setContentDescription(id);
            tagcb.setOnCheckedChangeListener(tagCheckListener);
            checkBoxes.add(tagcb);
            if (!TextUtils.isEmpty(tag_name)) {
                tagcb.setText(tag_name);
                mFlowLayout.addView(cview);
            }

            for (int j = 0; j < selectedTags.size(); j++) {
                String name = selectedTags.get(j).getTag_name();
                if (tag_name != null && tag_name.equals(selectedTags.get(j).getTag_name())) {
                    tagcb.setChecked(true);
                }
            }

        }
        // Called after all boxes are re-checked, so the disable pass sees the final checked
        // states.
        refreshCheckBoxes();
    }

    //根据已选标签数量设置菜单是否可被选中
    public void refreshCheckBoxes() {
        if (selectedTags.size() >= 3) {//判断菜单是否可被选中
            if (checkBoxes != null && checkBoxes.size() > 0) {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    String tag = (String) checkBoxes.get(i).getTag();
                    if (!checkBoxes.get(i).isChecked()) {
                        checkBoxes.get(i).setEnabled(false);
                    }
                }
            }
        } else {
            if (checkBoxes != null && checkBoxes.size() > 0) {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    checkBoxes.get(i).setEnabled(true);
                }
            }
        }
    }


    /**
     * Rebuilds the whole chip row from selectedTags rather than patching it, keeping view index i
     * aligned with list index i. It also updates the "(n/3)" counter and the input visibility.
     */
    private void refreshSelectedTags() {//选中的菜单
        tv_seclect.setText("(" + selectedTags.size() + "/3)");
        mTagLayout.removeAllViewsInLayout();
        mTagLayout.requestLayout();
        updateInputVisibility(selectedTags);
        for (int i = 0; i < selectedTags.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.patient_cb,
                    mTagLayout, false);
            RelativeLayout rl_select = (RelativeLayout) view.findViewById(R.id.rl_select);
            TextView tvName = (TextView) view.findViewById(R.id.tv_tag);
            tvName.setText(selectedTags.get(i).getTag_name());
            rl_select.setTag(selectedTags.get(i).getId());
            rl_select.setContentDescription(selectedTags.get(i).getTag_name());
            rl_select.setOnClickListener(tagRemoveListener);
            mTagLayout.addView(view);
        }
    }

    /**
     * Visibility follows the same threshold of three as refreshCheckBoxes, which it also calls.
     */
    private void updateInputVisibility(List<Tags> selectedTags) {//判断标签输入框显示
        if (selectedTags.size() >= 3) {
            ll_input_label.setVisibility(View.GONE);
        } else {
            ll_input_label.setVisibility(View.VISIBLE);
        }
        refreshCheckBoxes();
    }


    @Override
    public void setData(Object data) {
        // A BingingTag reply means the save succeeded, so the current selection is returned with
        // RESULT_OK and the screen closes.
        if (data instanceof BingingTag) {
            BingingTag model = (BingingTag) data;
            ToastUtils.showShort(MyLabelActivity.this, "标签保存成功");
            Intent intent = new Intent();
            intent.putExtra(Keys.bindData, (Serializable) selectedTags);
            setResult(RESULT_OK, intent);
            finish();
        } else if (data instanceof AllTag) {
            AllTag model = (AllTag) data;
            // A catalog reply with null data leaves the existing checkboxes untouched.
            if (model.getData() != null) {
                allTags.clear();
                allTags.addAll(model.getData());
                populateTagBoxes(allTags);
            }
        }

    }

    //保存标签的操作
    public void saveLabels() {
        String trim = labelInput.getText().toString().trim();

        //文本框输入的标签数据和内存中存在的标签数据对比,有则弹出提示,没有则添加到自定义标签中
        for (int i = 0; i < selectedTags.size(); i++) {
            if (trim.equals(selectedTags.get(i).getTag_name())) {
                ToastUtils.showShort(this, "标签已存在");
                return;
            }
        }
        //文本框输入的标签数据和初始化中存在的标签数据对比,有则弹出提示,没有则添加到自定义标签中
        for (int i = 0; i < allTags.size(); i++) {
            if (trim.equals(allTags.get(i).getTag_name())) {
                ToastUtils.showShort(this, "标签已存在");
                return;
            }
        }
        //如果文本框输入的数据不为空,则将数据存入自定义数据容器中
        if (!TextUtils.isEmpty(trim) && selectedTags.size() < 3) {
            newTagNames.add(trim);
            Tags mTags = new Tags();
            mTags.setId("&");
            mTags.setTag_name(trim);
            selectedTags.add(mTags);
            refreshSelectedTags();
            labelInput.setText("");
        }

        String ids = "";//数据id
        String names = "";//自定义标签数据名称
        StringBuilder mIds = new StringBuilder();
        // Every id is joined, including "&" placeholders. Example: ids 5, &, 9 give "5;&;9" after
        // the trailing ";" is cut.
        for (int i = 0; i < selectedTags.size(); i++) {
            mIds.append(selectedTags.get(i).getId()).append(";");
        }
        // When the selection is empty the builder is empty, the substring is skipped and ids stays
        // "".
        if (!TextUtils.isEmpty(mIds)) {
            ids = mIds.toString().substring(0, mIds.toString().length() - 1);
        }
        StringBuilder mNames = new StringBuilder();
        for (int i = 0; i < newTagNames.size(); i++) {
            mNames.append(newTagNames.get(i)).append(";");
        }
        if (!TextUtils.isEmpty(mNames)) {
            names = mNames.toString().substring(0, mNames.toString().length() - 1);
        }
        // No local state changes here; the screen closes only when setData receives the BingingTag
        // reply.
        presenter.bindTag(ids, caseId, names);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                saveLabels();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the catalog and rebuilds the
        // checkboxes against the current selection.
        presenter.loadAllTags();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Counts as changed when the size differs or any selected name is missing from the original.
     * Example: original [A,B] and selected [B,A] pass this check, but an earlier chip removal has
     * already set modified.
     */
    @Override
    public void onBackPressed() {
        if (selectedTags.size() != originalTags.size()) {
            modified = true;
        }
        for (int i = 0; i < selectedTags.size(); i++) {
            String name = selectedTags.get(i).getTag_name();
            //已选标签不在初始标签中则视为修改过
            boolean found = false;
            for (int j = 0; j < originalTags.size(); j++) {
                if (name.equals(originalTags.get(j).getTag_name())) {
                    found = true;
                }
            }
            if (!found) {
                modified = true;
            }
        }
        if (modified) {
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must pick an option.
     * Saving leaves the screen only after a successful bind reply.
     */
    private void showUnsavedDialog() {
        AlertDialog alertDialog2 = new AlertDialog.Builder(this).create();
        alertDialog2.setMessage("是否保存修改？");
        alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveLabels();
            }
        });

        alertDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, "不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass directly to leave without repeating the change check in
                // this class's onBackPressed.
                MyLabelActivity.super.onBackPressed();
            }
        });
        alertDialog2.setCancelable(false);
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }


}
