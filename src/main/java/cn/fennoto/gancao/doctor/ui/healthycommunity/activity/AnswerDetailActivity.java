/*
 * Shows one forum answer with its question title, author block and paged comments, and lets a
 * logged-in user praise it, favorite it, follow its author or comment on it. onResume asks the
 * presenter for page 0, and the PaginationHelper callbacks ask for page 0 again or for the next
 * page. The presenter returns every result through setData, which tells results apart by their
 * runtime type. The loadMode field is set before each request and decides whether incoming
 * comments replace or extend the shared comments list that the adapter renders. Follow state is
 * kept the same on the in-list checkbox and on the pinned bar that shows once the list leaves its
 * top.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.AnswerDetail;
import cn.fennoto.gancao.doctor.models.entity.BBSIndex;
import cn.fennoto.gancao.doctor.models.entity.HealthyFavorite;
import cn.fennoto.gancao.doctor.models.entity.HealthySupport;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.pagination.PaginationHelper;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for the bottom praise, favorite and comment buttons and as the
 * DataView the presenter calls back into with results.
 */
public class AnswerDetailActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.invis)
    LinearLayout invis;
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.tvCollect)
    TextView tvCollect;
    @Bind(R.id.tvPraise)
    TextView tvPraise;
    /**
     * These header views are not bound by annotation. initRecyclerView looks them up in the
     * inflated header layouts, so they stay null until it has run.
     */
    LinearLayout rlToHome;
    TextView tvQuestionTitle;
    CircleImageView imgPortrait;
    TextView tvName;
    TextView tvLevel;
    TextView tvDescription;
    TextView tvAnswerContent;
    TextView tvTime;
    TextView tvCount;


    /**
     * Renders the comment rows. It holds the same list instance as comments, so changes to that
     * list show once the wrapper adapter is notified.
     */
    private BaseRecyclerAdapter<AnswerDetail.DataEntity.CommentListEntity> commentAdapter;
    /**
     * Author ids of the current answer. bindAnswer sets them, follow requests and home-page
     * intents send them, and they are null until the first answer detail arrives.
     */
    private String doctorId;
    private String userId;
    /**
     * Static, so one value is shared by every instance of this screen. Each first-page reload
     * resets it to true, and showNoMore or stopLoadMore clear it.
     */
    private static boolean hasMoreData = true;
    private LinearLayoutManager layoutManager;
    private WrapperAdapter headerAdapter;
    private TextView loadingView;
    /**
     * Holds MODE_REFRESH or MODE_LOAD_MORE. It must be set before requestComments, because setData
     * reads it when the response arrives and the footer methods act only in MODE_LOAD_MORE.
     */
    private int loadMode;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOAD_MORE = 1;
    /**
     * Praise count parsed from the answer. A successful praise displays supportCount + 1 without
     * storing it: 7 shows as 8 until the next reload parses the server value again.
     */
    private int supportCount;
    /**
     * Server flags where any value above 0 means set. onClick flips isFavorite before its request,
     * so the later redraw shows the new state.
     */
    private int isSupported, isFavorite;
    @Bind(R.id.imgPortrait_stick)
    ImageView imgPortrait_stick;
    @Bind(R.id.tvName_stick)
    TextView tvName_stick;
    @Bind(R.id.tvLevel_stick)
    TextView tvLevel_stick;
    @Bind(R.id.tvDescription_stick)
    TextView tvDescription_stick;
    @Bind(R.id.cbAttention_stick)
    CheckBox cbAttention_stick;
    CheckBox cbAttention;
    private WideService presenter;
    private String answerId;
    private String questionId;
    private List<AnswerDetail.DataEntity.CommentListEntity> comments;
    /**
     * Zero-based page index sent to the server. reloadFirstPage resets it to 0, and onLoadMore
     * increments it before each further request.
     */
    private int page = 0;
    /**
     * Filled from the intent extras Keys.userId and Keys.typeKey, with a missing extra stored as
     * an empty string.
     */
    private String sourceTag = "";
    private String extraTag = "";
    /**
     * Copied as strings from the question part of each answer detail in setData.
     */
    private String favTimes = "0";
    private String commentCount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview2);
        // Binding must come before initRecyclerView and initEvent, which use swipeRefresh, invis
        // and the bottom buttons.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "回答", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Identifies the answer for every detail, praise, favorite and comment request. Nothing is
        // requested until onResume.
        answerId = getIntent().getStringExtra(Keys.idKey);
        sourceTag = getIntent().getStringExtra(Keys.userId) == null ? "" : getIntent().getStringExtra(Keys.userId);
        extraTag = getIntent().getStringExtra(Keys.typeKey) == null ? "" : getIntent().getStringExtra(Keys.typeKey);
        comments = new ArrayList<>();
        presenter = new ForumPresenter(this);
        // Must run before initRecyclerView, which adds loadingView as the list footer.
        initLoadingView();
        initRecyclerView();
        initEvent();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new BaseRecyclerAdapter<AnswerDetail.DataEntity.CommentListEntity>(this, R.layout.item_bbs_comment, comments) {
            @Override
            public void convert(ViewHolder holder, final AnswerDetail.DataEntity.CommentListEntity comment, final int position) throws NoSuchFieldException {
                // Compares position with the size of comments so that only the last comment hides
                // its divider view.
                if (position == comments.size() - 1) {
                    holder.setVisible(R.id.view, false);
                } else {
                    holder.setVisible(R.id.view, true);
                }
                //不是医生，医生ID为"0"
                if ("0".equals(comment.getDid())) {
                    holder.loadImage(R.id.imgPortrait, App.uploadUrl + comment.getUser_photo());
                    holder.setText(R.id.tvName, comment.getUser_nickname());
                    holder.setVisible(R.id.tvLevel, false);
                } else {
                    holder.loadImage(R.id.imgPortrait, App.uploadUrl + comment.getDoctor_photo());
                    holder.setText(R.id.tvName, comment.getDoctor_nickname());
                    if (!TextUtils.isEmpty(comments.get(position).getDoctor_caste_title())) {
                        holder.setVisible(R.id.tvLevel, true);
                        holder.setText(R.id.tvLevel, comment.getDoctor_caste_title());
                    } else {
                        holder.setVisible(R.id.tvLevel, false);
                    }
                }
                holder.setText(R.id.tvContent, comment.getMessage());
                // Timeline is treated as seconds and scaled to milliseconds before formatting, so
                // 1500000000 becomes 1500000000000L.
                holder.setText(R.id.tvTime, DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(comments.get(position).getTimeline()) * 1000L));

                // A reply passes on the comment's pid, did_at and uid_at, along with the nickname
                // of the doctor or user who wrote it.
                holder.setOnClickListener(R.id.tvReturn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AnswerDetailActivity.this, AddCommentActivity.class);
                        intent.putExtra("PID", comment.getPid());
                        intent.putExtra("DID_AT", comment.getDid_at());
                        intent.putExtra("UID_AT", comment.getUid_at());
                        intent.putExtra("name", "0".equals(comment.getDid()) ? comment.getUser_nickname() : comment.getDoctor_nickname());
                        startActivity(intent);
                    }
                });
            }
        };
        // The wrapper places the header and footer views around commentAdapter's rows. It is the
        // adapter actually set on the list, so change notifications go to it.
        headerAdapter = new WrapperAdapter<>(commentAdapter);
        // Connects swipe refresh and scroll position to these callbacks. onNotAtTop and onAtTop
        // show and hide the pinned author bar invis.
        new PaginationHelper<>(this, swipeRefresh, recyclerView, layoutManager, headerAdapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onRefresh2() {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                // Once hasMoreData is false, further scroll-to-end events do nothing until a
                // refresh resets it.
                if (hasMoreData) {
                    page++;
                    loadMore(page);
                }
            }

            @Override
            public void onNotAtTop() {
                invis.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAtTop() {
                invis.setVisibility(View.GONE);
            }
        });
        // First header. The question title opens the question details using the questionId that
        // setData stores, which is still null before the first response.
        View stickHeader = View.inflate(this, R.layout.stick_header, null);
        tvQuestionTitle = (TextView) stickHeader.findViewById(R.id.tvQuestionTitle);
        tvQuestionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开问题详情
                Intent intent = new Intent(AnswerDetailActivity.this, QueationDetailActivity.class);
                intent.putExtra(Keys.idKey, questionId);
                startActivity(intent);
            }
        });
        headerAdapter.addHeaderView(stickHeader);
        // Second header. It holds the answer body, author block, comment count and in-list follow
        // checkbox, which bindAnswer and setData fill.
        View stickHeader2 = View.inflate(this, R.layout.stick_action, null);
        tvCount = (TextView) stickHeader2.findViewById(R.id.tvCount);
        rlToHome = (LinearLayout) stickHeader2.findViewById(R.id.rlToHome);
        imgPortrait = (CircleImageView) stickHeader2.findViewById(R.id.imgPortrait);
        tvName = (TextView) stickHeader2.findViewById(R.id.tvName);
        tvLevel = (TextView) stickHeader2.findViewById(R.id.tvLevel);
        tvDescription = (TextView) stickHeader2.findViewById(R.id.tvDescription);
        tvAnswerContent = (TextView) stickHeader2.findViewById(R.id.tvAnswerContent);
        tvTime = (TextView) stickHeader2.findViewById(R.id.tvTime);
        cbAttention = (CheckBox) stickHeader2.findViewById(R.id.cbAttention);
        // Reads the id stored in the preferences named "user". An empty id means no login, so the
        // login screen opens and no follow request is sent.
        cbAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.prefsName = "user";
                if (UserPrefs.getValue(AnswerDetailActivity.this, "id", "").equals("")) {
                    ToolbarHelper.getInstance().startActivity(AnswerDetailActivity.this, LoginActivity.class);
                    return;
                }
                toggleAttention(cbAttention);
            }
        });
        headerAdapter.addHeaderView(stickHeader2);

        //add footer
        headerAdapter.addFooterView(loadingView);
        // The footer starts hidden; only the load-more path and showNoMore make it visible.
        loadingView.setVisibility(View.GONE);
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * Treats the clicked checkbox as the source of truth and copies its state to both checkboxes
     * so the list and the pinned bar agree. It then sends add or cancel for doctorId and userId.
     */
    private void toggleAttention(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            cbAttention.setChecked(true);
            cbAttention_stick.setChecked(true);
            presenter.loadBbsIndex(doctorId, userId);
        } else {
            cbAttention.setChecked(false);
            cbAttention_stick.setChecked(false);
            presenter.loadBbsIndexPage(doctorId, userId);
        }
    }


    @Override
    protected void initEvent() {
        tvPraise.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // The pinned checkbox goes through the same login check and toggle as the in-list one.
        cbAttention_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.prefsName = "user";
                if (UserPrefs.getValue(AnswerDetailActivity.this, "id", "").equals("")) {
                    ToolbarHelper.getInstance().startActivity(AnswerDetailActivity.this, LoginActivity.class);
                    return;
                }
                toggleAttention(cbAttention_stick);
            }
        });
    }


    @Override
    public void setData(Object data) {
        if (data instanceof AnswerDetail) {
            AnswerDetail taData = (AnswerDetail) data;
            // The question part supplies the title and the questionId used by the title click.
            if (taData.getData().getQuestion() != null) {
                tvQuestionTitle.setText(taData.getData().getQuestion().getTitle());
                this.questionId = taData.getData().getQuestion().getId();
                this.favTimes = taData.getData().getQuestion().getFavtimes();
                this.commentCount = taData.getData().getQuestion().getComment();
            }
            if (taData.getData().getAnswer() != null) {
                bindAnswer(taData.getData().getAnswer());
                bindAnswerHeader(taData.getData().getAnswer());
            }
            if (taData.getData().getComment_list() != null) {
                // Refresh replaces the list so a reload does not repeat earlier pages, and load
                // more appends to it. The count shows the total the server gives for the answer.
                switch (loadMode) {
                    case MODE_REFRESH:
                        comments.clear();
                        comments.addAll(taData.getData().getComment_list());
                        break;
                    case MODE_LOAD_MORE:
                        comments.addAll(taData.getData().getComment_list());
                        break;
                }
                tvCount.setText(commentCount);
                headerAdapter.notifyDataSetChanged();
            } else {
                // A missing comment list ends paging. stopLoadMore acts only in MODE_LOAD_MORE, so
                // a refresh with no comments leaves hasMoreData as it was but clears the list.
                stopLoadMore();
                if (loadMode == MODE_REFRESH) {
                    comments.clear();
                    tvCount.setText(commentCount);
                    headerAdapter.notifyDataSetChanged();
                }
            }
        } else if (data instanceof HealthySupport) {
            HealthySupport support = (HealthySupport) data;
            //更新点赞
            isSupported = 1;
            // Marks the answer praised and shows one more than the last parsed count. Later taps
            // on tvPraise send nothing.
            updatePraiseView(supportCount + 1);
        } else if (data instanceof HealthyFavorite) {
            HealthyFavorite fav = (HealthyFavorite) data;
            // isFavorite was already flipped in onClick before the request, so this redraws the
            // button with that value.
            updateCollectView();
        } else if (data instanceof BBSIndex) {
            ToastUtils.showShort(this, ((BBSIndex) data).getMsg());
        }
    }

    private void updateCollectView() {
        if (isFavorite > 0) {
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(getResources().getColor(R.color.main_color2));
        } else {
            tvCollect.setText("收藏");
            tvCollect.setTextColor(getResources().getColor(R.color.tv_main));
        }
    }

    /**
     * Any isSupported above 0 selects the praised label and color. count is only displayed, never
     * stored here.
     */
    private void updatePraiseView(int count) {
        if (isSupported > 0) {
            tvPraise.setText("已赞 (" + count + ")");
            tvPraise.setTextColor(getResources().getColor(R.color.main_color2));
        } else {
            tvPraise.setText("赞 (" + count + ")");
            tvPraise.setTextColor(getResources().getColor(R.color.tv_main));
        }
    }

    /**
     * Fills the pinned author bar shown while the list is scrolled down. A did of "0" selects the
     * user's photo, nickname and brief and hides the level label.
     */
    private void bindAnswerHeader(AnswerDetail.DataEntity.AnswerEntity answer) {
        if ("0".equals(answer.getDid())) {
            ImageLoader.loadAvatar(App.uploadUrl + answer.getUser_photo(), imgPortrait_stick);
            tvName_stick.setText(answer.getUser_nickname());
            tvLevel_stick.setVisibility(View.GONE);
            tvDescription_stick.setText(answer.getUser_brief());
        } else {
            ImageLoader.loadAvatar(App.uploadUrl + answer.getDoctor_photo(), imgPortrait_stick);
            tvName_stick.setText(answer.getDoctor_nickname());
            if (!TextUtils.isEmpty(answer.getDoctor_caste_title())) {
                tvLevel_stick.setVisibility(View.VISIBLE);
                tvLevel_stick.setText(answer.getDoctor_caste_title());
            } else {
                tvLevel_stick.setVisibility(View.GONE);
            }
            tvDescription_stick.setText(answer.getDoctor_brief());
        }
        // Sets the pinned follow box from is_listen on every load, replacing any local toggle with
        // the server's state.
        if (answer.getIs_listen() > 0) {
            cbAttention_stick.setChecked(true);
        } else {
            cbAttention_stick.setChecked(false);
        }
    }

    /**
     * Fills the in-list answer header and stores the author ids, the praise and favorite flags and
     * the praise count. The home-page listeners are attached only once an answer has arrived.
     */
    private void bindAnswer(AnswerDetail.DataEntity.AnswerEntity answerEntity) {
        if (answerEntity != null) {
            doctorId = answerEntity.getDid();
            userId = answerEntity.getUid();
            setHomeClickListeners();
            isSupported = answerEntity.getIs_support();
            isFavorite = answerEntity.getIs_favorite();
            updateCollectView();
            // If support does not parse as an integer, supportCount keeps its previous value and
            // the praise label is not redrawn.
            try {
                supportCount = Integer.parseInt(answerEntity.getSupport());
                updatePraiseView(supportCount);
            } catch (Exception e) {
            }
            if ("0".equals(answerEntity.getDid())) {
                ImageLoader.loadAvatar(App.uploadUrl + answerEntity.getUser_photo(), imgPortrait);
                tvName.setText(answerEntity.getUser_nickname());
                tvLevel.setVisibility(View.GONE);
                tvDescription.setText(answerEntity.getUser_brief());
            } else {
                ImageLoader.loadAvatar(App.uploadUrl + answerEntity.getDoctor_photo(), imgPortrait);
                tvName.setText(answerEntity.getDoctor_nickname());
                if (!TextUtils.isEmpty(answerEntity.getDoctor_caste_title())) {
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(answerEntity.getDoctor_caste_title());
                } else {
                    tvLevel.setVisibility(View.GONE);
                }
                tvDescription.setText(answerEntity.getDoctor_brief());
            }
            tvAnswerContent.setText(answerEntity.getMessage());
            // Seconds scaled to milliseconds before formatting, as in the comment rows.
            tvTime.setText(DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(answerEntity.getTimeline()) * 1000L));
            if (answerEntity.getIs_listen() > 0) {
                cbAttention.setChecked(true);
            } else {
                cbAttention.setChecked(false);
            }
        }
    }

    /**
     * The in-list author row and the pinned bar both open the author's home page. doctorId and
     * userId are read when clicked, so a later reload takes effect.
     */
    private void setHomeClickListeners() {
        rlToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerDetailActivity.this, OthersHomePageActivity.class);
                intent.putExtra("did", doctorId);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        });
        invis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerDetailActivity.this, OthersHomePageActivity.class);
                intent.putExtra("did", doctorId);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets paging before requesting. hasMoreData becomes true, the footer is hidden, the mode
     * becomes MODE_REFRESH so setData replaces the list, and page returns to 0.
     */
    private void reloadFirstPage() {
        hasMoreData = true;
        loadingView.setVisibility(View.GONE);
        loadMode = MODE_REFRESH;
        page = 0;
        requestComments(page);
    }

    @Override
    public void showLoading() {
        // Only the load-more footer shows progress; a refresh relies on the swipe indicator.
        showLoadingMore();
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner whichever mode the request ran in, then hides the footer if
        // loading more.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        hideLoadingMore();
    }

    public void showLoadingMore() {
        if (loadMode == MODE_LOAD_MORE && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("正在加载...");
        }
    }

    public void hideLoadingMore() {
        if (loadMode == MODE_LOAD_MORE && loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * During load more, shows the end-of-list text and stops any further page requests.
     */
    public void showNoMore() {
        if (loadMode == MODE_LOAD_MORE && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("没有更多...");
            hasMoreData = false;
        }
    }

    /**
     * During load more, hides the footer and stops paging without showing any text.
     */
    public void stopLoadMore() {
        if (loadMode == MODE_LOAD_MORE && loadingView != null) {
            loadingView.setVisibility(View.GONE);
            hasMoreData = false;
        }
    }

    private void loadMore(int page) {
        // Shows the footer at once, then switches mode so the response is appended.
        loadingView.setVisibility(View.VISIBLE);
        loadMode = MODE_LOAD_MORE;
        requestComments(page);
    }

    private void requestComments(int page) {
        // Sends the page as a decimal string, so page 2 goes as "2"; the response returns through
        // setData.
        presenter.loadAnswerDetail(answerId, String.valueOf(page));
    }

    public void initLoadingView() {
        loadingView = new TextView(this);
        loadingView.setTextColor(Color.parseColor("#7C4527"));
        loadingView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so this is 30px on each side whatever the screen density.
        loadingView.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume fetches fresh data from page 0, for example after returning
        // from AddCommentActivity.
        reloadFirstPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        UserPrefs.prefsName = "user";
        // Every bottom button needs a stored user id. Without one the login screen opens and no
        // request or intent follows.
        if (UserPrefs.getValue(this, "id", "").equals("")) {
            ToolbarHelper.getInstance().startActivity(this, LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.tvCollect:
                // Favorite toggles, flipping isFavorite before the request so updateCollectView
                // can redraw from it when the result arrives.
                if (isFavorite > 0) {
                    isFavorite = 0;
                    presenter.removeFavorite(answerId);
                } else {
                    isFavorite = 1;
                    presenter.addFavorite(answerId);
                }
                break;
            case R.id.tvPraise:
                // Praise goes one way only: once isSupported is non-zero the tap does nothing.
                if (isSupported == 0) {
                    presenter.supportAnswer(answerId, "1");
                }
                break;
            case R.id.tvComment:
                // A top-level comment on the answer passes answerId as PID and "0" for both DID_AT
                // and UID_AT.
                Intent intent = new Intent(this, AddCommentActivity.class);
                intent.putExtra("from", "answer");
                intent.putExtra("PID", answerId);
                intent.putExtra("DID_AT", "0");
                intent.putExtra("UID_AT", "0");
                startActivity(intent);
                break;
        }
    }

}
