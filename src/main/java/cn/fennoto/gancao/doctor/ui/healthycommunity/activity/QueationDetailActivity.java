/*
 * Shows one community question with its answers: a header view carries the title, message, counts,
 * topic tags and the follow and answer buttons, and a ListView below it lists the answer posts.
 * onCreate reads the question id from the launching intent, then initList builds the header, an
 * adapter over the shared posts list and a ListLoadMoreHelper whose page listener asks the
 * ForumPresenter for a page of the question detail. Results arrive through setData, the DataView
 * callback, which fills the header and passes the page's posts on, or, for an Attention result,
 * switches the follow button. Follow and unfollow clicks record pendingAction first so the later
 * Attention result can be shown, and both header buttons send users with no stored id to the login
 * screen.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.Attention;
import cn.fennoto.gancao.doctor.models.entity.HealthyQueationDetail;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class QueationDetailActivity extends SwipeBackActivity implements DataView<Object> {

    @Bind(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.lvQuestion) ListView lvQuestion;
    @Bind(R.id.ll_data_empty) LinearLayout ll_data_empty;
    private TextView questionTitle;
    private TextView questionMessage;
    private TextView listenTimesView;
    private TextView repliesView;
    private LinearLayout attentionLayout;
    private LinearLayout answerLayout;
    private TextView attentionText;
    private BaseRecyclerAdapter<HealthyQueationDetail.Data.Post_list> postAdapter;
    private  BaseListAdapter<HealthyQueationDetail.Data.Post_list> answerAdapter;
    private View headerView;
    /**
     * Backing list shared by answerAdapter and refreshHelper; resetPage clears it and onDataLoaded
     * receives it with each new page.
     */
    private List<HealthyQueationDetail.Data.Post_list> posts;
    private WideService presenter;
    private int currentPage = 0;
    private String questionId;
    private int pageNumber;
    private List<HealthyQueationDetail.Data.Thread.Topic> topics;
    private MyFlowLayout tagLayout;
    /**
     * Whether the user follows the question; set from is_listen in bindQuestion and from Attention
     * results, and read by the follow click to choose between add and remove.
     */
    private boolean following = false;
    private ListLoadMoreHelper refreshHelper;
    private static boolean firstLoad = true;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private String listenTimes;
    private String replies;
    ImageView attentionIcon;
    /**
     * ACTION_UNFOLLOW has no initializer, so it is 0, distinct from ACTION_FOLLOW (1) and from the
     * -1 pendingAction holds before any follow click.
     */
    public static int ACTION_FOLLOW=1;
    public static int ACTION_UNFOLLOW;
    /**
     * Last follow action sent to the presenter; setData uses it to render an Attention result, and
     * while it is -1 such a result changes nothing.
     */
    private int pendingAction=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail);
        ButterKnife.bind(this);
        // ButterKnife.bind comes first because initList uses the bound list and refresh layout;
        // presenter and questionId are set before initList because its page listener calls
        // requestPage, which needs both.
        presenter = new ForumPresenter(this);
        questionId = getIntent().getStringExtra(Keys.idKey);
        initList();
        initEvent();
    }

    private void initList() {
        initHeader();
        refreshHelper = new ListLoadMoreHelper(this);
        topics = new ArrayList<>();
        posts = new ArrayList<>();
        answerAdapter = new BaseListAdapter<HealthyQueationDetail.Data.Post_list>(this, posts, R.layout.item_question_detail_answer) {
            @Override
            protected void bindPosition(ViewFinder holder, int position) {

            }

            @Override
            protected void bindItem(ViewFinder viewHolder, final HealthyQueationDetail.Data.Post_list post) {
                // A did of "0" shows the user's photo and nickname with no caste title; any other
                // value, null included, shows the doctor's photo, nickname and, when present,
                // caste title.
                if("0".equals(post.getDid())) {
                    String img_url = App.imageBaseUrl + post.getUser_photo();
                    // With no photo the row's pending load is cancelled and the default avatar
                    // shown, so a recycled row does not keep an earlier avatar.
                    if (!TextUtils.isEmpty(post.getUser_photo()))
                        ImageLoader.displayImage(App.imageBaseUrl + post.getUser_photo(), viewHolder.getImageView(R.id.post_avatar));
                    else
                        ImageLoader.loadAvatar(null, viewHolder.getImageView(R.id.post_avatar));
                    viewHolder.getTextView(R.id.post_nickname).setText(post.getUser_nickname());
                    viewHolder.getTextView(R.id.post_nickname).setText(post.getUser_nickname());
                    viewHolder.getTextView(R.id.tv_caste_title).setVisibility(View.GONE);
                }else{
                    String img_url = App.imageBaseUrl + post.getDoctor_photo();
                    if (!TextUtils.isEmpty(post.getDoctor_photo()))
                        ImageLoader.displayImage(App.imageBaseUrl + post.getDoctor_photo(), viewHolder.getImageView(R.id.post_avatar));
                    else
                        ImageLoader.loadAvatar(null, viewHolder.getImageView(R.id.post_avatar));
                    viewHolder.getTextView(R.id.post_nickname).setText(post.getDoctor_nickname());
                    // Both outcomes set visibility explicitly, so a reused row never keeps a caste
                    // title from an earlier post.
                    if (!TextUtils.isEmpty(post.getDoctor_caste_title())) {
                        viewHolder.getTextView(R.id.tv_caste_title).setVisibility(View.VISIBLE);
                        viewHolder.getTextView(R.id.tv_caste_title).setText(post.getDoctor_caste_title());
                    }else{
                        viewHolder.getTextView(R.id.tv_caste_title).setVisibility(View.GONE);
                    }
                }
                viewHolder.getTextView(R.id.tv_answer).setText(post.getMessage());
                viewHolder.getTextView(R.id.tv_support).setText(post.getSupport());
                viewHolder.getTextView(R.id.tv_comment).setText(post.getComment());
                // The listener is replaced on each bind, so a click opens AnswerDetailActivity for
                // the post now shown in this row.
                viewHolder.getLayout(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(QueationDetailActivity.this, AnswerDetailActivity.class);
                        intent.putExtra(Keys.idKey, post.getId());
                        QueationDetailActivity.this.startActivity(intent);
                    }
                });

            }
        };
        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set; it sits at position 0, ahead of the posts.
        lvQuestion.addHeaderView(headerView);
        lvQuestion.setAdapter(answerAdapter);
        refreshHelper.setup(mSwipeRefresh, lvQuestion, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int page) {
                if (posts != null)
                    posts.clear();
                if (answerAdapter != null)
                    answerAdapter.notifyDataSetChanged();
                loadFirstPage();
            }

            @Override
            public void loadNextPage(int page) {
                // Passes on unchanged the page number chosen by refreshHelper.
                loadPage(page);
            }
        });
        // Starts the first load once the list is set up; onResume calls refresh again, so data
        // reloads whenever the screen returns to the front, for example after adding an answer.
        refreshHelper.refresh();
    }

    private void initHeader() {
        headerView = View.inflate(this, R.layout.healthy_question_detail_header, null);
        tagLayout = (MyFlowLayout) headerView.findViewById(R.id.mFlowLayout);
        attentionIcon = (ImageView) headerView.findViewById(R.id.iv_attention);
        // The header stays hidden until a question detail reaches setData.
        headerView.setVisibility(View.GONE);
        attentionText = (TextView) headerView.findViewById(R.id.tv_attention);
        attentionLayout = (LinearLayout) headerView.findViewById(R.id.ll_attention);
        answerLayout = (LinearLayout) headerView.findViewById(R.id.ll_answer);
        questionTitle = (TextView) headerView.findViewById(R.id.question_title);
        questionMessage = (TextView) headerView.findViewById(R.id.question_message);
        listenTimesView = (TextView) headerView.findViewById(R.id.tv_listentimes);
        repliesView = (TextView) headerView.findViewById(R.id.tv_replies);
        attentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user id (the lookup defaults to an empty string) the click opens
                // the login screen and sends no request.
                if (UserPrefs.getValue(QueationDetailActivity.this, "id", "").equals("")) {
                    ToolbarHelper.getInstance().startActivity(QueationDetailActivity.this, LoginActivity.class);
                } else {
                    // pendingAction is recorded before the request because setData renders an
                    // Attention result from pendingAction alone.
                    if (following) {
                        pendingAction=ACTION_UNFOLLOW;
                        presenter.removeAttention(questionId);
                    } else {
                        pendingAction=ACTION_FOLLOW;
                        presenter.addAttention(questionId);
                    }
                }
            }
        });
        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPrefs.getValue(QueationDetailActivity.this, "id", "").equals("")) {
                    ToolbarHelper.getInstance().startActivity(QueationDetailActivity.this, LoginActivity.class);
                } else {
                    // replies and listenTimes are filled by bindQuestion, so they are null if this
                    // is tapped before the question has loaded.
                    Intent intent = new Intent(QueationDetailActivity.this, AddAnswerActivity.class);
                    intent.putExtra(Keys.idKey, questionId);
                    intent.putExtra("ANSWER", replies);
                    intent.putExtra(Keys.listen, listenTimes);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHelper.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setData(Object data) {
        // Detail pages and follow changes both arrive through this callback, so the branch is
        // chosen by the result's type; any other type is ignored.
        if (data instanceof HealthyQueationDetail) {
            headerView.setVisibility(View.VISIBLE);
            HealthyQueationDetail healthyQueationDetail = (HealthyQueationDetail) data;
            if (healthyQueationDetail.getData()!=null) {
                if (healthyQueationDetail.getData().getThread()!= null) {
                    if (healthyQueationDetail.getData().getThread().getTopic()!= null) {
                        topics.clear();
                        topics.addAll(healthyQueationDetail.getData().getThread().getTopic());
                        // Old tags are removed first, so each detail response, later pages
                        // included, rebuilds the tag row instead of adding to it.
                        tagLayout.removeAllViews();
                        for (int i = 0; i < topics.size(); i++) {
                            TextView tagsView = (TextView) getLayoutInflater().inflate(R.layout.tv_tag_radius, tagLayout, false);
                            tagsView.setText(topics.get(i).getTitle());
                            tagLayout.addView(tagsView);
                        }
                    }
                    HealthyQueationDetail.Data.Thread.Question question = healthyQueationDetail.getData().getThread().getQuestion();
                    if(question !=null){
                        bindQuestion(healthyQueationDetail.getData().getThread().getQuestion());
                        // The toolbar title is the reply count followed by a fixed suffix; it is
                        // set on each response so it follows the current count.
                        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, question.getReplies() + "个回答", R.mipmap.back,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onBackPressed();
                                    }

                                });
                    }
                }
                // Runs whenever data is present, even with no thread, handing refreshHelper the
                // adapter, the shared posts list and this page's posts.
                refreshHelper.onDataLoaded(answerAdapter, posts, healthyQueationDetail.getData().getPost_list());
            }
            // With no data on the first page, the empty view replaces the list.
            if (healthyQueationDetail.getData() == null && refreshHelper.getPage() == 0) {
                ll_data_empty.setVisibility(View.VISIBLE);
                mSwipeRefresh.setVisibility(View.GONE);
            }
        }else if(data instanceof Attention ){
            Attention attention= (Attention) data;
            // The response content is not read: after a follow the checked icon and label show and
            // following becomes true, after an unfollow the reverse.
            if(pendingAction==ACTION_UNFOLLOW){
                following=false;
                attentionIcon.setImageResource(R.mipmap.community_attention);
                attentionText.setText("关注问题");
            }else if(pendingAction==ACTION_FOLLOW){
                following=true;
                attentionIcon.setImageResource(R.mipmap.community_attention_checked);
                attentionText.setText("已  关  注");

            }

        }
    }

    /**
     * Copies the question into the header and keeps listenTimes and replies for the answer button;
     * the title must be non-null because it is trimmed.
     */
    private void bindQuestion(HealthyQueationDetail.Data.Thread.Question question) {
        listenTimes = question.getListentimes();
        replies = question.getReplies();
        questionTitle.setText(question.getTitle().trim());
        questionMessage.setText(question.getMessage());
        listenTimesView.setText(question.getListentimes());
        repliesView.setText(question.getReplies());
        // Only "1" counts as followed; any other value, null included, shows the unfollowed state.
        if ("1".equals(question.getIs_listen())) {
            following = true;
            attentionIcon.setImageResource(R.mipmap.community_attention_checked);
            attentionText.setText("已  关  注");
        }else{
            following = false;
            attentionIcon.setImageResource(R.mipmap.community_attention);
            attentionText.setText("关注问题");
        }

    }

    /**
     * Both loaders store the page in currentPage before requesting; the presenter gets it as a
     * decimal string, so page 2 is sent as "2".
     */
    private void loadFirstPage() {
        currentPage = 0;
        requestPage(currentPage);
    }

    private void loadPage(int page) {
        currentPage = page;
        requestPage(currentPage);
    }

    /**
     * The parameter shadows the field of the same name, so the value passed in is what gets
     * requested.
     */
    private void requestPage(int currentPage) {
        presenter.loadQuestionDetail(String.valueOf(currentPage), questionId);
    }

}
