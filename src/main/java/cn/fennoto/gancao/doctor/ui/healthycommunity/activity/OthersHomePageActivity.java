/*
 * Shows another member's community profile: a list header with avatar, name, title, introduction,
 * a follow checkbox and, for doctors, three counters, above a paged list of their entries.
 * onCreate reads did and uid and builds the header and list in initViews. It then creates the
 * profile presenter and calls refreshHelper.refresh, so the presenter must exist before that call.
 * The helper calls back resetPage or loadNextPage, both of which go through requestPage, and each
 * response returns through setData to bindInfo. Follow clicks go to a separate ForumPresenter
 * whose replies only show a toast message.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HomePagePresenter;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UserInfoPresenter;
import cn.fennoto.gancao.doctor.models.entity.BBSIndex;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.adapter.HealthyUserInfoAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class OthersHomePageActivity extends SwipeBackActivity implements DataView {
    /**
     * Intent extra keys for the profile's doctor id and user id; both are passed unchanged to
     * every page request and follow call.
     */
    public static final String DID_EXTRA = "did";
    public static final String UID_EXTRA = "uid";
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private ListLoadMoreHelper refreshHelper;

    @Bind(R.id.lvOthersHome)
    ListView lvOthersHome;
    private int page;

    // 个人主页 - 进来的adapter
    private HealthyUserInfoAdapter homeListAdapter;

    private List<HealthyUserInfo.Data.MyList> dataList;

    private HomePagePresenter homePagePresenter;

    // 关注的接口
    private WideService attentionPresenter;

    @Override
    public void setData(Object object) {
        bindInfo((HealthyUserInfo) object);
    }

    private String did;
    private String uid;
    private String fanCount;
    private String targetId = "";
    private String targetType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_others_home);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人主页", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        did = getIntent().getStringExtra(DID_EXTRA);
        uid = getIntent().getStringExtra(UID_EXTRA);
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(did)) {
            // A uid of "0" makes the doctor id the target. E.g. uid "0" and did "15" give targetId
            // "15" with type 医生, while uid "7" gives "7" with type 用户. If either extra is empty,
            // both fields stay "".
            targetId = "0".equals(uid) ? did : uid;
            targetType = "0".equals(uid) ? "医生" : "用户";
        }
// 获取视图及布局
        initViews();

        // 个人资料的接口
        homePagePresenter = new UserInfoPresenter(this);
        //刷新数据
        refreshHelper.refresh();


        // Created after the first refresh request; of all responses, only a BBSIndex leads to
        // visible output, a toast of its message.
        attentionPresenter = new ForumPresenter(new DataView<Object>() {
            @Override
            public void setData(Object object) {
                if (object instanceof BBSIndex) {
                    BBSIndex index1 = (BBSIndex) object;
                    ToastUtils.showShort(OthersHomePageActivity.this, index1.getMsg());
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String string) {
            }

            @Override
            public void tokenError(Base base) {
                // Token failures from follow calls go to the shared BaseActivity handler.
                BaseActivity.handleTokenError(OthersHomePageActivity.this, base);
            }

            @Override
            public void isUpdate(Base base) {
                // Update notices skip this class and go straight to the superclass handler.
                OthersHomePageActivity.super.isUpdate(base);
            }
        });

    }

    ImageView portraitView;
    TextView nameView;
    TextView levelView;
    TextView descriptionView;
    LinearLayout countLayout;
    CheckBox attentionCheckBox;
    TextView attentionCountView;
    TextView answerCountView;
    TextView postCountView;

    protected void initViews() {

        // 设置个人信息相关
        // 个人信息数据
        dataList = new ArrayList<HealthyUserInfo.Data.MyList>();

        // Created here and set up at the end of initViews, before onCreate calls refresh on it.
        refreshHelper = new ListLoadMoreHelper(this);
        // 初始化 - adpater
        homeListAdapter = new HealthyUserInfoAdapter(this, dataList);

// ----    设置个人信息的头

        View header = View.inflate(OthersHomePageActivity.this, R.layout.healthy_others_homepage_header, null);

        countLayout = (LinearLayout) header.findViewById(R.id.ll_count);
        nameView = (TextView) header.findViewById(R.id.tvName);
        levelView = (TextView) header.findViewById(R.id.tvLevel);
        descriptionView = (TextView) header.findViewById(R.id.tvDescription);
        portraitView = (ImageView) header.findViewById(R.id.imgPortrait);

        // 关注
        attentionCheckBox = (CheckBox) header.findViewById(R.id.cbAttention);
        // By the time the click arrives the CheckBox has already toggled, so isChecked gives the
        // state the user asked for. True sends a follow and false sends an unfollow.
        attentionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Points UserPrefs at the "user" store before the id is read.
                UserPrefs.prefsName = "user";
                String userId = (String) UserPrefs.getValue(OthersHomePageActivity.this, "id", "");
                // An empty stored id means no login, so the login screen opens and the checkbox
                // keeps its toggled state.
                if (UserPrefs.getValue(OthersHomePageActivity.this, "id", "").equals("")) {
                    ToolbarHelper.getInstance().startActivity(OthersHomePageActivity.this, LoginActivity.class);
                    return;
                }
                // 判断本人点击操作
                if (userId.equals(did)) {
                    return;
                }
                if (attentionCheckBox.isChecked()) {
                    attentionPresenter.loadBbsIndex(did, uid);
                } else {
                    attentionPresenter.loadBbsIndexPage(did, uid);
                }
            }
        });
        attentionCountView = (TextView) header.findViewById(R.id.tvAttentionCount);
        answerCountView = (TextView) header.findViewById(R.id.tvAnswerCount);
        postCountView = (TextView) header.findViewById(R.id.tvPostCount);

        // 设置adapter的头
        lvOthersHome.addHeaderView(header);
        //设置最终的adapter
        lvOthersHome.setAdapter(homeListAdapter);

        refreshHelper.init(mSwipeRefresh, lvOthersHome, new ListLoadMoreHelper.PageListener() {
            @Override
            public void loadNextPage(int page) {
                loadPage(page);
            }

            @Override
            public void resetPage(int page) {
                // A reset empties the shared list first and always reloads page 0, whatever page
                // number the helper passes.
                if (dataList != null) {
                    dataList.clear();
                }
                reloadFirstPage();
            }
        });
    }


    private void loadPage(int page) {
        // Remembers the page the helper asked for before requesting it.
        this.page = page;
        requestPage(this.page);
    }

    private void reloadFirstPage() {
        this.page = 0;
        requestPage(this.page);
    }

    private void requestPage(int page) {

        // 获取个人信息的接口
        // 传入页数和 did uid
        homePagePresenter.loadUserInfo(String.valueOf(page), did, uid);

    }


    public void bindInfo(HealthyUserInfo info) {
        //设置主页头的具体信息数据
        if (info.getData() != null) {
            // The header is bound again on every response, later pages included.
            bindHeader(info.getData());
        }

        // 设置数据
        if (info.getData() == null || info.getData().getList() == null) {
            // Shows the empty state when there is no data or list. onDataLoaded still runs
            // afterwards, with null rows in that case.
            refreshHelper.showEmpty();
        }
        // Gives the helper the adapter, the dataList it shares with the adapter, and the new rows
        // or null.
        refreshHelper.onDataLoaded(homeListAdapter, dataList, info.getData() != null ? info.getData().getList() : null);
    }

    /**
     * 绑定设置个人中心头部
     *
     * @param data 个人信息
     */
    private void bindHeader(HealthyUserInfo.Data data) {

        // The doctor and user branches are checked separately; if both are present, the user
        // branch runs second, so its values and its hidden counters win.
        if (data.getDoctor() != null) {//医生

            // 医生设置显示
            countLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getDoctor().getPhoto())) {
                ImageLoader.loadAvatar(App.uploadUrl + data.getDoctor().getPhoto(), portraitView);
            }
            nameView.setText(data.getDoctor().getNickname());

            if (TextUtils.isEmpty(data.getDoctor().getCaste_title())) {
                // The title view is hidden when the title is empty and given the text otherwise.
                // Nothing in this class makes it visible again.
                levelView.setVisibility(View.GONE);
            } else {
                levelView.setText(data.getDoctor().getCaste_title());
            }
            descriptionView.setText(data.getDoctor().getBrief());

            // fanCount holds the same follower figure that the attention count label shows.
            fanCount = data.getDoctor().getDoctor_countor().getCommunity_fan_num();
            attentionCountView.setText(data.getDoctor().getDoctor_countor().getCommunity_fan_num());
            answerCountView.setText(data.getDoctor().getDoctor_countor().getCommunity_answer_num());
            postCountView.setText(data.getDoctor().getDoctor_countor().getCommunity_aritcle_num());
        }
        if (data.getUser() != null) {//用户

            // 用户设置不显示
            countLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getUser().getPhoto())) {
                ImageLoader.loadAvatar(App.uploadUrl + data.getUser().getPhoto(), portraitView);
            }
            nameView.setText(data.getUser().getNickname());
            if (TextUtils.isEmpty(data.getUser().getCaste_title())) {
                levelView.setVisibility(View.GONE);
            } else {
                levelView.setText(data.getUser().getCaste_title());
            }

            descriptionView.setText(data.getUser().getBrief());
        }
        // A positive is_listen means the viewer already follows this profile; zero or less clears
        // the box.
        if (data.getListen().getIs_listen() > 0) {
            attentionCheckBox.setChecked(true);
        } else {
            attentionCheckBox.setChecked(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
