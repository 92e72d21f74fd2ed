/*
 * Shows the detail of a herb or formula: a header with name, alias and pinyin, tabbed pager pages,
 * and star, share, close and back controls. onCreate reads the Intent extras and creates a
 * collection presenter and a history presenter, both reporting to this DataView. It then runs
 * initEvent to load history, build the pager and attach listeners. onResume queries the star
 * state, and the status field records which collection request is pending so that setData can tell
 * a query result from an add or remove result.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Collection;
import cn.fennoto.gancao.doctor.presenter.DetailPresenter;
import cn.fennoto.gancao.doctor.presenter.ProfileCallback;
import cn.fennoto.gancao.doctor.presenter.impl.CollectPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.HelperHistoryPresenter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.fragment.DetailWebFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.WebViewFragment;
import cn.fennoto.gancao.doctor.ui.helper.pager.DetailPagerAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.NoScrollViewPager;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

public class YaoDetailActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {
    public static YaoDetailActivity instance = null;
    public static final String FIRST = "first";
    public static final String NOT_FIRST = "notfirst";
    public static final String EXTRA_PATH = "path";
    public static final int TYPE_YAO = 0;
    public static final int TYPE_FANG = 1;
    /**
     * Type codes compared with type by the star requests and the status query: 0 for herbs, 1 for
     * formulas. Any other value sends no collection request.
     */
    public static final int TYPE_YAO_CODE = 0;
    public static final int TYPE_FANG_CODE = 1;
    public static final int TYPE_OTHER = 2;
    public static Handler handler;
    /**
     * This field is static, so it holds the type read by whichever detail screen ran onCreate most
     * recently, and all instances share it.
     */
    public static int type = -1;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.vp_detail)
    NoScrollViewPager vp_detail;
    @Bind(R.id.cb_star)
    ImageView cb_star;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.tv_close)
    TextView tv_close;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tvPy)
    TextView tvPy;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAlias)
    TextView tvAlias;
    @Bind(R.id.tvAliasTitle)
    TextView tvAliasTitle;
    private String path;
    private String drugId;
    private String drugName;
    private String bookName = "";
    private ProfileCallback collectionPresenter;
    private DetailPresenter detailPresenter;
    /**
     * Marks which collection request setData is answering: STATUS_QUERY, STATUS_ADD or
     * STATUS_REMOVE, each set just before its request goes out.
     */
    private int status = STATUS_NONE;
    private int STATUS_QUERY = 0;
    private int STATUS_ADD = 1;
    private int STATUS_REMOVE = 2;
    private String pinyin;
    private String aliasText;
    private String fromPage = "";
    public static final String EXTRA_PY = "py";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_STATE = "state";
    /**
     * 1 when the item is treated as collected, 0 otherwise. It flips on each star tap before the
     * server answers, while the icon changes only in setData.
     */
    private int starred = 0;
    public static int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yao_detail);
        ButterKnife.bind(this);
        instance = this;
        pinyin = getIntent().getStringExtra(EXTRA_PY);
        aliasText = getIntent().getStringExtra(EXTRA_ALIAS);
        // All extras are read before initEvent, which passes path, type, drugId, drugName and
        // bookName to the pager adapter and chooses the history call by type.
        path = getIntent().getStringExtra(EXTRA_PATH);
        type = getIntent().getIntExtra(Keys.typeKey, -1);
        drugId = getIntent().getStringExtra(Keys.idKey);
        drugName = getIntent().getStringExtra(Keys.nameKey);
        bookName = getIntent().getStringExtra(Keys.bookName);
        collectionPresenter = new CollectPresenterImpl(this);
        detailPresenter = new HelperHistoryPresenter(this);
        initEvent();
        fromPage = getIntent().getStringExtra(Keys.count);
        // A screen opened with the FIRST marker hides the close control and is not added to
        // App.otherActivities. Any other value, null included, shows the control and registers
        // this screen so that a later close tap can finish it.
        if (FIRST.equals(fromPage)) {
            tv_close.setVisibility(View.INVISIBLE);
        } else {
            App.getInstance().addOtherActivity(this);
            tv_close.setVisibility(View.VISIBLE);
        }
        tvName.setText(drugName);
        tvAlias.setText(aliasText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Points at this screen again when the user comes back to it from a detail screen
        // opened from it.
        instance = this;
    }

    @Override
    protected void initEvent() {
        // Keys.pendingCount loads history through loadHelperHistory and shows the pinyin and alias
        // title. Keys.defaultOne uses loadHelperHistoryNext and hides both. For any other type no
        // history request is made and the layout's visibility stays as it is.
        if (type == Keys.pendingCount) {
            detailPresenter.loadHelperHistory(drugId);
            tvPy.setVisibility(View.VISIBLE);
            tvPy.setText(pinyin);
            tvAliasTitle.setVisibility(View.VISIBLE);
        } else if (type == Keys.defaultOne) {
            detailPresenter.loadHelperHistoryNext(drugId);
            tvPy.setVisibility(View.GONE);
            tvAliasTitle.setVisibility(View.GONE);
        }

        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), path, type, drugId, drugName, bookName);
        vp_detail.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp_detail);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        cb_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with starred 0 and type 0, a tap sends collectYao and sets starred to 1
                // and status to STATUS_ADD, so the next Collection result is shown as an add. For
                // a type other than 0 or 1 no request goes out, yet starred and status still
                // change.
                if (starred == 0) {
                    if (type == TYPE_YAO_CODE) {
                        collectionPresenter.collectYao(drugId);
                    } else if (type == TYPE_FANG_CODE) {
                        collectionPresenter.collectFang(drugId);
                    }
                    starred = 1;
                    status = STATUS_ADD;
                } else {
                    if (type == TYPE_YAO_CODE) {
                        collectionPresenter.cancelCollectYao(drugId);
                    } else if (type == TYPE_FANG_CODE) {
                        collectionPresenter.cancelCollectFang(drugId);
                    }
                    starred = 0;
                    status = STATUS_REMOVE;
                }
            }
        });
        vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 asks DetailWebFragment to reload, and page 1 asks
                // WebViewFragment to resize. Both go through static handlers that must be set by
                // the time a page is selected.
                if (position == 0) {
                    DetailWebFragment.jsHandler.sendEmptyMessage(DetailWebFragment.RELOAD_MSG);
                    return;
                }
                if (position == 1) {
                    WebViewFragment.handler.sendEmptyMessage(WebViewFragment.MSG_RESIZE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadStatus() {
        // status is set before the request so that the Collection result reaching setData is read
        // as a query.
        status = STATUS_QUERY;
        if (type == TYPE_YAO_CODE) {
            collectionPresenter.checkYaoCollected(drugId);
        } else if (type == TYPE_FANG_CODE) {
            collectionPresenter.checkFangCollected(drugId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when finishing: AddResultActivity calls instance.finish(), also when the
        // system has destroyed this screen under it.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                if (vp_detail.getCurrentItem() == 0) {
                    DetailWebFragment.jsHandler.sendEmptyMessage(DetailWebFragment.SHARE_MSG);
                    return;
                }
                if (vp_detail.getCurrentItem() == 1) {
                    // The tab 1 share message goes through WebViewFragment's handler, using
                    // WebViewFragment's message code.
                    WebViewFragment.handler.sendEmptyMessage(WebViewFragment.MSG_SHARE);
                }
                break;
            case R.id.tv_close:
                // Finishes every screen registered in App.otherActivities, which includes this one
                // when it was not opened with FIRST.
                for (Activity i : App.otherActivities) {
                    i.finish();
                }
                break;
        }
    }

    @Override
    public void setData(Object data) {
        // Both presenters report to this same callback; only Collection results are handled and
        // anything else is ignored.
        if (data instanceof Collection) {
            Collection collection = (Collection) data;
            if (status == STATUS_QUERY) {
                // A query result of 1 lights the star and -1 clears it; any other status leaves
                // starred and the icon unchanged.
                if (collection.getStatus() == 1) {
                    starred = 1;
                    cb_star.setImageResource(R.mipmap.fav_highlight);
                } else if (collection.getStatus() == -1) {
                    starred = 0;
                    cb_star.setImageResource(R.mipmap.fav_normal);
                }
            } else if (status == STATUS_ADD) {
                cb_star.setImageResource(R.mipmap.fav_highlight);
                ToastUtils.showShort(YaoDetailActivity.this, "添加收藏");
            } else if (status == STATUS_REMOVE) {
                cb_star.setImageResource(R.mipmap.fav_normal);
                ToastUtils.showShort(YaoDetailActivity.this, "取消收藏");
            }
        }
    }
}
