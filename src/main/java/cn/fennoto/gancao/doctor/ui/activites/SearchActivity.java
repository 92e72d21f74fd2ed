/*
 * A search screen that first lists saved keywords and, once a search runs, lists the remote
 * results. The history is one ';'-joined string kept through CommunityUtils after prefsName is
 * switched to "history"; loadHistory and reloadHistory show it newest first, and saveHistory
 * appends to it. Searches go through searchPresenter, whose replies arrive in setData and then
 * showResult; pendingPosition decides whether a reply is a new result list or the outcome of an
 * action on one row. A result tap opens one of two screens depending on mode, and showQrCode lays
 * a web page over the list, which stays disabled until hideWebView's animation ends.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.fennoto.gancao.doctor.models.storage.PrescriptionPreferences;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.adapter.HistoryAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.ResultAdapter;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.activites.prescription.TreatmentActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserInfoLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends SwipeBackActivity implements View.OnClickListener, DataView {
    /**
     * Intent extra carrying a keyword; when it is non-empty, onCreate searches at once and sets
     * mode to 2.
     */
    public static final String SEARCH_KEY = "search";
    public static final String HISTORY_KEY = "history";
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.empty_img)
    ImageView mEmptyImg;
    @Bind(R.id.empty_txt)
    TextView mEmptyTxt;
    @Bind(R.id.search_input)
    EditText mInput;
    @Bind(R.id.search_list)
    ListView mListView;
    @Bind(R.id.search_clear)
    Button mClear;
    /**
     * Keywords newest first; this list backs historyAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    List<String> searchHistory;
    ResultAdapter resultAdapter;
    /**
     * Backs resultAdapter; showResult refills or shrinks this same list and then notifies the
     * adapter.
     */
    List<TMHistory.Data> results;
    String pendingQuery;
    /**
     * -1 means the next presenter reply is a result list; any other value is the row of results
     * that the reply concerns.
     */
    int pendingPosition = -1;
    OrderDetailPresenter searchPresenter;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.imgClose)
    ImageView imgClose;
    FollowUpPresenter followUpPresenter;
    PrescriptCommitPresenter statusPresenter;
    int lastIndex = -1;
    /**
     * The follow-up and status presenters report through these typed callbacks rather than through
     * this activity, whose setData casts every reply to TMHistory.
     */
    DataView<Status> statusCallback = new StatusCallback(this);
    DataView<FollowUp> followUpCallback = new FollowUpCallback(this);
    private HistoryAdapter historyAdapter;
    private String searchKeyword;
    /**
     * 1 opens the treatment detail for a tapped result; any other value (2 when started with a
     * search extra) stores the row and opens TreatmentActivity instead.
     */
    private int mode = 1;

    @Override
    public void setData(Object data) {
        showResult((TMHistory) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before initViews, which reads the bound list, input, clear and close views.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        TitleBarHelper.getInstance().setTitleBar(this, "", R.mipmap.back, new TitleBarListener(this));
        initViews();
        searchKeyword = getIntent().getStringExtra(SEARCH_KEY);
        if (!TextUtils.isEmpty(searchKeyword)) {
            // The list is about to show results rather than history, so the clear-history button
            // is hidden.
            mClear.setVisibility(View.GONE);
            searchRemote(searchKeyword);
            mode = 2;
            mInput.setText(searchKeyword);
            mInput.setSelection(getIntent().getStringExtra(SEARCH_KEY).length());
            searchRemote(searchKeyword);
            // Replaces the history adapter that loadHistory installed with the results adapter.
            mListView.setAdapter(resultAdapter);
            mListView.setOnItemClickListener(new ResultClickListener(this));
        }
    }

    @Override
    protected void initViews() {
        // loadHistory needs the bound mListView and mClear, and it must run before the list is
        // switched to results.
        loadHistory();
        searchPresenter = new OrderDetailPresenterImpl(this);
        followUpPresenter = new FollowUpPresenterImpl(followUpCallback);
        statusPresenter = new PrescriptCommitPresenterImpl(statusCallback);
        imgClose.setOnClickListener(this);
        results = new ArrayList<>();
        // The adapter is built on the same results list that showResult later changes in place.
        resultAdapter = new SearchResultAdapter(this, this, results);
    }

    /**
     * Leaves prefsName set to "transfer", so any later history access has to select "history"
     * again first.
     */
    final void saveTransferType(String mode) {
        CommunityUtils.prefsName = "transfer";
        CommunityUtils.put(this, "type", mode);
    }

    /**
     * Shows the QR page for code above the list, and dims and disables the list until
     * hideWebView's end callback restores it.
     */
    public void showQrCode(String code) {
        webView.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        mListView.setEnabled(false);
        mListView.setAlpha(0.5f);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // App.headers go with the request, and LOAD_NO_CACHE makes each opening fetch the page
        // again.
        webView.loadUrl("http://203.0.113.10//wxpay_qucik/wx_qrcode/" + code, App.headers);
        // A plain WebViewClient keeps link loads inside this web view rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Rotate, scale and fade the QR code view in at the same time
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(2000);
        alpha.setFillAfter(true);
        // With false, each child keeps its own timing: the rotation and scale take 1000 ms, the
        // fade takes 2000 ms, and fillAfter keeps the end state.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(scaleAnimation);
        set.addAnimation(animation);
        webView.startAnimation(set);
        // The same set object is started on both views so they move in step.
        imgClose.startAnimation(set);
    }

    public void hideWebView() {
        // Slides the web view up by its own height (toY -1.0 relative to self) over 500 ms; hiding
        // it and re-enabling the list wait for the end callback.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        webView.startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener());
    }

    /**
     * Sends nothing unless App reports online status "1"; otherwise it only shows online_msg. url
     * and position are handed to RequestCallback.
     */
    final void submitRequest(String id, String url, int position) {
        if ("1".equals(App.getOnlineStatus())) {
            new UserInfoLoader(id, new RequestCallback(this, url, position));
        } else {
            Toast.makeText(SearchActivity.this, R.string.online_msg, Toast.LENGTH_LONG).show();
        }
    }

    // History is stored as ';'-separated entries, newest last; shown newest first
    private void loadHistory() {
        searchHistory = new ArrayList<>();
        CommunityUtils.prefsName = "history";
        String search = (String) CommunityUtils.get(this, HISTORY_KEY, "");
        // Example: the stored value "a;b;" splits to ["a","b"] (Java drops trailing empty
        // strings), so the list becomes [b, a]; an empty store splits to [""], which gets past the
        // length check above.
        String[] w = search.split(";");
        if (w == null || w.length == 0) {
            return;
        }
        for (int i = w.length - 1; i >= 0; i--) {
            String s = w[i];
            searchHistory.add(s);
        }
        // Removes the first blank entry, such as the one an empty store yields.
        searchHistory.remove("");
        historyAdapter = new HistoryAdapter(this, searchHistory);
        mListView.setAdapter(historyAdapter);
        mListView.setOnItemClickListener(new HistoryItemClickListener(this));
        mClear.setOnClickListener(this);
        updateClearButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Empty input is ignored. History is saved before searching, so the new keyword is
                // stored even if the request fails.
                if (mInput.getText().length() > 0) {
                    saveHistory();
                    searchRemote(mInput.getText().toString());
                    mListView.setAdapter(resultAdapter);
                    mListView.setOnItemClickListener(new ResultItemClickListener(this));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final void searchRemote(String keyword) {
        // Passes the user id and the keyword with the fixed arguments "998" and "0"; the reply
        // comes back later through setData.
        searchPresenter.addHistoryRecord(CommunityUtils.getUid(this), keyword, "998", "0");
    }

    // Moves the current input to the end of the stored history
    private void saveHistory() {
        CommunityUtils.prefsName = "history";
        // The leading ';' lets the first entry match the ";x;" pattern too. Example: stored
        // "a;b;c;", input "b" gives ";a;b;c;", then ";a;c;", and finally "a;c;b;" is stored.
        String old = ";" + (String) CommunityUtils.get(this, HISTORY_KEY, "");
        if (old.contains(";" + mInput.getText().toString() + ";")) {
            old = old.replace(";" + mInput.getText().toString() + ";", ";");
        }
        CommunityUtils.put(this, HISTORY_KEY, new StringBuilder().append(old.substring(1)).append(mInput.getText().toString() + ";"));
    }

    /**
     * Rereads the stored string newest first into the list the adapter already holds; unlike
     * loadHistory, it keeps blank entries.
     */
    private void reloadHistory() {
        searchHistory.clear();
        String search = (String) CommunityUtils.get(this, HISTORY_KEY, "");
        String[] w = search.split(";");
        for (int i = w.length - 1; i >= 0; i--) {
            String s = w[i];
            searchHistory.add(s);
        }
        historyAdapter.notifyDataSetChanged();
        updateClearButton();
    }

    private void updateClearButton() {
        if (searchHistory.size() > 0) {
            mClear.setVisibility(View.VISIBLE);
        } else {
            mClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear:
                // Selects the "history" store before clear, so clear acts on it rather than on
                // whichever store was used last.
                CommunityUtils.prefsName = "history";
                CommunityUtils.clear(this);
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                updateClearButton();
                break;
            case R.id.imgClose:
                hideWebView();
                break;
        }
    }

    public void showResult(TMHistory tmHistory) {
        // A row index here marks this reply as the outcome of an action on that row: its message
        // is shown, and the row is dropped only when status is 1.
        if (pendingPosition != -1) {
            ToastUtils.show(this, tmHistory.getMsg());
            if (tmHistory.getStatus() == 1) {
                results.remove(pendingPosition);
            }
            pendingPosition = -1;
        } else {
            // Only null data shows the empty state; a non-null empty list shows the list with no
            // rows.
            if (tmHistory.getData() != null) {
                results.clear();
                results.addAll(tmHistory.getData());
                mListView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            } else {
                mListView.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.mipmap.empty_message);
                mEmptyTxt.setText("抱歉,没有搜索到患者");
                mClear.setVisibility(View.GONE);
            }
        }
        // Runs in every branch, so a removed row or a cleared list is redrawn.
        resultAdapter.notifyDataSetChanged();
    }

    private String formatDate(long date) {
        return String.format("日期:%s", DateUtils.formatDateTime(this, date, DateUtils.FORMAT_SHOW_YEAR));
    }

    /**
     * position indexes results. Mode 1 passes the row's pay order id by intent; otherwise the row
     * and transfer type "2" are written to storage before TreatmentActivity starts.
     */
    void openDetail(int position) {
        if (mode == 1) {
            Intent intent = new Intent(this, TreatmentDetailActivity.class);
            intent.putExtra(IntentKeys.PAY_ORDER_ID, results.get(position).getPay_orderid());
            startActivity(intent);
        } else {
            PrescriptionPreferences.save(this, results.get(position));
            saveTransferType("2");
            Intent intent = new Intent(SearchActivity.this, TreatmentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Restores what showQrCode changed once the slide-out ends; without it, the web view would
     * stay visible and the list would stay disabled.
     */
    class HideAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            webView.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
            mListView.setEnabled(true);
            mListView.setAlpha(1);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


}
