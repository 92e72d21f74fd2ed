/*
 * Screen that lists inquiry questions grouped by label, with one ViewPager page and one tab per
 * group and a flow panel of check boxes for jumping to a group. The presenter reloads the list on
 * resume and on every search edit, then calls setData. setData puts an aggregate group of all
 * questions in front of the real groups and rebuilds the tabs, flow items and check states. Chosen
 * question ids live in the QuestionCache singleton. Select-all and deselect-all change both the
 * question objects and that store, then message the page's fragment through its handler. When
 * started with a "from" extra, submit returns the chosen questions as JSON.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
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
import cn.fennoto.gancao.doctor.models.entity.InquiryQuestionList;
import cn.fennoto.gancao.doctor.models.entity.QuestionData;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.ui.widgets.QuestionCache;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.DensityUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class QuestionManagerActivity extends SwipeBackActivity implements TextWatcher,
        View.OnClickListener, DataView<Object> {
    /**
     * MODE_SELECT and MODE_DESELECT are passed as arg1 of the message built in sendToFragment.
     */
    public static final int MODE_SELECT = 1;
    public static final int MODE_DESELECT = 0;
    /**
     * Hides Activity's RESULT_OK, so setResult in the submit branch passes 0 as the result code.
     */
    public static final int RESULT_OK = 0;
    /**
     * Published in onCreate so code outside this instance can post a message with what 0 to
     * refresh the select-all label; onDestroy clears it only while it still refers to this
     * instance's handler.
     */
    public static Handler refreshHandler;
    private Handler ownRefreshHandler;
    @Bind(R.id.et_search)
    EditText mEdit;
    @Bind(R.id.ib_clean)
    ImageButton iv_clean;
    @Bind(R.id.iv_create_queation)
    ImageView iv_create_queation;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.flowLayout)
    MyFlowLayout mFlowLayout;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.ll_tip)
    RelativeLayout ll_tip;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.tv_select)
    TextView tv_select;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.llBack)
    LinearLayout llBack;
    @Bind(R.id.ll_down)
    LinearLayout ll_down;
    @Bind(R.id.ll_up)
    LinearLayout ll_up;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    /**
     * After setData, index 0 is the aggregate group and each index matches a page and a tab title.
     * The same list object is given to the pager adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<QuestionData> questionGroups;
    /**
     * Holds the same question objects as the label groups (addAll copies references), so marking a
     * question selected on the aggregate page also marks it on its label page.
     */
    List<Question_list> allQuestions;
    List<Question_list> selectedQuestions;
    private ConsultationPresenter searchPresenter;
    /**
     * Stays -1 until the first select-all or deselect-all, and that value is what restoreSelection
     * sends as arg1 until then.
     */
    private int selectMode = -1;
    /**
     * A non-empty value shows the submit button and the tip bar; it is also passed to the pager
     * adapter.
     */
    private String fromSource;
    private ViewPager viewPager;
    private List<CheckBox> checkBoxes;
    private List<String> tabTitles;
    private ArrayList<String> labelValues;
    /**
     * Only a check reacts. Unchecking all boxes also clears the tapped one, so it is checked
     * again; the false callbacks from unchecking are ignored by the isChecked test. The tag holds
     * the page index set in buildFlowItems.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
            if (isChecked) {
                uncheckFlowItems();
                checkBox.setChecked(true);
                int pageNumber = (int) checkBox.getTag();
                viewPager.setCurrentItem(pageNumber);
                collapseFlowPanel();
            }
        }
    };
    private InquiryPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter indicatorAdapter;
    private QuestionCache selectionStore;
    private List<Question_list> questionCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind and the selectionStore assignment must come before initEvent, which
        // uses the bound views and calls updateSelectedCount when a "from" extra is present.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queation_manager);
        ButterKnife.bind(this);
        App.getInstance().addSearchActivity(this);
        selectionStore = QuestionCache.getInstance();
        initEvent();
        // Only what 0 is handled: it recomputes the count and the select-all label for the page
        // now shown.
        refreshHandler = ownRefreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    updateSelectAllLabel(viewPager.getCurrentItem());
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back clears the shared selection store; the submit path finishes without clearing it.
        selectionStore.clear();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static handler, so it is nulled only if it is
        // still ours; pending messages on our handler are dropped either way.
        if (refreshHandler == ownRefreshHandler) {
            refreshHandler = null;
        }
        if (ownRefreshHandler != null) {
            ownRefreshHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit.requestFocus();
            }
        });
        // Runs once after the first layout to give tv_select the measured height of ll_tip, then
        // removes itself.
        ll_tip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = ll_tip.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_select.getLayoutParams();
                params.height = height;
                tv_select.setLayoutParams(params);
                ll_tip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        checkBoxes = new ArrayList<>();
        selectedQuestions = new ArrayList<>();
        fromSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource)) {
            btn_submit.setVisibility(View.VISIBLE);
            ll_tip.setVisibility(View.VISIBLE);
            updateSelectedCount();
        } else {
            btn_submit.setVisibility(View.GONE);
            ll_tip.setVisibility(View.GONE);
        }

        mEdit.setHint("搜索");
        mEdit.addTextChangedListener(this);
        questionGroups = new ArrayList<>();
        allQuestions = new ArrayList<>();
        tabTitles = new ArrayList<>();
        labelValues = new ArrayList<>();
        questionCache = new ArrayList<>();
        // mutate keeps the alpha change from affecting other views that share this background
        // drawable's state.
        view.getBackground().mutate().setAlpha(100);
        iv_create_queation.setOnClickListener(this);
        searchPresenter = new InquiryPresenter(this);
        ll_down.setOnClickListener(this);
        ll_up.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        llBack.setOnClickListener(this);
        iv_clean.setOnClickListener(this);

        setupPagerAndIndicator();

    }


    private void setupPagerAndIndicator() {
        pagerAdapter = new InquiryPagerAdapter(getSupportFragmentManager(), questionGroups, fromSource);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to seven pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(7);

        MagicIndicator tabIndicator = (MagicIndicator) findViewById(R.id.magic_indicator4);
        tabIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setRightPadding(DensityUtils.dpToPx(50, QuestionManagerActivity.this));
        // Reads tabTitles live, so there are no tabs until setupTabs fills the list and calls
        // notifyDataSetChanged.
        indicatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setNormalColor(Color.parseColor("#7B7B7B"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator navigator = new LinePagerIndicator(context);
                navigator.setColors(Color.parseColor("#FFFBE251"));
                return navigator;
            }
        };

        commonNavigator.setAdapter(indicatorAdapter);
        tabIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(tabIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                restoreSelection(position);
                updateSelectAllLabel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Updates the count first. The label reads select-all as soon as one question on the page is
     * unselected, and deselect-all only when every question is selected. A null or empty page
     * leaves the label as it was. Example: flags true, false, true → select-all label.
     */
    private void updateSelectAllLabel(int position) {
        updateSelectedCount();
        List<Question_list> tempQuestions = questionGroups.get(position).getQuestion_list();
        if (tempQuestions != null && tempQuestions.size() > 0) {
            for (int i = 0; i < tempQuestions.size(); i++) {
                boolean isSelected = tempQuestions.get(i).isSelected();
                if (!isSelected) {
                    tv_select.setText("全选");
                    return;
                }
            }
            tv_select.setText("取消全选");
        }
    }

    /**
     * 更新勾选数量
     */
    public void updateSelectedCount() {
        // The count is the number of stored ids, across all pages and searches. Example: three ids
        // give a text containing 已选3题.
        String count = "" + selectionStore.size();
        String info = "已选" + count + "题，您导入至问诊单后可修改问题选项.";
        SpannableString spannableString = new SpannableString(info);
        tv_info.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String text = mEdit.getText().toString();
        searchPresenter.loadQuestionList(text);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof InquiryQuestionList) {
            InquiryQuestionList info = (InquiryQuestionList) data;
            if (info.getData() != null) {
                questionGroups.clear();
                allQuestions.clear();
                for (int i = 0; i < info.getData().size(); i++) {
                    if (info.getData().get(i).getQuestion_list() != null) {
                        allQuestions.addAll(info.getData().get(i).getQuestion_list());
                    }
                }
                QuestionData q = new QuestionData();
                q.setQuestion_list(allQuestions);
                q.setLabel_value("全部");
                questionGroups.add(q);
                questionGroups.addAll(info.getData());

                setupTabs(questionGroups);
                pagerAdapter.notifyDataSetChanged();
                restoreSelection(viewPager.getCurrentItem());
            }
        }
    }

    /**
     * 全选
     *
     * @param position
     */
    public void selectAllOnPage(int position) {
        // Also adds each id to the shared store. On the aggregate page this selects the question
        // objects of every label group. A null list is still sent to the fragment.
        selectMode = MODE_SELECT;
        List<Question_list> tempQuestions = questionGroups.get(position).getQuestion_list();
        if (tempQuestions != null && tempQuestions.size() > 0) {
            for (int i = 0; i < tempQuestions.size(); i++) {
                tempQuestions.get(i).setSelected(true);
                selectionStore.add(tempQuestions.get(i).getDefQuestion_id());
            }
        }
        updateSelectedCount();
        sendToFragment(tempQuestions, position);
    }

    /**
     * 取消全选
     *
     * @param position
     */
    public void deselectAllOnPage(int position) {
        // Mirror of selectAllOnPage: clears each flag and removes each id from the store.
        selectMode = MODE_DESELECT;
        List<Question_list> tempQuestions = questionGroups.get(position).getQuestion_list();
        if (tempQuestions != null && tempQuestions.size() > 0) {
            for (int i = 0; i < tempQuestions.size(); i++) {
                tempQuestions.get(i).setSelected(false);
                selectionStore.remove(tempQuestions.get(i).getDefQuestion_id());
            }
        }
        updateSelectedCount();
        sendToFragment(tempQuestions, position);
    }

    /**
     * 把题目列表和选择模式发给该页的fragment
     *
     * @param data
     * @param position
     */
    public void sendToFragment(List<Question_list> data, int position) {
        // Skips positions whose fragment is not yet in the adapter's list. The message keeps the
        // default what of 0, carries the question list in obj and the current selectMode in arg1.
        if (position < pagerAdapter.fragments.size()) {

            Message message = Message.obtain();
            message.obj = data;
            message.arg1 = selectMode;
            ((InquiryFragment) pagerAdapter.fragments.get(position)).mHandler.sendMessage(message);
        }
    }

    /**
     * 按已选题目恢复该页的勾选状态并刷新该页
     *
     * @param position
     */
    public void restoreSelection(int position) {
        // Only sets flags to true for ids in the store; it never clears any. Example: store [q2],
        // page [q1, q2] → q2 selected, q1 left as is.
        List<Question_list> data = questionGroups.get(position).getQuestion_list();
        List<String> selectedIds = selectionStore.getItems();
        for (int i = 0; i < selectedIds.size(); i++) {
            String selectId = selectedIds.get(i);
            if (data != null && data.size() > 0) {
                for (int j = 0; j < data.size(); j++) {
                    if (selectId.equals(data.get(j).getDefQuestion_id())) {
                        data.get(j).setSelected(true);
                    }
                }
            }
        }
        sendToFragment(data, position);
        updateSelectedCount();
    }

    /**
     * Builds titles as label plus the question count in brackets, or (0) for a null list, then
     * rebuilds the flow items from these titles so tabs and check boxes keep the same order.
     */
    private void setupTabs(List<QuestionData> list) {

        tabTitles.clear();
        String labelName;
        int size;
        for (int i = 0; i < list.size(); i++) {
            QuestionData bean = list.get(i);
            labelName = bean.getLabel_value();
            labelValues.add(labelName);
            String title = "";
            if (bean.getQuestion_list() != null) {
                size = bean.getQuestion_list().size();
                title = labelName + "(" + size + ")";
            } else {
                title = labelName + "(0)";
            }
            tabTitles.add(title);
        }
        indicatorAdapter.notifyDataSetChanged();
        buildFlowItems();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_down:
                expandFlowPanel();
                break;
            case R.id.ll_up:
                collapseFlowPanel();
                break;
            case R.id.tv_select:
                // The branch depends on the label text, so the label must be one of the two
                // strings set in updateSelectAllLabel; any other text takes the deselect branch.
                String txt = tv_select.getText().toString();
                String selectAllText = "全选";
                String deselectAllText = "取消全选";
                if (selectAllText.equals(txt)) {
                    selectAllOnPage(viewPager.getCurrentItem());
                    tv_select.setText(deselectAllText);
                } else {
                    deselectAllOnPage(viewPager.getCurrentItem());
                    tv_select.setText(selectAllText);
                }
                break;
            case R.id.btn_submit:
                //问诊单返回
                Gson gson = new Gson();

                // Walks the stored ids in order and takes matching questions from the aggregate
                // group. The result follows store order, and ids missing from the currently
                // loaded, possibly search-filtered list are skipped.
                List<Question_list> q_list = questionGroups.get(0).getQuestion_list();
                List<String> selectIds = selectionStore.getItems();
                for (int i = 0; i < selectIds.size(); i++) {
                    String id = selectIds.get(i);
                    if (q_list != null && q_list.size() > 0) {
                        for (int j = 0; j < q_list.size(); j++) {
                            if (id.equals(q_list.get(j).getDefQuestion_id())) {
                                Question_list ql = q_list.get(j);
                                selectedQuestions.add(ql);
                            }
                        }
                    }
                }

                // With nothing matched, a toast is shown and the screen stays open.
                if (selectedQuestions == null || selectedQuestions.size() <= 0) {
                    ToastUtils.showShort(this, "请至少选择一个问题");
                    return;
                }
                String json = gson.toJson(selectedQuestions);

                Intent intent = new Intent();
                intent.putExtra("LIST", json);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.llBack:
                onBackPressed();
                break;
            case R.id.iv_create_queation:
                // Posted sticky so that QuestionDetailActivity, started next, can still receive
                // the groups after it registers.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(questionGroups);
                startActivity(new Intent(this, QuestionDetailActivity.class));
                break;
            case R.id.ib_clean:
                // setText fires afterTextChanged, which also reloads the list with an empty
                // keyword.
                mEdit.setText("");
                iv_clean.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the down arrow and the group list and hides the flow panel; expandFlowPanel does the
     * reverse, so exactly one arrow is visible.
     */
    public void collapseFlowPanel() {
        ll_down.setVisibility(View.VISIBLE);
        ll_up.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
        ll_root.setVisibility(View.VISIBLE);

    }

    public void expandFlowPanel() {
        ll_down.setVisibility(View.GONE);
        ll_up.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
        ll_root.setVisibility(View.GONE);
    }


    /**
     * Each tag is the page index that checkChangeListener uses. The listener is attached after the
     * text and tag are set, so building the boxes fires no callbacks.
     */
    public void buildFlowItems() {
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tabTitles.size(); i++) {
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.cb, mFlowLayout, false);
            checkBox.setText(tabTitles.get(i));
            checkBox.setTag(i);
            mFlowLayout.addView(checkBox);
            checkBoxes.add(checkBox);
            checkBox.setOnCheckedChangeListener(checkChangeListener);
        }
    }


    public void uncheckFlowItems() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyWord = s.toString();
        if (TextUtils.isEmpty(keyWord)) {
            iv_clean.setVisibility(View.GONE);
        } else {
            iv_clean.setVisibility(View.VISIBLE);
        }
        searchPresenter.loadQuestionList(keyWord);
    }
}
