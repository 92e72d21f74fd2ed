/*
 * Shows a coupon list screen. onCreate binds views and sets up the toolbar, then initEvent asks a
 * CouponPresenter to load coupons and wires a ListView with a footer and an adapter over a shared
 * list. The presenter reports back through setData, which refills that shared list, toggles an
 * empty-state panel and refreshes the adapter. Tapping a row whose type starts with MALL_ signals
 * MainActivity and closes the screen, while the footer and the overdue link open
 * CouponOverdueActivity. The info menu item shows a web page in a dialog that closes itself when
 * the page navigates to one particular URL.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CouponCallbacks;
import cn.fennoto.gancao.doctor.presenter.impl.CouponPresenter;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends SwipeBackActivity implements DataView<Object> {
    /**
     * Holds the most recent info dialog so the WebViewClient can dismiss it; each tap on the info
     * item replaces it.
     */
    AlertDialog dialog;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.empty_img)
    ImageView empty_img;
    @Bind(R.id.empty_txt)
    TextView empty_txt;
    @Bind(R.id.empty)
    RelativeLayout empty;
    /**
     * Link to overdue coupons, looked up by hand in onCreate rather than bound, and shown only
     * while the list is empty.
     */
    private TextView overdueView;
    /**
     * Same list instance handed to the adapter, so setData edits it in place instead of replacing
     * it.
     */
    private List<CouponList.Data> coupons;
    private CouponCallbacks presenter;
    private CouponShowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conpon);
        // Binding has to happen before initEvent, which uses mListview right away.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "\u6211\u7684\u4f18\u60e0\u5238", R.mipmap.back, v -> onBackPressed());
        // Found before initEvent because initEvent sets its click listener.
        overdueView = (TextView) findViewById(R.id.tvOverConpon);
        initEvent();
    }

    @Override
    protected void initEvent() {
        coupons = new ArrayList<>();
        presenter = new CouponPresenter(this);
        // Sends "1" as the second argument and empty strings for the other two; results come back
        // through setData on this activity.
        presenter.loadCoupons("", "1", "");
        adapter = new CouponShowAdapter(this, coupons);

        View footerView = View.inflate(this, R.layout.item_coupon_footer, null);
        overdueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path reports code "111" before opening the overdue list; the footer
                // below opens the same screen without reporting.
                App.getInstance().sendCodeAndAttrs("111", "");
                startActivity(new Intent(CouponActivity.this, CouponOverdueActivity.class));
            }
        });
        footerView.setOnClickListener(v -> startActivity(new Intent(this, CouponOverdueActivity.class)));
        // The footer is added before setAdapter, which older Android versions require for a footer
        // to show.
        mListview.addFooterView(footerView);
        mListview.setBackgroundColor(ContextCompat.getColor(this, R.color.main_gray_bg));
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener((parent, view, position, id)->{
            CouponList.Data data =null;
            // The cast is guarded: if the item at this position is not a CouponList.Data, as with
            // a footer that has no data, data stays null and the click does nothing.
            try{
                data = (CouponList.Data) parent.getItemAtPosition(position);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(data!=null){
                String type = data.getType();
                // Only coupons whose type begins with MALL_ respond: the activity posts
                // MSG_SELECT_HEALTHY to MainActivity's handler and then finishes; other rows do
                // nothing.
                if(type.startsWith("MALL_")){
                    MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_HEALTHY);
                    finish();
                }
            }
        });
    }

    @Override
    public void setData(Object o) {
        // Any object that is not a CouponList is ignored.
        if (o instanceof CouponList) {
            CouponList couponList = (CouponList) o;
            // A null or empty data list shows the empty state and keeps the previous items; a
            // non-empty list hides the empty state and shows its rows.
            if (couponList.getData() != null && !couponList.getData().isEmpty()) {
                coupons.clear();
                coupons.addAll(couponList.getData());
                empty.setVisibility(View.GONE);
                overdueView.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_img.setImageResource(R.mipmap.empty_coupon);
                overdueView.setVisibility(View.VISIBLE);
                empty_txt.setText("\u8fd8\u6ca1\u6709\u4f18\u60e0\u5238\u54e6");
            }
            // Runs in both branches so the list redraws from the shared coupons list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coupon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports code "110", then builds a dialog around a WebView that loads App.webUrl followed
        // by /docCoupon.
        if (item.getItemId() == R.id.info) {
            App.getInstance().sendCodeAndAttrs("110", "");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_webview, null);
            WebView webView = (WebView) view.findViewById(R.id.webview);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.equals("igancao://closeCoupon/")) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webView.loadUrl(App.webUrl + "/docCoupon");
            builder.setView(view);
            // Keeping the shown dialog in the field is what lets the WebViewClient above close it.
            dialog = builder.show();
        }
        // Every item, info included, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
