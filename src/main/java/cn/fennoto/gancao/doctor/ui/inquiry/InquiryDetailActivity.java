/*
 * An activity that creates or edits an inquiry form, which is a name plus an ordered list of
 * questions. onCreate reads the launch extras and, when an inquiry id is given, asks the presenter
 * for the saved detail; initEvent then loads the dtype list and wires the list adapter, the click
 * handlers and the name watcher. Presenter results come back through setData, which fills
 * questionList and a separate originalQuestions copy, refreshes dtypeList, or, after a name check,
 * submits and finishes. The question manager, add and edit screens report back through
 * onActivityResult. Saving turns questionList into numbered InquiryAnswer entries serialized as
 * JSON, and leaving compares that JSON with the original list.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.CheckInvestName;
import cn.fennoto.gancao.doctor.models.entity.InquiryAnswer;
import cn.fennoto.gancao.doctor.models.entity.InquiryDetail;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.adapter.InquiryDetailAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiScrollview;
import cn.fennoto.gancao.doctor.ui.widgets.QuestionCache;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 标题：问诊单详情列表/编辑
 */
public class InquiryDetailActivity extends SwipeBackActivity implements
        View.OnClickListener, DataView<Object>, MrLiScrollview.OnScrollListener {
    public static final String TAG = "InquiryDetailActivity";

    /**
     * Passed as the from_more extra when QuestionDetailActivity is opened to add a brand-new
     * question.
     */
    public static final String NEW_QUESTION = "new_question";
    /**
     * Request codes matched in onActivityResult; the question manager is started with 0 instead of
     * a named constant.
     */
    public static final int REQUEST_ADD_QUESTION = 111;
    public static final int REQUEST_EDIT_QUESTION = 122;
    private TextView nameView;
    private TextView editorView;
    /**
     * Set by editQuestion just before it launches the edit screen and sent as the Keys.idKey
     * extra; -1 when neither the question nor dtypeList supplies a value.
     */
    private int dtypeId;
    private InquiryDetailAdapter adapter;
    /**
     * The rows the adapter shows. Every change is made in place and is followed by
     * adapter.notifyDataSetChanged() where the view must refresh.
     */
    private List<Question_list> questionList;
    /**
     * Filled only when an inquiry detail loads, so for a new form it stays empty.
     */
    private List<Question_list> originalQuestions;//原始的问诊单
    private Context context;
    private EditText inputEdit;
    private String inquiryName;
    private String inquiryId;
    /**
     * Scratch list shared by handleBack and saveInquiry; saveInquiry clears it before rebuilding
     * it.
     */
    private List<InquiryAnswer> answers;
    private List<InquiryAnswer> originalAnswers;
    private ConsultationPresenter presenter;
    TextView countText;
    private ImageView extraImage;
    private TextView newQuestionsText;
    /**
     * Question types from presenter.loadInquiry. Its first entry is the default label for new
     * questions and for edited questions that have no dtype.
     */
    private List<InquiryMannager.Data2Bean> dtypeList;
    private String sourceId;
    private LinearLayout emptyLayout;
    private LinearLayout questionsLayout;
    private ImageView channelButton;
    private ImageView newQuestionButton;
    /**
     * When non-empty, the question section is shown even with zero questions (see
     * updateEmptyView).
     */
    private String inquiryState;
    /**
     * Toolbar title, replaced by the edit title when a name is passed in.
     */
    private String defaultTitle = "新建问诊单";
    // 输入内容上限
    int maxNameLength = 10;
    /**
     * Written by saveInquiry and sent again by submitInquiry, so submitInquiry relies on
     * saveInquiry having run first.
     */
    private String answersJson;
    @Bind(R.id.listview)
    MyListView mListView;
    @Bind(R.id.btn_preview)
    TextView btn_preview;

    @Bind(R.id.tv_add_question)
    TextView tv_add_question;
    @Bind(R.id.tv_question_count)
    TextView tv_question_count;
    @Bind(R.id.tv_question_count_top)
    TextView tv_question_count_top;
    @Bind(R.id.tv_add_question_top)
    ImageView tv_add_question_top;

    @Bind(R.id.top_ques_layout)
    LinearLayout mTopQuesLayout;
    @Bind(R.id.ques_layout)
    LinearLayout mQuesLayout;
    @Bind(R.id.parent_layout)
    LinearLayout mParentLayout;
    @Bind(R.id.scrollView)
    MrLiScrollview mScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        // Must follow setContentView so that the @Bind ids exist in the inflated layout.
        ButterKnife.bind(this);
        App.getInstance().addSearchActivity(this);
        // draftId and returnFlag, read below, later decide which id is sent on save and whether a
        // result is returned to the caller.
        inquiryName = getIntent().getStringExtra(Keys.title);
        inquiryId = getIntent().getStringExtra(Keys.idKey);
        sourceId = getIntent().getStringExtra(Keys.create);
        inquiryState = getIntent().getStringExtra(Keys.editor);
        draftId = getIntent().getStringExtra(Keys.newCreate);
        patientId = getIntent().getStringExtra(Keys.clinic);
        returnFlag = getIntent().getStringExtra(Keys.preview) ;

        nameView = (TextView) findViewById(R.id.tvName);
        editorView = (TextView) findViewById(R.id.tvEditor);
        if (!TextUtils.isEmpty(inquiryName)) {
            nameView.setText(inquiryName);
        }
        if(!TextUtils.isEmpty(inquiryName)) {
            defaultTitle = "问诊单编辑";
        }

        // 返回上一页
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(InquiryDetailActivity.this, defaultTitle, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().sendCodeAndAttrs("129","");
                handleBack();
            }
        });
        context = this;

        Log.d("zhangsan","xxxbbbbbbbb"+inquiryId);

        presenter = new InquiryPresenter(this);
        Log.e("xxxbbbbbbbb","xxxbbbbbbbb=="+inquiryId);
        // Only an existing inquiry has a detail to load; a new one starts from the LIST extra or
        // from an empty list.
        if (!TextUtils.isEmpty(inquiryId)){
            presenter.loadInquiryDetail(inquiryId, "doctor");
        }

        dtypeList = new ArrayList<>();
        // initEvent assigns inputEdit and countText, so the counter lines below must come after
        // it.
        initEvent();
        // Shows the characters left under the limit, e.g. a 4-character name gives 6. The watcher
        // is added after the name is set, so this line gives the counter its first value.
        int indexName = maxNameLength - inputEdit.getText().length() ;
        countText.setText(indexName+"");

    }
    /**
     * Builds InquiryAnswer entries (id, 1-based order and type) for the current and the original
     * lists, then compares their Gson JSON. An add, removal or reorder therefore counts as a
     * change, while an edit to a question's name or answer list alone does not.
     */
    private void handleBack(){
        if(questionList != null) {
            String questionId, invest_order, dtypeId;
            Question_list question_list;
            for(int i = 0; i < questionList.size(); i++) {
                question_list = questionList.get(i);
                questionId = question_list.getDefQuestion_id();
                invest_order = String.valueOf(i + 1);
                dtypeId = question_list.getDefQuestion_type();
                InquiryAnswer answer = new InquiryAnswer();
                answer.setDefQuestion_id(questionId);
                answer.setInvest_order(invest_order);
                answer.setDefQuestion_dtype(dtypeId);
                answers.add(answer);
            }
        }
        if(originalQuestions != null) {
            String questionId, invest_order, dtypeId;
            Question_list question_list;
            for(int i = 0; i < originalQuestions.size(); i++) {
                question_list = originalQuestions.get(i);
                questionId = question_list.getDefQuestion_id();
                invest_order = String.valueOf(i + 1);
                dtypeId = question_list.getDefQuestion_type();
                InquiryAnswer answer = new InquiryAnswer();
                answer.setDefQuestion_id(questionId);
                answer.setInvest_order(invest_order);
                answer.setDefQuestion_dtype(dtypeId);
                originalAnswers.add(answer);
            }
        }
        Gson gson = new Gson();
        String aJson = gson.toJson(answers);
        String oaJson = gson.toJson(originalAnswers);
        // Example: original [A,B] and current [B,A] give A=1,B=2 against B=1,A=2, so the save
        // dialog opens. For a new form with no questions both sides are [] and the activity leaves
        // at once.
        if(oaJson.equals(aJson)) {
            this.onBackPressed();
        } else {
            showSaveDialog();
        }
    }
    /**
     * Cancel leaves without saving. Confirm runs saveInquiry, which leaves only when setData
     * receives the name check.
     */
    public void showSaveDialog() {
        ConfirmDialog.show(this, "确认是否保存此次修改？", "取消", "确认",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        InquiryDetailActivity.this.onBackPressed();
                    }

                    @Override
                    public void onConfirm() {
                        saveInquiry();
                    }
                });
    }
    /**
     * The result arrives in setData as an InquiryMannager and fills dtypeList.
     */
    void loadQuestions() {
        presenter.loadInquiry("1");
    }

    @Override
    protected void initEvent() {
        loadQuestions();
        channelButton = (ImageView) findViewById(R.id.ivChannel);
        newQuestionButton =  (ImageView) findViewById(R.id.ivNewQuestion);

        emptyLayout = (LinearLayout) findViewById(R.id.llNewQuestion);
        questionsLayout = (LinearLayout) findViewById(R.id.llOldQuestion);
        newQuestionsText = (TextView) findViewById(R.id.ivNewQuestions);

        btn_preview.setVisibility(View.VISIBLE);

        answers = new ArrayList<>();
        // A question list can arrive with the launch intent under LIST; when it is absent, an
        // empty list is used instead.
        questionList = (List<Question_list>) getIntent().getSerializableExtra("LIST");
        // These lists are created here, so setData's InquiryDetail branch and handleBack depend on
        // initEvent having run.
        originalQuestions = new ArrayList<>();
        originalAnswers = new ArrayList<>();
        if (questionList == null) {
            questionList = new ArrayList<>();
        } else {
            updateQuestionCount();
        }
        updateEmptyView();

        inputEdit = (EditText) findViewById(R.id.et_input);
        countText = (TextView) findViewById(R.id.tv_count);
        if(!TextUtils.isEmpty(inquiryName)) {
            inputEdit.setText(inquiryName);
        }



        Log.e("asdad",""+questionList.size());

        // The adapter reports which control in a row was tapped and that row's position; each case
        // edits questionList in place.
        adapter = new InquiryDetailAdapter(this, questionList, new InquiryDetailAdapter.ItemClickListener() {

            @Override
            public void click(View v, final int position) {
                switch (v.getId()) {
                    // The row is removed only on confirm, using the position captured when the row
                    // was tapped.
                    case R.id.iv_delete: {
                        ConfirmDialog.show(InquiryDetailActivity.this, "是否确认删除该问题？",  "暂不删除", "删除", new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onCancel() {
                                App.getInstance().sendCodeAndAttrs("130","0");
                            }

                            @Override
                            public void onConfirm() {
                                App.getInstance().sendCodeAndAttrs("130","1");
                                questionList.remove(position);
                                adapter.notifyDataSetChanged();
                                updateQuestionCount();

                            }
                        });
                        break;
                    }
                    // moveToTop shifts the earlier rows down by one, e.g. index 2 of [A,B,C] gives
                    // [C,A,B]; the scroll view then returns to its top.
                    case R.id.tv_top:{
                        moveToTop(questionList,position);
                        adapter.notifyDataSetChanged();
                        mScrollView.fullScroll(View.FOCUS_UP);
                        break;
                    }
                    // The animator is built from mListView before moveDown changes the list and is
                    // started after it. Example: index 0 of [A,B,C] gives [B,C,A].
                    case R.id.tv_bottom:{
                        ListPositionAnimator listPositionAnimator = new ListPositionAnimator(mListView);
                        moveDown(questionList,position);
                        listPositionAnimator.animateWithSystemDuration();
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                        break;
                    }
                    // Swaps the row with the next one, e.g. index 1 of [A,B,C] gives [A,C,B].
                    case R.id.tv_down:{
                        ListPositionAnimator listPositionAnimator = new ListPositionAnimator(mListView);
                        swapQuestions(questionList,position,position+1);
                        listPositionAnimator.animateWithSystemDuration();
                        break;
                    }
                    // Swaps the row with the previous one, e.g. index 1 of [A,B,C] gives [B,A,C].
                    case R.id.tv_up:{
                        ListPositionAnimator listPositionAnimator = new ListPositionAnimator(mListView);
                        swapQuestions(questionList,position,position-1);
                        listPositionAnimator.animateWithSystemDuration();
                        break;
                    }
                    case R.id.tvEditors: {
                        editQuestion(position);
                        break;
                    }

                }
            }
        });
        mListView.setAdapter(adapter);
        tv_add_question.setOnClickListener(this);
        tv_add_question_top.setOnClickListener(this);
        channelButton.setOnClickListener(this);
        newQuestionButton.setOnClickListener(this);
        newQuestionsText.setOnClickListener(this);
        btn_preview.setOnClickListener(this);
        editorView.setOnClickListener(this);

        // 监听输入的文字个数
        inputEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // temp keeps the text as it stands after the change; afterTextChanged measures the
                // overflow from it.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 计算剩余可输入的文字个数
                int indexName = maxNameLength - s.length() ;
                countText.setText(indexName+"");
                // Keeps nameView in step with the inline field, trimmed.
                nameView.setText(s.toString().trim());

                // 返回光标和其他选择存在的文本块的开头的位置。
                // 如果选择为空，返回的值将与 getSelectionEnd() 的相同。
                int selectionStart = inputEdit.getSelectionStart();
                // 返回光标和其他文本块的选择已经结束的位置。
                // 如果选择为空，返回的值将与 getSelectionStart() 的相同。
                int selectionEnd = inputEdit.getSelectionEnd();
                // 超过上限时删除光标前刚输入的字符
                if (temp.length() > maxNameLength) {
                    // 删除指定位置的字符串; a word typed at once can pass the limit by more than one
                    int excess = temp.length() - maxNameLength;
                    // Example with the limit of 10: pasting 3 characters into a 9-character name
                    // leaves the cursor at 12, so excess is 2, characters 10–12 are deleted and
                    // the cursor goes back to 10.
                    s.delete(selectionStart - excess, selectionEnd);
                    selectionEnd = selectionStart - excess;
                    inputEdit.setText(s);
                }
                // 恢复光标位置
                if (selectionEnd > 0) {
                    // setText moves the cursor to the start, so the old end, less any deleted
                    // character, is restored.
                    inputEdit.setSelection(selectionEnd);
                }

            }
        });
        // onScroll keeps the copied question header pinned while the page scrolls.
        mScrollView.setOnScrollListener(this);
    }
    /**
     * The empty prompt appears only on a form with no inquiryState and no questions; with
     * inquiryState set, the question section shows even at zero.
     */
    public void updateEmptyView() {
        if (TextUtils.isEmpty(inquiryState) && questionList.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            questionsLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            questionsLayout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Writes the same count into the in-list header and its pinned copy, e.g. three questions give
     * "问题·3".
     */
    public void updateQuestionCount() {
        if (questionList != null) {
            tv_question_count.setText("问题·" + questionList.size() + "");
            tv_question_count_top.setText("问题·" + questionList.size() + "");
        }
    }
    //添加问题或者问题管理回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new question from QuestionDetailActivity is appended to the end of the list.
        if (requestCode == REQUEST_ADD_QUESTION) {
            Log.e("xxxbbbbbbbbss","xxxbbbbbbbb==1236");
            if (data == null) return;
            Question_list question = (Question_list) data.getSerializableExtra("questionlist");
            questionList.add(question);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        } else if (requestCode == 0) {
            Log.e("xxxbbbbbbbbss","xxxbbbbbbbb==1234");
            if (data == null) return;
            String questionString = data.getExtras().getString("LIST");
            if (questionString != null) {
                Gson gson = new Gson();
                List<Question_list> list = gson.fromJson(questionString, new TypeToken<List<Question_list>>() {
                }.getType());
                questionList.clear();
                questionList.addAll(list);
                updateQuestionCount();
                adapter.notifyDataSetChanged();
                updateEmptyView();

            }
        } else if (requestCode == REQUEST_EDIT_QUESTION) {
            Log.e("xxxbbbbbbbbss","xxxbbbbbbbb==455555"+inquiryId);
            if (data==null)return;
            Question_list question = (Question_list) data.getSerializableExtra("questionlist");
            String newId = data.getStringExtra("newId");
            if (!TextUtils.isEmpty(newId)){
                Log.e("xxxbbbbbbbbss","xxxbbbbbbbb==455555"+inquiryId+"======="+newId);

                // The loop does not stop at the first match, so every row that carries the same id
                // is updated.
                for (int i = 0; i < questionList.size(); i++) {
                    if (questionList.get(i).getDefQuestion_id().equals(question.getDefQuestion_id())) {
                        Question_list q = questionList.get(i);
                        q.setDefQuestion_id(newId);
                        q.setDefQuestion_name(question.getDefQuestion_name());
                        q.setAnswer_list(question.getAnswer_list());
                        q.setDefQuestion_dtype(question.getDefQuestion_dtype());
                        q.setDefQuestion_type(question.getDefQuestion_type());
                    }
                }
            }else {
                for (int i = 0; i < questionList.size(); i++) {
                    if (questionList.get(i).getDefQuestion_id().equals(question.getDefQuestion_id())) {
                        Question_list q = questionList.get(i);
                        q.setDefQuestion_name(question.getDefQuestion_name());
                        q.setAnswer_list(question.getAnswer_list());
                        q.setDefQuestion_dtype(question.getDefQuestion_dtype());
                        q.setDefQuestion_type(question.getDefQuestion_type());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    // 交换任意两个位置
    public static <T> List<T> swapQuestions(List<T> questions, int oldPosition, int newPosition){
        T temp = questions.get(oldPosition);
        questions.set(oldPosition,questions.get(newPosition));
        questions.set(newPosition,temp);
        return questions;
    }
    // 移到最底部
    public static <T> List<T> moveDown(List<T> questions,int position){
        T temp = questions.get(position);
        questions.remove(position);
        questions.add(temp);
        return questions;
    }
    // 移到最顶层
    public static <T> List<T> moveToTop(List<T> questions,int position){
        T temp = questions.get(position);
        questions.remove(position);
        questions.add(0,temp);
        return questions;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both add buttons record their own event code and then open the question manager.
            case R.id.tv_add_question: {
                App.getInstance().sendCodeAndAttrs("126","");
                onAddQuestion();
                break;
            }
            case R.id.tv_add_question_top: {
                App.getInstance().sendCodeAndAttrs("127","");
                onAddQuestion();
                break;
            }
            case R.id.ivChannel: {
                onAddQuestion();
                break;
            }

            case R.id.ivNewQuestions:
            // Opens the editor for a brand-new question. When dtypes are loaded, the first one is
            // passed as the default label, and the result returns under REQUEST_ADD_QUESTION.
            case R.id.ivNewQuestion: {
                Intent intent = new Intent(InquiryDetailActivity.this, QuestionDetailActivity.class);
                if (dtypeList!=null&&!dtypeList.isEmpty()&&dtypeList.get(0)!=null){
                    intent.putExtra(Keys.label, dtypeList.get(0).getDtype_id());
                }
                intent.putExtra("from_more", NEW_QUESTION);

                startActivityForResult(intent, REQUEST_ADD_QUESTION);
                break;
            }
            case R.id.tvEditor: {
                showNameDialog(nameView.getText().toString().trim());
                break;
            }
            case R.id.btn_preview:{
                App.getInstance().sendCodeAndAttrs("128","");
                // This checks the inline inputEdit; saveInquiry sends nameView's text, which
                // inputEdit's watcher sets to the trimmed inline name on each edit.
                if(TextUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastUtils.showShort(this, "请填写问诊单名称");
                }else {
                    // A name and at least one question are both required before saveInquiry runs.
                    if (questionList.size()==0){
                        ToastUtils.showShort(this, "请至少添加一个问题");
                    }else {
                        saveInquiry();
                    }
                }

                break;
            }

        }
    }
    /**
     * When the question has no dtype, the first entry loaded from the manager is used, or -1 (no
     * label) while none is loaded. Integer.valueOf throws on non-numeric text.
     */
    public void editQuestion(int position){
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        // Keys.model carries the question itself; the edited version returns under
        // REQUEST_EDIT_QUESTION.
        intent.putExtra(Keys.model, questionList.get(position));
        if (!TextUtils.isEmpty(questionList.get(position).getDefQuestion_dtype())){
            dtypeId = Integer.valueOf(questionList.get(position).getDefQuestion_dtype());
        }else {
            dtypeId = dtypeList.isEmpty() ? -1 : Integer.valueOf(dtypeList.get(0).getDtype_id());
        }

        intent.putExtra("TASD","123");
        intent.putExtra(Keys.idKey, dtypeId);
        intent.putExtra("from","InquiryDetailActivity");
        startActivityForResult(intent, REQUEST_EDIT_QUESTION);
    }
    /**
     * Edits the name in a dialog. OK accepts a trimmed name of 1 to 10 characters and writes it
     * only to nameView, not to inputEdit.
     */
    public void showNameDialog(final String oldName) {
        View view = getLayoutInflater().inflate(R.layout.dialog_self_new, null);
        ((TextView) view.findViewById(R.id.tv_tittle)).setText("请输入问诊单名称");
        final EditText editText = (EditText) view.findViewById(R.id.et_names);
        editText.setHint("");
        if (!TextUtils.isEmpty(oldName)) {
            editText.setText(oldName);
            editText.setSelection(oldName.length());
        }
        Button cancelButton = (Button) view.findViewById(R.id.btnCancle);
        final TextView countText = (TextView) view.findViewById(R.id.tvHint);
        final TextView tvNums = (TextView) view.findViewById(R.id.tvNums);
        Button okButton = (Button) view.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed length, while OK trims first; for example, " abcdefghij"
                // shows 11 here but passes OK as 10.
                int l = s.length();
                if(l > 10) {
                    tvNums.setText("" + l);
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("问诊单名称不能超过10个字");
                } else {
                    tvNums.setText("" + l);
                    countText.setVisibility(View.GONE);
                }
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("问诊单名称不能为空");
                    return;
                }
                if (editText.getText().toString().trim().length()>10){
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("问诊单名称不能超过10个字");
                    return;
                }
                nameView.setText(editText.getText().toString().trim());
                dialog.dismiss();
            }
        });
        showKeyboard(editText);

    }
    /**
     * 自动弹出键盘
     */
    private void showKeyboard(final EditText editText) {
        // The keyboard request runs once on the Timer's own thread, 500 ms later, and the timer
        // then cancels itself so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 500);
    }
    /**
     * QuestionCache is cleared first, so only the ids now in the form are handed to the question
     * manager.
     */
    public void onAddQuestion() {
        QuestionCache.getInstance().clear();
        if (questionList != null && questionList.size() > 0) {
            for (int i = 0; i < questionList.size(); i++) {
                QuestionCache.getInstance().add(questionList.get(i).getDefQuestion_id());
            }
        }
        openQuestionManager();

    }

    private void openPreview() {
        // Passes the list, the inquiry id and the trimmed inline name to InquiryPreviewActivity.
        Intent intent = new Intent(this, InquiryPreviewActivity.class);
        intent.putExtra("LIST", (Serializable) questionList);
        intent.putExtra(Keys.idKey, inquiryId);
        intent.putExtra(Keys.title,inputEdit.getText().toString().trim());
        startActivity(intent);
    }

    public void openQuestionManager() {
        Intent intent = new Intent(this, QuestionManagerActivity.class);
        intent.putExtra("from","InquiryDetailActivity");
        // Result code 0 is the request code that the manager branch of onActivityResult handles.
        startActivityForResult(intent, 0);
    }

    private String patientId;
    private String draftId;
    /**
     * Rebuilds answers from questionList with a 1-based invest_order (the third question gets "3")
     * and stores the JSON in answersJson. It then asks the presenter to check the name. The real
     * id is sent only when editing an inquiry without a draftId; otherwise "0" is sent. Saving
     * continues in setData once a CheckInvestName arrives.
     */
    public void saveInquiry() {

        if (answers!=null&&answers.size()!= 0) {
            answers.clear();
        }
        String questionId, invest_order, dtypeId;
        Question_list question_list;
        if (questionList != null){
            for (int i = 0; i < questionList.size(); i++) {
                question_list = questionList.get(i);
                questionId = question_list.getDefQuestion_id();
                invest_order = String.valueOf(i + 1);
                dtypeId = question_list.getDefQuestion_type();
                InquiryAnswer answer = new InquiryAnswer();
                answer.setDefQuestion_id(questionId);
                answer.setInvest_order(invest_order);
                answer.setDefQuestion_dtype(dtypeId);
                answers.add(answer);
            }
        }

        answersJson = new Gson().toJson(answers);

        if(!TextUtils.isEmpty(inquiryId) && TextUtils.isEmpty(draftId)) {
            presenter.checkInvestName(inquiryId, nameView.getText().toString(), answersJson);
        } else {
            presenter.checkInvestName("0", nameView.getText().toString(), answersJson);
        }
    }
    private String returnFlag;
    public void submitInquiry() {
        // Sends the answersJson from the last saveInquiry with the same id choice; an empty
        // trimmed name stops it with a toast.
        if(TextUtils.isEmpty(nameView.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写问诊单名称");
            return;
        }
        if(!TextUtils.isEmpty(inquiryId) && TextUtils.isEmpty(draftId)) {
            presenter.createInquiry(inquiryId, nameView.getText().toString().trim(), answersJson);
        } else {
            presenter.createInquiry("0", nameView.getText().toString().trim(), answersJson);
        }
    }
    @Override
    public void setData(Object data) {
        // The contents of the CheckInvestName object are not examined. The form is submitted and
        // finish is called right after submitInquiry returns; when returnFlag was passed in, the
        // caller also gets result code 186 with invest_id.
        if(data instanceof CheckInvestName) {
                if (!TextUtils.isEmpty(returnFlag)){
                    submitInquiry();
                    Intent i = new Intent();
                    i.putExtra("invest_id",inquiryId);
                    setResult(186, i);
                    finish();
                }else {
                    submitInquiry();
                    finish();
                }
        } else if (data instanceof InquiryDetail) {
            InquiryDetail inquiryDetail = (InquiryDetail) data;
            // If data or its question list is missing, both lists stay as they were.
            if (inquiryDetail.getData()!=null&&inquiryDetail.getData().getQuestion_list()!=null){
                List<Question_list> question_lists = inquiryDetail.getData().getQuestion_list();
                if (questionList!=null){
                    questionList.clear();
                }else {
                    questionList = new ArrayList<>();
                }
                if (originalQuestions!=null){
                    originalQuestions.clear();
                }
                questionList.addAll(question_lists);
                // originalQuestions is the baseline that handleBack compares against. It receives
                // copies of the elements, so in-place edits to questionList leave it unchanged.
                Gson gson = new Gson();
                originalQuestions.addAll(gson.<List<Question_list>>fromJson(gson.toJson(question_lists),
                        new TypeToken<List<Question_list>>() {
                        }.getType()));
                adapter.notifyDataSetChanged();
            }

        } else if (data instanceof InquiryMannager) {
            InquiryMannager inquiryMannager = (InquiryMannager) data;
            // dtypeList is cleared even when the result carries no data2, so such a result leaves
            // it empty.
            dtypeList.clear();

            if (inquiryMannager!=null&&inquiryMannager.getData2()!=null){
                dtypeList.addAll(inquiryMannager.getData2());
            }

        }
    }

    @Override
    public void onScroll(int top) {
        // The header is placed at the scroll offset, but never above mQuesLayout's own top. With
        // mQuesLayout at 400, a scroll of 100 keeps it at 400 and a scroll of 600 moves it to 600.
        top = Math.max(top,mQuesLayout.getTop());
        mTopQuesLayout.layout(0,top,mTopQuesLayout.getWidth(),top+mTopQuesLayout.getHeight());

    }
}
