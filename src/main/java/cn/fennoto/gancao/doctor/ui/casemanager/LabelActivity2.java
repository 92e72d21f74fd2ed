/*
 * Lets the user choose up to three tags for a case, either by checking boxes from a loaded catalog
 * or by typing a name, and saves the choice. All paths share selectedTags, which starts as the
 * list passed in under Keys.bindData and is changed in place. The check listener, the Done key,
 * the chip close icons and saveLabels all change that list and then call refreshTagViews and
 * refreshCheckBoxState. Those two methods redraw the chips and enable or disable boxes at the
 * three-tag limit. The presenter reports through setData: an AllTag rebuilds the checkboxes, and a
 * BingingTag returns the list to the caller and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.app.Activity;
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.LabelPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TagPresenter;
import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.Tags;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelActivity2 extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.mFlowLayout)
    MyFlowLayout mFlowLayout;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.ll_input_label)
    LinearLayout ll_input_label;

    private EditText etLabel;
    @Bind(R.id.tag_layout)
    Flowlayout mTagLayout;
    /**
     * The selection is checked against the three-tag limit and handed back as the activity result
     * on save. It must arrive in the Intent as a mutable List of Tags, because items are added and
     * removed here without a null check.
     */
    private List<Tags> selectedTags;
    private LabelPresenter presenter;
    private String caseId;
    private LayoutInflater inflater;
    /**
     * Each showAllTags call appends its boxes here, and refreshCheckBoxState enables or disables
     * every entry in the list.
     */
    private List<CheckBox> tagCheckBoxes;
    /**
     * Holds the last catalog received, so removing a chip can rebuild the checkboxes without
     * another request.
     */
    private List<AllTag.Data> allTags;
    @Bind(R.id.tv_seclect)
    TextView tv_seclect;
    @Bind(R.id.tv_left)
    TextView tv_left;


    private ArrayList<ChatItemHolder> labelItems = new ArrayList<ChatItemHolder>();
    String defaultTags[] = new String[]{"腰间盘突出", "腰间盘突出", "腰间盘突出"};
    /**
     * Typed names in entry order. saveLabels joins them into newTag, and removing a typed chip
     * takes its name out.
     */
    ArrayList<String> inputTags = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        // The toolbar icon goes through onBackPressed, so it shows the same save prompt as the
        // back key.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "标签", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        caseId = getIntent().getStringExtra(Keys.idKey);
        inflater = LayoutInflater.from(this);
        allTags = new ArrayList<>();
        tagCheckBoxes = new ArrayList<>();
        selectedTags = (List<Tags>) getIntent().getSerializableExtra(Keys.bindData);
        presenter = new TagPresenter(this);
        etLabel = (EditText) findViewById(R.id.et_label);
        etLabel.addTextChangedListener(new TextWatcher() {
            // Keeps the text from the latest onTextChanged so afterTextChanged can test its
            // length.
            private CharSequence lastText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               lastText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters are left. With 10 typed and maxLength 15 it shows "5".
                tv_left.setText(maxLength-s.length()+"");
                int selectionStart = etLabel.getSelectionStart();
                int selectionEnd = etLabel.getSelectionEnd();
                // Over the limit, the character just before the cursor is removed. For example,
                // typing a 16th character at the end leaves the cursor at 16, so delete(15, 16)
                // runs and the cursor moves to 15. setText then runs this watcher again with 15
                // characters, which passes the check.
                if(lastText.length()>maxLength){
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionEnd = selectionStart - 1;
                    etLabel.setText(s);
                }
                // setText moves the cursor, so it is put back here; position 0 is skipped.
                if (selectionEnd > 0) {
                    etLabel.setSelection(selectionEnd);
                }
            }
        });
        etLabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String input = etLabel.getText().toString().trim();

                    // The typed text is added only when it is not empty.
                    if (!TextUtils.isEmpty(input) && selectedTags.size() < 3) {
                        inputTags.add(input);
                        // id "&" marks a tag typed in by the user
                        Tags t = new Tags();
                        t.setId("&");
                        t.setTag_name(input);
                        selectedTags.add(t);
                        refreshTagViews();
                    }
                    // At three tags the input row is hidden and only unchecked boxes are disabled,
                    // so a checked box can still be unchecked to free a place.
                    if (selectedTags.size() >= 3) {
                        ll_input_label.setVisibility(View.GONE);
                        for (int j = 0; j < tagCheckBoxes.size(); j++) {
                            if (!tagCheckBoxes.get(j).isChecked()) {
                                tagCheckBoxes.get(j).setEnabled(false);
                            }
                        }
                    } else {
                        ll_input_label.setVisibility(View.VISIBLE);
                        for (int j = 0; j < tagCheckBoxes.size(); j++) {
                            tagCheckBoxes.get(j).setEnabled(true);
                        }
                    }
                    // The field is cleared even when no tag was added, so text typed at the limit
                    // is thrown away.
                    etLabel.setText("");
                }
                // Returning false leaves the Done key to the keyboard's default handling.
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
     * Each box stores its name as the view tag and its id as the content description, and the
     * check listener reads both back to build a Tags entry. Names with empty text are still
     * inflated and listed but not added to the layout.
     */
    private void showAllTags(List<AllTag.Data> tags) {
        // Old boxes are removed without an immediate relayout; the addView calls below request
        // one.
        mFlowLayout.removeAllViewsInLayout();
        for (int i = 0; i < tags.size(); i++) {
            String id = tags.get(i).getId();
            final String text = tags.get(i).getTag_name();
            View inflate = inflater.inflate(R.layout.cb, mFlowLayout, false);
            final CheckBox cb = (CheckBox) inflate.findViewById(R.id.text);
            cb.setTag(text);
            cb.setContentDescription(id);
            // The listener is attached before setChecked below. Checking a box whose name is
            // already selected therefore runs the listener, which removes the entry and appends it
            // again with the catalog id. A typed tag with a catalog name ends up with that catalog
            // id.
            cb.setOnCheckedChangeListener(tagCheckListener);
            tagCheckBoxes.add(cb);
            if (!TextUtils.isEmpty(text)) {
                cb.setText(text);
                mFlowLayout.addView(inflate);
            }
            for (int j = 0; j < selectedTags.size(); j++) {
                String selectedTag = selectedTags.get(j).getTag_name();
                if (text != null && text.equals(selectedTags.get(j).getTag_name())) {
                    cb.setChecked(true);
                }
            }
        }
        refreshCheckBoxState();
    }

    CompoundButton.OnCheckedChangeListener tagCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When checked, any entry with the same name is removed first so a name appears once.
            // The new entry is appended only while fewer than three are selected.
            if (isChecked) {
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (buttonView.getTag().equals(selectedTags.get(i).getTag_name())) {
                        selectedTags.remove(i);
                    }
                }
                if (selectedTags.size() < 3) {
                    Tags tags = new Tags();
                    tags.setId(buttonView.getContentDescription().toString());
                    tags.setTag_name(buttonView.getTag().toString());
                    selectedTags.add(tags);
                }
                refreshTagViews();
            } else {
                // When unchecked, the chip and the entry are removed at the same index. This works
                // because refreshTagViews lays out one chip per selectedTags entry, in order.
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (buttonView.getTag().equals(selectedTags.get(i).getTag_name())) {
                        mTagLayout.removeViewAt(i);
                        selectedTags.remove(i);
                        refreshTagViews();
                    }
                }
            }
            refreshCheckBoxState();
        }
    };


    /**
     * With three or more selected, unchecked boxes are disabled and checked ones stay enabled so
     * they can be unchecked. Below three, every box is enabled. A null or empty list is left
     * alone.
     */
    public void refreshCheckBoxState() {
        if (selectedTags.size() >= 3) {
            if (tagCheckBoxes != null && tagCheckBoxes.size() > 0) {
                for (int i = 0; i < tagCheckBoxes.size(); i++) {
                    String tag = (String) tagCheckBoxes.get(i).getTag();
                    if (!tagCheckBoxes.get(i).isChecked()) {
                        tagCheckBoxes.get(i).setEnabled(false);
                    }
                }
            }
        } else {
            if (tagCheckBoxes != null && tagCheckBoxes.size() > 0) {
                for (int i = 0; i < tagCheckBoxes.size(); i++) {
                    tagCheckBoxes.get(i).setEnabled(true);
                }
            }

        }
    }

    /**
     * Rebuilds the chips from selectedTags and sets the counter; two selected shows "(2/3)". Each
     * close icon is kept in cleanIcons at the same index as its chip and its entry.
     */
    private void refreshTagViews() {
        tv_seclect.setText("(" + selectedTags.size() + "/3)");
        mTagLayout.removeAllViewsInLayout();
        mTagLayout.requestLayout();
        updateInputVisibility(selectedTags);
        final List<ImageView> cleanIcons = new ArrayList<>();
        for (int i = 0; i < selectedTags.size(); i++) {
            final LayoutInflater inflater = LayoutInflater.from(this);
            final View tag = inflater.inflate(R.layout.patient_cb, mTagLayout, false);
            TextView tv_tag = (TextView) tag.findViewById(R.id.tv_tag);
            ImageView iv_clean = (ImageView) tag.findViewById(R.id.iv_clean);
            tv_tag.setText(selectedTags.get(i).getTag_name());
            cleanIcons.add(iv_clean);
            iv_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked icon finds its index by identity, then removes chip, entry and
                    // icon at that index together so all three lists stay aligned. It then
                    // rebuilds the checkboxes from allTags so the removed name appears unchecked.
                    for (int j = 0; j < cleanIcons.size(); j++) {
                        if (v.equals(cleanIcons.get(j))) {
                            // A typed chip also removes its name from inputTags so it is not sent
                            // as newTag. List.remove(Object) deletes only the first equal entry.
                            if ("&".equals(selectedTags.get(j).getId())) {
                                inputTags.remove(selectedTags.get(j).getTag_name());
                            }
                            mTagLayout.removeViewAt(j);
                            selectedTags.remove(j);
                            cleanIcons.remove(j);
                            tv_seclect.setText("(" + selectedTags.size() + "/3)");
                            updateInputVisibility(selectedTags);
                            showAllTags(allTags);
                        }
                    }
                }
            });
            mTagLayout.addView(tag);
        }
    }

    /**
     * Length limit for typed tags, enforced by the text watcher and shown as a remaining count.
     */
    int maxLength = 15;
    private int selectionStart;
    private int selectionEnd;

    private void updateInputVisibility(List<Tags> selected) {
        if (selected.size() >= 3) {
            ll_input_label.setVisibility(View.GONE);
        } else {
            ll_input_label.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One callback serves both presenter requests, and the data type tells them apart. A
     * BingingTag means the save succeeded: selectedTags is returned under Keys.bindData with
     * RESULT_OK and the screen closes. An AllTag with non-null data replaces allTags and rebuilds
     * the boxes; null data keeps the current ones.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof BingingTag) {
            BingingTag binding = (BingingTag) data;
            ToastUtils.showShort(this, "标签保存成功");
            Intent i = new Intent();
            i.putExtra(Keys.bindData, (Serializable) selectedTags);
            setResult(Activity.RESULT_OK, i);
            finish();
        } else if (data instanceof AllTag) {
            AllTag tag = (AllTag) data;
            if (tag.getData() != null) {
                allTags.clear();
                allTags.addAll(tag.getData());
                showAllTags(allTags);
            }
        }
    }

    /**
     * Text still in the field counts as a typed tag while fewer than three tags are selected. Ids
     * and typed names are each joined with ';' after the last separator is dropped, e.g. ids "3",
     * "&" become "3;&". Typed tags are sent with id "&" plus their names in newTag.
     */
    public void saveLabels() {
        String input = etLabel.getText().toString().trim();
        // Unlike the Done handler, this clears the field only when its text was turned into a tag.
        if (!TextUtils.isEmpty(input) && selectedTags.size() < 3) {
            inputTags.add(input);
            Tags t = new Tags();
            t.setId("&");
            t.setTag_name(input);
            selectedTags.add(t);
            etLabel.setText("");
            refreshTagViews();
        }

        StringBuilder tagIds = new StringBuilder();
        String binding = "";
        for (int i = 0; i < selectedTags.size(); i++) {
            tagIds.append(selectedTags.get(i).getId()).append(";");
        }
        // The emptiness check keeps the trim safe: with no tags, substring(0, -1) would throw.
        if (!TextUtils.isEmpty(tagIds)) {
            binding = tagIds.toString().substring(0, tagIds.toString().length() - 1);
        }
        StringBuilder tagNames = new StringBuilder();
        String newTag = "";
        for (int i = 0; i < inputTags.size(); i++) {
            tagNames.append(inputTags.get(i)).append(";");
        }
        if (!TextUtils.isEmpty(tagNames)) {
            newTag = tagNames.toString().substring(0, tagNames.toString().length() - 1);
        }
        // A successful save comes back to setData as a BingingTag, and only then does the screen
        // close.
        presenter.bindTag(binding, caseId, newTag);// 请求接口
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            saveLabels();
        }
    }


    /**
     * Runs on every return to the screen, so the catalog is reloaded and the checkboxes are
     * rebuilt each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadAllTags();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Saving calls saveLabels, and the
     * screen closes only once setData gets the result. Not saving calls the superclass back
     * handling directly, skipping this override and its dialog.
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否保存修改？");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               saveLabels();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LabelActivity2.super.onBackPressed();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
