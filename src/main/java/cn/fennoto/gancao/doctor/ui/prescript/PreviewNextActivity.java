/*
 * Shows the prescription preview web page for one order and turns links on that page into app
 * actions. onCreate reads the order id, sets up the web view and creates the history presenter in
 * initEvent before requesting the order; setData then keeps the first record and loads the preview
 * page. The WebViewClient intercepts every navigation. Custom scheme links reopen the prescription
 * for editing, open the record list, share a payment link, open payment info or go back; tel:
 * links open the dialer, and anything else loads in the same view. Back always clears the tracked
 * activities and opens the record list.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PayInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.RecordMedicineActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 处方预览页
 */
public class PreviewNextActivity extends SwipeBackActivity implements DataView{

    /**
     * Links are matched against these prefixes with contains, so anything after the prefix is
     * accepted.
     */
    public static final String SCHEME_SEND_WX = "igancao://send2wx/";
    public static final String SCHEME_PUT_RECIPE = "igancao://turn2putrecipel/";
    public static final String SCHEME_RECIPE_LIST = "igancao://turn2recipels/";
    /**
     * Share link prefix, fixed from App.webUrl when the class loads; the order id is appended to
     * it.
     */
    private static final String WX_PAY_URL_PREFIX = App.webUrl + "/wxpay_qucik/pay/";
    public static final String EXTRA_ORDER_ID = "orderId";

    @Bind(R.id.webview)
    WebView webview;

    private String orderNo;
    private String userName = "";
    private OrderPresenter presenter;
    private TMHistory.Data prescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview_new);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        App.getInstance().addMainActivity(this);
        // getType4 is read twice, and a null result becomes an empty name.
        userName = RecipeCache.getType4(this) == null ? "" : RecipeCache.getType4(this);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_ID);
        DensityUtils.setupWebView(webview);
        // initEvent has to run before the request because it creates presenter. With no order id
        // nothing is requested, and the page is never loaded.
        initEvent();
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.loadHistory(orderNo);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen: the tracked activities are finished, and the
        // record list is started in a new task with from set to preview.
        App.getInstance().finishActivities();
        openRecordMedicine();
    }

    /**
     * 打开开方记录页
     */
    private void openRecordMedicine() {
        Log.e("ord", "开方记录");
        startActivity(new Intent(this, RecordMedicineActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("from", "preview"));
    }


    @Override
    protected void initEvent() {
        presenter = new TMHistoryPresenter(this);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Branch order matters because the tests use contains, so the reopen link is
                // checked first. Reopening does nothing until a record has arrived.
                if (url.contains(SCHEME_PUT_RECIPE)) {
                    if (prescription != null) {
                        App.getInstance().finishAllActivitiesExcept(
                                MainActivity.instance);
                        // prefsName holds RecipeCache.defaultValue only while fillFromHistory runs
                        // and is set back to "user" before the next screen starts.
                        UserPrefs.prefsName = RecipeCache.defaultValue;
                        RecipeCache.fillFromHistory(PreviewNextActivity.this, prescription);

                        Intent it = new Intent();
                        UserPrefs.prefsName = "user";

                        it.setClass(PreviewNextActivity.this, CompleteInfoActivity.class);
                        // Type "3" opens the form as normal_gaofang and any other type as
                        // normal_commonfang; the flag reopen goes with both.
                        if ("3".equals(prescription.getType_id()))
                            it.putExtra("from", "normal_gaofang");
                        else
                            it.putExtra("from", "normal_commonfang");
                        it.putExtra("flag", "reopen");
                        startActivity(it);

                    }
                } else if (url.contains(SCHEME_RECIPE_LIST)) {
                    App.getInstance().finishAllActivitiesExcept(
                            MainActivity.instance);
                    openRecordMedicine();
                } else if (url.contains(SCHEME_SEND_WX)) {
                    // Without a record, the title and description fall back to text without the
                    // doctor or patient name. The shared link is the prefix plus the order id.
                    String id = orderNo;
                    String shareTitle = "医生的建议方";
                    String shareDescription = "医生的建议方，订单号:" + id;
                    if (prescription != null) {
                        shareTitle = UserPrefs.getValue(PreviewNextActivity.this, "uname", "") + "医生的建议方";
                        shareDescription = UserPrefs.getValue(PreviewNextActivity.this, "uname", "")
                                + "医生给" + prescription.getPatient_name() + "患者的建议方，订单号:" + id;
                    }

                    ShareBoardDialog dialog = ShareBoardDialog.newInstance(
                            shareTitle, shareDescription, WX_PAY_URL_PREFIX + id, "");
                    dialog.setChannels(ShareBoardDialog.ShareChannel.defaultChannels());
                    dialog.show(getSupportFragmentManager());
                } else if ("igancao://doctorPay/".equals(url)) {
                    Intent intent = new Intent(PreviewNextActivity.this, PayInfoActivity.class);
                    intent.putExtra(Keys.EXTRA_SOURCE, orderNo);
                    startActivity(intent);
                }
                else if("gancao://appBack".equals(url)){
                    onBackPressed();
                } else if (url.startsWith("tel:")) {//拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never navigates on its own; plain
                // links are loaded through loadUrl above.
                return true;
            }

        });

    }

    @Override
    public void setData(Object data) {
        loadPreview((TMHistory) data);
    }

    /**
     * The preview page loads even when no record came back; prescription then stays null and the
     * reopen action does nothing. An empty data list is treated the same way.
     */
    public void loadPreview(TMHistory history) {
        if (history.getData() != null && !history.getData().isEmpty()) {
            prescription = history.getData().get(0);
        }
        // The page address is the success URL with the order id appended, and it loads whether or
        // not a record was found.
        webview.loadUrl(AppConfig.WXPAY_SUCCESS_URL + orderNo);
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
