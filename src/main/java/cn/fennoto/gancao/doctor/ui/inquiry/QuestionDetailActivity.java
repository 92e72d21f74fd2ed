/*
 * Lets a doctor create or edit one inquiry question: its title, one type out of three, one label
 * and an ordered list of option rows. onCreate binds views, reads the sticky label list, builds
 * the widgets and listeners, then fills the form from the intent extras and records the original
 * values. collectInput copies the form into fields; submit and onBackClicked compare those fields
 * with the originals before calling the presenter to save. The presenter answers through setData,
 * which returns a result and finishes the screen. A keyboard watcher clears focus from option rows
 * when the soft keyboard closes, and that lets empty rows remove themselves.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Answer_list;
import cn.fennoto.gancao.doctor.models.entity.CheckQuestionState;
import cn.fennoto.gancao.doctor.models.entity.DelQuestion;
import cn.fennoto.gancao.doctor.models.entity.InquiryAnswerNew;
import cn.fennoto.gancao.doctor.models.entity.InquiryDetailAnswer;
import cn.fennoto.gancao.doctor.models.entity.QuestionData;
import cn.fennoto.gancao.doctor.models.entity.QuestionDetail;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity2;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyEditText;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建/编辑问题
 */
public class QuestionDetailActivity extends SwipeBackActivity2 implements View.OnClickListener, DataView<Object> {

    /**
     * Question title; the watcher added in initResId mirrors its length into a counter as "n/100".
     */
    @Bind(R.id.et_input_name)
    EditText et_input_name;
    @Bind(R.id.cb_single)
    CheckBox cb_single;
    @Bind(R.id.cb_more)
    CheckBox cb_more;
    @Bind(R.id.flowLayout)
    MyFlowLayout mFlowLayout;
    /**
     * One CheckBox per label; each box's tag holds the label id as an Integer, which collectInput
     * and initIntentData cast back to int.
     */
    private List<CheckBox> labelBoxes;
    @Bind(R.id.tv_options)
    TextView tv_options;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Filled by getQuestion from a sticky event, so it holds data only when that list was posted
     * before this screen registered.
     */
    private List<QuestionData> labels = new ArrayList<>();
    /**
     * "1" single choice, "2" multiple choice, "3" the cbTiam type, which takes no option rows; it
     * stays empty until a type is chosen.
     */
    private String questionType = "";
    private String inquiryId;
    /**
     * Stays "0" for a new question; editing replaces it with the model's id, which later goes to
     * saveQuestion and deleteQuestion.
     */
    private String questionId = "0";
    /**
     * -1 means no label is chosen; submit rejects -1 unless inquiryId was supplied.
     */
    private int labelId = -1;
    private String answersJson = "";
    private Gson gson;
    /**
     * Index in llContainer of the option row that last gained focus; addOptionView inserts new
     * rows just after it, and the editor listener skips this row when it looks for duplicates.
     */
    private int focusedIndex = -1;
    private String questionName;
    private List<InquiryAnswerNew> answerNewList;
    private String title = "新建问题";
    /**
     * Holds the delete confirmation built by showConfirmDialog, so clickListener can dismiss it.
     */
    AlertDialog confirmDialog;
    private ConsultationPresenter questionPresenter;
    /**
     * A non-empty value makes submit save straight away with inquiryId, and makes setData return
     * result code 101 or 132.
     */
    private String fromMore;
    private Question_list question;

    private List<Answer_list> answerItems;
    private List<Answer_list> newAnswers;
    private Question_list newQuestion;
    /**
     * Rebuilt by collectInput from the option rows; submit serialises it into answersJson.
     */
    private List<InquiryDetailAnswer> answers;
    private List<CheckQuestionState.Data> investData;
    private LinearLayout llEmpty;
    private LinearLayout llMore;
    private CheckBox cbTiam;
    private List<Answer_list> answerList;
    private List<String> investNames;
    /**
     * Option texts in row order, rebuilt on every collectInput call.
     */
    private List<String> answerNameList;
    /**
     * Option texts loaded from the model when editing; compared with answerNameList to detect
     * changes.
     */
    private List<String> answerNames;
    /**
     * originalName, originalType and originalLabelId are set only when an existing question is
     * loaded; for a new question they stay null, null and 0.
     */
    private String originalName;
    private String originalType;
    private int originalLabelId;
    private String fromSource;
    @Bind(R.id.layout_all)
    RelativeLayout layout_all;
    /**
     * Read from the "TASD" extra; when present, setData returns result code 132 and not 101.
     */
    private String tasdSource;


    /**
     * Last keyboard state reported to listeners; the watcher notifies only when this value flips.
     */
    private boolean keyboardShown;
    private ArrayList<KeyboardVisibilityListener> keyboardListeners;
    private int screenWidth;
    private int screenHeight;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: register must come before initResId so that a sticky label list has
        // reached labels before the label boxes are built, and initResId must come before
        // initIntentData, which uses cbTiam, labelBoxes and answerNames.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_question);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initResId();
        initKeyboardWatcher();
        initIntentData();
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
    }

    /**
     * Runs on the main thread. Message 1 is sent half a second after the keyboard closes. It
     * clears focus from the first focused option row and stops there, so the row's focus listener
     * can remove it if it is empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        View view1 = llContainer.getChildAt(i);
                        EditText et_options1 = (EditText) view1.findViewById(R.id.et_options);
                        if (et_options1.hasFocus()) {
                            et_options1.clearFocus();
                            return;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reads the form first so that the change check below uses current values. When nothing is
     * entered and no "from" extra exists, it leaves at once. Otherwise it leaves only if title,
     * type, label and options all match the originals, and asks whether to save in every other
     * case.
     */
    private void onBackClicked() {
        collectInput();
        if (!TextUtils.isEmpty(fromSource) || !TextUtils.isEmpty(questionName)
                || !TextUtils.isEmpty(questionType) || labelId != -1 || answerNameList.size() != 0) {
            // For a new question originalName is null, so equals is false and any entered input
            // leads to the save prompt.
            if (questionName.equals(originalName) && questionType.equals(originalType) && labelId == originalLabelId && isSameAnswerList(answerNameList, answerNames)) {
                onBackPressed();
            } else {
                confirmSaveChanges();
            }

        } else {
            onBackPressed();
        }
    }

    /**
     * Reads the launch extras. Only when the "from" extra is set and a Question_list model is
     * passed does the form switch to edit mode and get filled from that model.
     */
    private void initIntentData() {
        answerList = new ArrayList<>();
        inquiryId = getIntent().getStringExtra(Keys.label);
        fromMore = getIntent().getStringExtra("from_more");
        fromSource = getIntent().getStringExtra("from");
        tasdSource = getIntent().getStringExtra("TASD");
        if (!TextUtils.isEmpty(fromMore)) {
            // The "new_question" source preselects single choice, which also shows the option area
            // through cb_single's listener.
            if ("new_question".equals(fromMore)) {
                cb_single.setChecked(true);
            }
        }
        question = (Question_list) getIntent().getSerializableExtra(Keys.model);
        labelId = getIntent().getIntExtra(Keys.idKey, -1);
        if (!TextUtils.isEmpty(fromSource)) {
            if (question != null) {
                title = "编辑问题";
                questionName = question.getDefQuestion_name();
                questionType = question.getDefQuestion_type();
                questionId = question.getDefQuestion_id();
                Log.e("adsasd111", "ada==" + questionType);
                et_input_name.setText(questionName);
                if ("1".equals(questionType)) {
                    cb_single.setChecked(true);
                } else if ("2".equals(questionType)) {
                    cb_more.setChecked(true);
                } else if ("3".equals(questionType)) {
                    cbTiam.setChecked(true);
                }
                // Checks the box whose tag equals the passed label id; checkedChangeListener then
                // clears every other box.
                for (int i = 0; i < labelBoxes.size(); i++) {
                    CheckBox checkBox = labelBoxes.get(i);
                    if (labelId == (int) checkBox.getTag()) {
                        checkBox.setChecked(true);
                    }
                }
                // The model's answers replace the empty list. Each name is kept in answerNames for
                // the change check, and each gets a row through addOptionView without forcing the
                // keyboard.
                answerList = question.getAnswer_list();
                if (answerList != null) {
                    if (answerList.size() > 0) {
                        for (int i = 0; i < answerList.size(); i++) {
                            // This local variable shadows the answerList field inside the loop.
                            Answer_list answerList = this.answerList.get(i);
                            answerNames.add(answerList.getDefAnswer_name());
                            addOptionView(answerList, false);
                        }
                    }
                }
                // Recorded only after the form is filled, so a later collectInput that reads the
                // same values counts as no change.
                originalName = questionName;
                originalType = questionType;
                originalLabelId = labelId;

            }
        }
    }

    /**
     * Inflates an option row tagged with its Answer_list, which is null for a new blank row. The
     * delete icon removes both the row and that tag from answerList. With needFocus the row goes
     * at the end and the keyboard is shown. Otherwise it goes at focusedIndex + 1: if focus is on
     * row 2, the new row lands at index 3.
     */
    public void addOptionView(final Answer_list item, boolean needFocus) {
        // With no rows left, any old index is invalid, so -1 is used and the next row goes at
        // index 0.
        if (llContainer.getChildCount() == 0) {
            focusedIndex = -1;
        }
        final View view = getLayoutInflater().inflate(R.layout.et, llContainer, false);
        view.setTag(item);
        final MyEditText et_options = (MyEditText) view.findViewById(R.id.et_options);
        final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        if (item != null) {
            et_options.setText(item.getDefAnswer_name());
        }
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unhooks the editor listener before the row is dropped, so that view no longer
                // calls back into this screen.
                et_options.setOnEditorActionListener(null);
                llContainer.removeView(view);
                answerList.remove(view.getTag());
            }
        });
        // The delete icon is hidden while the row is being typed in. When the row loses focus the
        // icon comes back, and a row left empty is removed, so blank rows never persist once focus
        // leaves them.
        et_options.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusedIndex = llContainer.indexOfChild(view);
                    Log.d("lizhao", "焦点:::::::" + focusedIndex);
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(et_options.getText().toString())) {
                        llContainer.removeView(view);
                    }
                }
            }
        });
        et_options.setOnEditorActionListener(editorActionListener);
        if (needFocus) {  //新建选项要获得焦点
            Log.d("lizhao", focusedIndex + "***********************点击添加选项AAAAAAAAAA");
            llContainer.addView(view);

            et_options.requestFocus();
            showKeyboardDelayed(et_options, 0);
            Log.d("lizhao", focusedIndex + "***********************点击添加选项BBBBBBBBBBBB");
        } else {
            Log.d("lizhao", "" + focusedIndex);
            llContainer.addView(view, focusedIndex + 1);  //插入到当前焦点选项的后一个位置
            et_options.requestFocus();
        }
    }

    /**
     * Handles the keyboard action on an option row. An empty row consumes the action and does
     * nothing. A text equal to another row's trimmed text shows a toast and adds nothing.
     * Otherwise a blank row is inserted after the focused one. It always returns true, so the
     * default action never runs.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            String name = ((EditText) textView).getText().toString();
            focusedIndex = llContainer.indexOfChild(llContainer.getFocusedChild());
            if (TextUtils.isEmpty(name)) {  //空选项不做处理
                return true;
            }
            Log.d("lizhao", "下一步" + focusedIndex);
            if (!TextUtils.isEmpty(name)) {
                for (int j = 0; j < llContainer.getChildCount(); j++) {
                    if (j != focusedIndex) {  //和自身比较不算,只和其余选项比较
                        View view2 = llContainer.getChildAt(j);
                        EditText et_options2 = (EditText) view2.findViewById(R.id.et_options);
                        if (name.equals(et_options2.getText().toString().trim())) {
                            ToastUtils.showShort(QuestionDetailActivity.this, "已有相同选项");
                            return true;
                        }
                    }
                }
            }
            addOptionView(null, false);
            return true;
        }
    };

    /**
     * Sticky subscriber on the main thread; each delivery appends to labels rather than replacing
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getQuestion(List<QuestionData> questionDataList) {
        labels.addAll(questionDataList);
    }

    @Override
    protected void initResId() {
        // Besides finding the remaining views, this creates every list that later methods fill, so
        // it must run before initIntentData and collectInput.
        final TextView tvEditorNum = (TextView) findViewById(R.id.tvEditorNum);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
        llMore = (LinearLayout) findViewById(R.id.llMore);
        cbTiam = (CheckBox) findViewById(R.id.cb_tiam);
        et_input_name.clearFocus();
        gson = new Gson();

        questionPresenter = new InquiryPresenter(this);
        answers = new ArrayList<>();
        investData = new ArrayList<>();
        answerNewList = new ArrayList<>();
        investNames = new ArrayList<>();
        labelBoxes = new ArrayList<>();
        answerNameList = new ArrayList<>();
        answerNames = new ArrayList<>();
        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 100 characters leaves the counter at its last value.
                if (s.length() <= 100) {
                    tvEditorNum.setText(s.length() + "/100");
                }
            }
        });

        if (labels != null && labels.size() > 0) {
            // Starts at index 1, so the first entry of labels gets no box.
            for (int i = 1; i < labels.size(); i++) {
                CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.cb, mFlowLayout, false);
                checkBox.setText(labels.get(i).getLabel_value());
                checkBox.setTag(labels.get(i).getLabel_id());
                mFlowLayout.addView(checkBox);
                labelBoxes.add(checkBox);
                checkBox.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
        btn_submit.setOnClickListener(this);
        tv_options.setOnClickListener(this);

        // cb_single, cb_more and cbTiam act as one radio group: checking one unchecks the other
        // two. Types 1 and 2 show llMore, while type 3 hides it and shows llEmpty. Unchecking
        // alone changes nothing.
        cb_single.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_more.setChecked(false);
                    cbTiam.setChecked(false);
                    llMore.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });

        cb_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_single.setChecked(false);
                    cbTiam.setChecked(false);
                    llMore.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });

        cbTiam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_single.setChecked(false);
                    cb_more.setChecked(false);
                    llMore.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hides the submit button while the root view is taller than layout_all by more than 20%
        // of the display height, taken as the keyboard being up. Otherwise it shows the submit
        // button and the add-option text again after 500 ms.
        layout_all.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int keypadHeight = layout_all.getRootView().getHeight()
                                -
                                layout_all.getHeight();
                        int height = getWindowManager().getDefaultDisplay().getHeight();
                        if (keypadHeight > (int) (height * 0.20)) {
                            btn_submit.setVisibility(View.GONE);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    btn_submit.setVisibility(View.VISIBLE);
                                    tv_options.setVisibility(View.VISIBLE);
                                }
                            }, 500);

                        }
                    }
                });
    }


    /**
     * Makes the label boxes single choice. Checking one first unchecks all boxes and then rechecks
     * the clicked one. That second call re-enters this listener, clears the others again and
     * rechecks it, and the call made with the box already checked fires no listener, so the
     * recursion stops.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                uncheckAllLabels();
                buttonView.setChecked(true);
            }
        }
    };

    /**
     * 取消所有标签
     */
    public void uncheckAllLabels() {
        for (int i = 0; i < labelBoxes.size(); i++) {
            labelBoxes.get(i).setChecked(false);
        }
    }

    /**
     * Calls showSoftInput from a java.util.Timer thread after the given delay; addOptionView
     * passes 0.
     */
    private void showKeyboardDelayed(final EditText view, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
                timer.cancel();
            }
        }, delay);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_submit:
                submit();
                break;
            // The add-option text hides itself until the layout listener shows it again once the
            // keyboard is down.
            case R.id.tv_options:
                tv_options.setVisibility(View.GONE);
                addOptionView(null, true);
                break;
        }
    }

    /**
     * 读取当前输入的题目、标签、类型和选项
     */
    public void collectInput() {
        // labelId takes the tag of the last checked box. If none is checked it keeps its previous
        // value, which is the intent's label or -1.
        questionName = et_input_name.getText().toString();
        for (int i = 0; i < labelBoxes.size(); i++) {
            CheckBox checkBox = labelBoxes.get(i);
            if (checkBox.isChecked()) {
                labelId = (int) checkBox.getTag();
            }
        }
        // A type is assigned only when a box is checked; with none checked questionType keeps its
        // earlier value.
        if (cb_single.isChecked()) {
            questionType = "1";
            llMore.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else if (cb_more.isChecked()) {
            questionType = "2";
            llMore.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else if (cbTiam.isChecked()) {
            questionType = "3";
            llMore.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        answers.clear();
        answerNameList.clear();
        // Rebuilds the answers from the rows on screen in their current order. The ids are the
        // positions as strings ("0", "1", ...), so they change whenever rows are reordered or
        // removed.
        for (int j = 0; j < llContainer.getChildCount(); j++) {
            View view1 = llContainer.getChildAt(j);
            EditText et_options1 = (EditText) view1.findViewById(R.id.et_options);
            InquiryDetailAnswer answer = new InquiryDetailAnswer();
            answer.setAnswer_id(String.valueOf(j));
            answer.setAnswer_name(et_options1.getText().toString());
            answers.add(answer);
            answerNameList.add(answer.getAnswer_name());
        }
    }

    /**
     * Validates in a fixed order and shows the first failure as a toast: empty title, no type, no
     * label when inquiryId is empty, then fewer than two option rows unless type 3 is chosen.
     * Because the row check needs more than one child, one option is rejected. A valid form builds
     * answersJson and newQuestion and then saves.
     */
    public void submit() {
        collectInput();
        if (TextUtils.isEmpty(questionName)) {
            ToastUtils.showShort(this, "请填写问题题目");
        } else if (!(cb_single.isChecked() || cb_more.isChecked() || cbTiam.isChecked())) {
            ToastUtils.showShort(this, "请选择问题类型");
        } else if (labelId == -1 && TextUtils.isEmpty(inquiryId)) {
            ToastUtils.showShort(this, "请选择问题标签");
        } else if (!cbTiam.isChecked() && (llContainer.getChildCount() <= 1)) {
            ToastUtils.showShort(this, "请添加一个以上的选项");
        } else {
            answersJson = gson.toJson(answers);
            newAnswers = new ArrayList<>();
            newQuestion = new Question_list();
            if (answers.size() != 0) {
                for (int i = 0; i < answers.size(); i++) {
                    Answer_list answer_list = new Answer_list();
                    answer_list.setDefAnswer_name(answers.get(i).getAnswer_name());
                    newAnswers.add(answer_list);
                }
                Log.e("asdasdas", newAnswers.size() + "");
                newQuestion.setAnswer_list(newAnswers);
            }
            newQuestion.setDefQuestion_type(questionType);
            newQuestion.setDefQuestion_name(questionName);
            // From the "from_more" entry it saves at once against inquiryId. Otherwise it compares
            // with the originals, where no change simply leaves, and any change asks whether to
            // edit only this inquiry or to sync the change.
            if (!TextUtils.isEmpty(fromMore)) {
                questionPresenter.loadQuestionDetail(questionName, questionType, questionId, inquiryId, answersJson);
            } else {
                if (questionName.equals(originalName) && questionType.equals(originalType) && labelId == originalLabelId && isSameAnswerList(answerNameList, answerNames)) {
                    onBackPressed();
                } else {
                    ConfirmDialog.showDialog(QuestionDetailActivity.this, "是否同步此次修改至您的其他问诊单和常用问题库？", "只改该问诊单", "同步修改",
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onLeftClick() {
                                    // The left choice saves with id "0" and sets submitted, so
                                    // setData reports the returned id as "newId" and keeps the old
                                    // id on newQuestion.
                                    App.getInstance().sendCodeAndAttrs("130", "0");
                                    Log.e("xxxbbbbbbbbss", "xxxbbbbbbbb==666666666666==" + questionName + "==" + questionType + "==" + "0" + "===" + String.valueOf(labelId) + "====" + answersJson.toString());
                                    submitted = true;
                                    Log.e("adsasd111", "ada==1231" + questionType);
                                    questionPresenter.loadQuestionDetail(questionName, questionType, "0", String.valueOf(labelId), answersJson);
                                }

                                @Override
                                public void onRightClick() {
                                    // The right choice saves under the existing questionId. Both
                                    // choices pass the label id as the fourth argument, where the
                                    // "from_more" path passes inquiryId.
                                    App.getInstance().sendCodeAndAttrs("130", "1");
                                    Log.e("adsasd111", "defQuestion_name==" + questionName + "==defQuestion_type==" + questionType + "==defQuestion_id==" + questionId + "==String.valueOf(label_id)==" + String.valueOf(labelId));
                                    questionPresenter.loadQuestionDetail(questionName, questionType, questionId, String.valueOf(labelId), answersJson);
                                }
                            });
                }
            }
        }
    }

    /**
     * Set only by the "only this inquiry" choice; setData reads it to decide whether to add the
     * "newId" extra.
     */
    private boolean submitted = false;

    /**
     * Presenter callback, dispatched by the runtime type of the data. A QuestionDetail ends the
     * screen with a result or a toast; a CheckQuestionState opens the delete confirmation; a
     * DelQuestion shows its message and finishes.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof QuestionDetail) {
            QuestionDetail questionDetail = (QuestionDetail) data;
            // newQuestion is set only by submit, and these branches assume a save reply follows a
            // submit.
            if (!TextUtils.isEmpty(fromMore) && TextUtils.isEmpty(tasdSource)) {
                Intent intent = new Intent();
                newQuestion.setDefQuestion_id(questionDetail.getData().getDefQuestion_id());
                intent.putExtra("questionlist", newQuestion);
                setResult(101, intent);
                finish();
            } else if (!TextUtils.isEmpty(tasdSource)) {
                Log.e("xxxbbbbbbbbss", "xxxbbbbbbbb==123");
                newQuestion.setDefQuestion_id(questionDetail.getData().getDefQuestion_id());
                Intent intent = new Intent();
                if (submitted) {
                    intent.putExtra("newId", questionDetail.getData().getDefQuestion_id());
                    newQuestion.setDefQuestion_id(questionId);
                }
                intent.putExtra("questionlist", newQuestion);
                setResult(132, intent);
                finish();
            } else {
                ToastUtils.showShort(QuestionDetailActivity.this, questionDetail.getMsg());
                finish();

            }
        }
        if (data instanceof CheckQuestionState) {
            CheckQuestionState checkQuestionState = (CheckQuestionState) data;
            if (checkQuestionState.getData() != null) {
                investData.clear();
                investData.addAll(checkQuestionState.getData());
                investNames.clear();
                // Keeps only the inquiry forms whose question_num is "1", and the prompt names
                // them as the forms for which this is the only question. Names ["A","B"] give
                // "[A]、[B]" in the message.
                for (int i = 0; i < investData.size(); i++) {
                    if ("1".equals(investData.get(i).getQuestion_num())) {
                        investNames.add(investData.get(i).getInvest_name());
                    }
                }
                StringBuffer sbf = new StringBuffer();
                if (investNames != null && investNames.size() > 0) {
                    for (int i = 0; i < investNames.size(); i++) {
                        if (i == investNames.size() - 1) {
                            sbf.append("[" + investNames.get(i) + "]");
                        } else {
                            sbf.append("[" + investNames.get(i) + "]、");
                        }
                    }
                    showConfirmDialog("该问题为问诊单" + sbf.toString() + "唯一问题。删除问题会同时删除问诊单，是否删除该问题？");
                } else {
                    showConfirmDialog("问诊单中对应问题也将删除，是否删除该问题？");
                }

            } else {
                showConfirmDialog("问诊单中对应问题也将删除，是否删除该问题？");
            }
        }
        if (data instanceof DelQuestion) {
            DelQuestion delQuestion = (DelQuestion) data;
            ToastUtils.showShort(QuestionDetailActivity.this, delQuestion.getMsg());
            finish();
        }
    }

    /**
     * Builds a custom-layout confirmation that stays open on outside touches. The background is
     * set to transparent after show() so the layout's own shape shows through.
     */
    public void showConfirmDialog(String msg) {
        View view = getLayoutInflater().inflate(R.layout.dialog_mrli, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_msg.setText(msg);
        tv_cancle.setOnClickListener(clickListener);
        tv_ok.setOnClickListener(clickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        confirmDialog = builder.create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancle:
                    confirmDialog.dismiss();
                    break;
                case R.id.tv_ok:
                    // Every returned inquiry form, not only the "1" entries, is sent as invest_id
                    // and question_num pairs. Entries are appended to answerNewList, which is
                    // never cleared here. With no entries the request gets "[]".
                    if (investData != null && investData.size() > 0) {
                        for (int i = 0; i < investData.size(); i++) {
                            InquiryAnswerNew answerNew = new InquiryAnswerNew();
                            answerNew.setInvest_id(investData.get(i).getId());
                            answerNew.setQuestion_num(investData.get(i).getQuestion_num());
                            answerNewList.add(answerNew);
                        }
                    }
                    String json = "[]";
                    Gson gson = new Gson();
                    if (answerNewList != null && answerNewList.size() > 0) {
                        json = gson.toJson(answerNewList);
                    }

                    Log.d("lizhao", "json:" + json);
                    Log.d("lizhao", "defQuestion_id:" + questionId);

                    questionPresenter.deleteQuestion(questionId, json);
                    confirmDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Null listeners are ignored; the list is created in initKeyboardWatcher, so that method must
     * run first.
     */
    public void addKeyboardListener(KeyboardVisibilityListener listener) {
        if (null != listener) {
            keyboardListeners.add(listener);
        }
    }

    public void removeKeyboardListener(KeyboardVisibilityListener listener) {
        if (null != listener) {
            keyboardListeners.remove(listener);
        }
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible, int height);
    }

    /**
     * Watches the decor view's visible frame and tells the listeners when the keyboard appears or
     * goes away. The single listener registered here waits 500 ms on a background thread after the
     * keyboard hides, then posts message 1 so the handler clears row focus on the main thread.
     */
    public void initKeyboardWatcher() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        keyboardShown = false;
        keyboardListeners = new ArrayList<>();

        Log.d("bbb", "主线程：" + Thread.currentThread().getId());
        addKeyboardListener(new KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible, final int keyboardHeight) {
                if (keyboardVisible == false) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                handler.sendEmptyMessage(1);
                            } catch (InterruptedException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }).start();
                }
            }
        });

        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // With a screen height of 1920 and a visible frame 1100 tall, the hidden part is
                // 820, which is more than 384, so the keyboard counts as visible.
                int keyboardHeight = screenHeight - (r.bottom - r.top);
                // 被遮挡的高度超过屏幕高度的1/5时视为软键盘已弹出
                boolean visible = keyboardHeight > screenHeight / 5;
                // Returns unless the state actually flipped, so repeated layouts with the same
                // state notify nobody.
                if (!(keyboardShown && !visible || !keyboardShown && visible)) {
                    return;
                }

                keyboardShown = visible;
                for (int i = 0; i < keyboardListeners.size(); ++i) {
                    keyboardListeners.get(i).onKeyboardVisibilityChanged(keyboardShown, keyboardHeight);
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    /**
     * The left button leaves without saving; the right one runs submit, which may still reject the
     * form or ask its own sync question.
     */
    public void confirmSaveChanges() {
        ConfirmDialog.showDialog(this, "确认是否保存此次修改？", "取消", "确认", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                submit();
            }
        });
    }

    /**
     * Ignores order: ["a","b"] and ["b","a"] match. Each text must occur equally often in both
     * lists, so ["a","a"] and ["a","b"] do not match.
     */
    public boolean isSameAnswerList(List<String> answerNameList, List<String> answerNames) {
        if (answerNameList.size() != answerNames.size()) {
            return false;
        }
        List<String> remaining = new ArrayList<>(answerNames);
        for (String name : answerNameList) {
            if (!remaining.remove(name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, which avoids an EventBus error when the activity
        // is destroyed twice or was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
