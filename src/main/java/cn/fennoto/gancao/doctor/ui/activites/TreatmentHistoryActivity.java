/*
 * Shows the doctor's treatment history as a pull-to-refresh list and reloads it from offset 0 each
 * time the activity resumes. The history presenter reports back to this activity, so results
 * arrive in setData and go on to showHistory. showHistory either merges a page of rows through
 * ListHelper or, when pendingPosition is set, applies the outcome of an action on a single row.
 * showQrCode lays a WebView with a QR page over the list, dimming and disabling the list.
 * slideOutWebView animates the overlay away, and its end listener restores the list.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.FollowUpPresenter;
import cn.fennoto.gancao.doctor.presenter.OrderDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptCommitPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.OrderDetailPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptCommitPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.adapter.ResultAdapter;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.ListHelper;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserInfoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药记录
 */
public class TreatmentHistoryActivity extends SwipeBackActivity implements DataView {


    /**
     * Intent extra key; its string value is read into source in onCreate.
     */
    public static final String EXTRA_FROM = "from";

    @Bind(R.id.imgClose)
    ImageView imgClose;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.llNull)
    LinearLayout llNull;
    @Bind(R.id.tv_data_null)
    TextView tv_data_null;
    String selectedOrderId;
    String source;
    /**
     * -1 means no single-row action is waiting for a result; any other value is an index into
     * treatments that showHistory removes when the reply has status 1.
     */
    int pendingPosition = -1;

    private ListHelper listHelper;
    @Bind(R.id.listView) ListView mListView;
    @Bind(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_list);
        // Binding must come after setContentView, because the generated binder looks the views up
        // in the inflated layout; the bound fields are null until then.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        source = getIntent().getStringExtra(EXTRA_FROM);
        TitleBarHelper.getInstance().setupToolbar(this, getString(R.string.treatment_history),
                R.mipmap.back, new ToolbarBackListener(this));
        // Order matters: initViews uses listHelper, which initPresenters creates.
        initPresenters();
        initViews();
    }

    OrderDetailPresenter historyPresenter ;
    FollowUpPresenter followUpPresenter;
    PrescriptCommitPresenter statusPresenter;
    /**
     * These callbacks are created at field initialization, so they exist before initPresenters
     * hands them to the follow-up and status presenters. Those presenters therefore report to the
     * callbacks rather than to this activity's own setData.
     */
    DataView<Status> statusCallback = new StatusCallback2(this);
    DataView<FollowUp> followUpCallback = new FollowUpCallback2(this);

    @Override
    protected void initPresenters() {
        listHelper = new ListHelper(this);
        // This presenter is given the activity itself as its DataView, so its results come back
        // through setData and hideLoading.
        historyPresenter = new OrderDetailPresenterImpl(this);
        followUpPresenter = new FollowUpPresenterImpl(followUpCallback);
        statusPresenter = new PrescriptCommitPresenterImpl(statusCallback);
    }

    @Override
    protected void initViews() {
        imgClose.setOnClickListener(new CloseClickListener(this));
        listHelper.setupRefresh(mSwipeRefresh, mListView, new ListRefreshListener(this));
        // The same list instance goes to the adapter, and showHistory later removes rows from it
        // in place before notifying the adapter.
        treatments = new ArrayList<>();
        adapter = new TreatmentItemAdapter(this, this, treatments);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ItemClickListener(this));
    }
    int selectedPosition = -1;
    
    private void saveTransferType(String type) {
        // prefsName is a static field, so this assignment stays in effect for any other
        // CommunityUtils caller as well.
        CommunityUtils.prefsName = "transfer";
        CommunityUtils.putString(TreatmentHistoryActivity.this, "type", type);
    }
    
    /**
     * The list stays disabled at half opacity until AnimationEndListener runs after
     * slideOutWebView.
     */
    public void showQrCode( String orderId) {
        webView.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        mListView.setEnabled(false);
        mListView.setAlpha(0.5f);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes the page load fresh for each order instead of coming from the
        // WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The order id is appended to the page path, and App.headers is sent as extra request
        // headers.
        webView.loadUrl("http://203.0.113.10//wxpay_qucik/wx_qrcode/" + orderId, App.headers);
        webView.setWebViewClient(new WebViewClient());

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);

        // With false, each child animation keeps its own interpolator. The fade lasts 2000 ms
        // while the scale and rotation end at 1000 ms. Starting the same set on both views makes
        // the page and the close icon appear together.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(rotateAnimation);

        webView.startAnimation(set);
        imgClose.startAnimation(set);
    }

    public void slideOutWebView() {
        // A y-delta of -1 relative to self moves the WebView up by its own height over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(500);
        webView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new AnimationEndListener());

    }

    final void checkOnlineAndRequest(String userId, String orderId, int isFamous) {
        // User info is loaded only when the online status string is exactly "1". Any other value,
        // including null, shows a long toast instead. OrderCallback receives the order id and
        // isFamous for the follow-up step.
        if("1".equals(App.getOnlineStatus())) {
            new UserInfoLoader(userId, new OrderCallback(this, orderId, isFamous));
        } else {
            Toast.makeText(this, R.string.online_msg, Toast.LENGTH_LONG).show();
        }

    }


    
    class AnimationEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // This undoes everything showQrCode changed: it hides both overlay views and returns
            // the list to enabled and full opacity.
            webView.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
            mListView.setEnabled(true);
            mListView.setAlpha(1f);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    ResultAdapter adapter;
    List<TMHistory.Data> treatments;

    /**
     * The position indexes treatments, so it must be within the list's current size. The order id
     * goes under the literal key "orderid", unlike openTreatmentDetail, which uses
     * IntentKeys.ORDER_ID.
     */
    void openPhotoPrescriptDetail(int position) {
        Intent intent = new Intent(TreatmentHistoryActivity.this, PhotoPrescriptDetailActivity.class);
        intent.putExtra("orderid", treatments.get(position).getPay_orderid());
        intent.putExtra(IntentKeys.STATUS_PAY, treatments.get(position).getStatus_pay());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    void openTreatmentDetail(int position) {
        Intent intent = new Intent(TreatmentHistoryActivity.this, TreatmentDetailActivity.class);
        intent.putExtra(IntentKeys.ORDER_ID, treatments.get(position).getPay_orderid());
        intent.putExtra(IntentKeys.STATUS_PAY, treatments.get(position).getStatus_pay());
        startActivity(intent);
    }

    final void loadHistory(int start){
        // Only the user id, "10" and the start offset are given, each as a string; every other
        // argument is null. The reply comes back in setData.
        historyPresenter.saveHistory(null, null, CommunityUtils.getUserId(this), "10", String.valueOf(start), null, null, null, null, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The search action starts SearchActivity as a new task, and control still reaches
                // the super call below.
                startActivity(new Intent(TreatmentHistoryActivity.this , SearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setData(Object obj) {
        // A result of any type other than TMHistory would fail here with a ClassCastException.
        showHistory((TMHistory) obj);
    }


    @Override
    public void hideLoading() {
        // The refresh spinner is stopped, and the loading dialog is dismissed only when it exists
        // and is showing, so calling this twice does no harm.
        if(mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if(loadingDialog != null) {
            if(loadingDialog .isShowing()) {
                loadingDialog .dismiss();
            }
        }
    }

    public void showHistory(TMHistory history) {
        // Example: with pendingPosition 2 and a reply of status 1, the third row is removed, the
        // message is toasted, and the index resets to -1. With any other status, only the toast
        // and the reset happen.
        if(pendingPosition != -1) {
            ToastUtils.show(this,history.getMsg());
            if(history.getStatus() == 1) {
                treatments.remove(pendingPosition);
            }
            pendingPosition = -1;
            adapter.notifyDataSetChanged();
        }  else {
            // This is an ordinary page reply, merged into treatments by ListHelper. The
            // empty-state panel then follows the resulting size.
            listHelper.updateList(adapter,treatments, history.getData());

            if (treatments != null && treatments.size() > 0) {
                // INVISIBLE hides the empty-state panel but keeps its layout space, unlike GONE.
                llNull.setVisibility(View.INVISIBLE);
            } else {
                tv_data_null.setText("暂无用药建议历史");
                llNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load and every return from a detail or
        // search screen start again at offset 0.
        loadHistory(0);
    }
}
