/*
 * Runs the invite-doctors screen: a web page with the invitation intro, the count of successful
 * invites and three entries for direct invite, shared invite and reward details. Each onResume
 * asks the presenter for the index data, which comes back through setData. setData caches the
 * share title, text and link, the QR image address and the SMS text in fields that the click
 * handlers read later. A tap made before the first reply therefore uses whatever those fields
 * hold, null at first.
 */
package cn.fennoto.gancao.doctor.ui.invite;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.InviteContract;
import cn.fennoto.gancao.doctor.presenter.impl.InvitePresenter;
import cn.fennoto.gancao.doctor.models.entity.InviteIndex;
import cn.fennoto.gancao.doctor.ui.activites.InviteActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyWebview;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;

public class InviteHomeActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.webview)
    MyWebview webview;
    @Bind(R.id.invite_success)
    TextView invite_success;
    @Bind(R.id.tv_detail)
    Button tv_detail;
    @Bind(R.id.rl_direct_invite)
    RelativeLayout rl_direct_invite;
    @Bind(R.id.rl_common_invite)
    RelativeLayout rl_common_invite;

    private InviteContract presenter;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String qrImageUrl;//二维码图片地址
    private ArrayList<String> stringItems;
    private String smsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_home);
        // Binding needs the content view set first, and must run before initEvent and initWebView,
        // which use the bound fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "邀请医生", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // The presenter is only created here; the first request is made in onResume, which runs
        // after onCreate.
        presenter = new InvitePresenter(this);

        stringItems = new ArrayList<>();

        initEvent();
        initWebView();
    }

    private void initWebView() {
        // JavaScript on and no cache, so the intro page is fetched fresh on each load; wide
        // viewport plus overview mode and the single-column layout fit the page to the screen
        // width, with zoom controls available.
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the invite count and share data after returning from
        // the invite or reward screens.
        presenter.loadInviteIndex();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initEvent() {
        rl_direct_invite.setOnClickListener(this);
        rl_common_invite.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
    }

    @Override
    public void setData(Object object) {
        // Replies of other types are ignored, and a reply with no data leaves every field and view
        // as it was.
        if (object instanceof InviteIndex) {
            InviteIndex inviteIndex = (InviteIndex) object;
            if (inviteIndex.getData() == null) {
                return;
            }
            if (inviteIndex.getData().getIndex() != null) {
                InviteIndex.Data.Index indexData = inviteIndex.getData().getIndex();
                // An empty intro address does not reload the page, and an empty count keeps the
                // previous text.
                if (!TextUtils.isEmpty(indexData.getIntro_url()))
                    webview.loadUrl(indexData.getIntro_url());

                if (!TextUtils.isEmpty(indexData.getInvite_num()))
                    invite_success.setText(indexData.getInvite_num());
            }

            if (inviteIndex.getData().getWxshare() != null) {
                InviteIndex.Data.Wxshare infoData = inviteIndex.getData().getWxshare();
                shareTitle = infoData.getTitle();
                shareContent = infoData.getContent();
                shareUrl = infoData.getUrl();
            }
            // Like the other sections, face2face is optional; without it the QR address keeps its
            // previous value.
            if (inviteIndex.getData().getFace2face() != null)
                qrImageUrl = inviteIndex.getData().getFace2face().getPhoto();
            // Unlike the share and QR fields, the SMS text is reset to an empty string when the
            // reply has none, so an SMS invite then opens with an empty body.
            if (inviteIndex.getData().getSms() != null) {
                smsText = inviteIndex.getData().getSms();
            } else {
                smsText = "";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_direct_invite:
                // Each entry reports its own fixed code through App before acting.
                App.getInstance().sendCodeAndAttrs("070", "");
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.rl_common_invite://普通邀请
                App.getInstance().sendCodeAndAttrs("069", "");
                // The share board is built from the cached share fields at tap time, so it
                // reflects the last reply received.
                ShareBoardDialog shareBoardDialog = ShareBoardDialog.newInstance(shareTitle, shareContent, shareUrl, "", "发送邀请");
                shareBoardDialog.setChannels(ShareBoardDialog.ShareChannel.inviteChannels());
                shareBoardDialog.setChannelListener(channel -> {
                    switch (channel) {
                        case SMS_INVITE://短信邀请
                            // SENDTO with a bare "smsto:" address leaves the recipients to the
                            // user; the cached SMS text goes in as the message body.
                            Intent messageIntent = new Intent(Intent.ACTION_SENDTO);
                            messageIntent.setData(Uri.parse("smsto:"));
                            messageIntent.putExtra("sms_body", smsText);
                            startActivity(messageIntent);
                            break;
                        case F2F_INVITE://面对面邀请
                            showQrDialog();
                            break;
                        // Other channels get no action from this listener.
                        default:
                            break;
                    }
                });
                shareBoardDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_detail://奖励详情
                Intent intent = new Intent(this, RewardDetailActivity.class);
                startActivity(intent);
                break;
        }
    }


    /*
     面对面二维码邀请
     */
    public void showQrDialog() {

        View promptsView = getLayoutInflater().inflate(R.layout.dialog_qr, null);
        ImageView qr_img = (ImageView) promptsView.findViewById(R.id.iv_qr);

        // Without a QR address the image view keeps whatever the dialog layout gives it.
        if (!TextUtils.isEmpty(qrImageUrl))
            ImageLoader.loadImage(qrImageUrl, qr_img);

        RelativeLayout rl_close = (RelativeLayout) promptsView.findViewById(R.id.rl_close);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(promptsView);
        final AlertDialog alter = dialog.create();
        // Touches outside do not close the dialog; the close area wired below dismisses it.
        alter.setCanceledOnTouchOutside(false);
        alter.show();
        // The window background is made transparent so only the inflated layout's own drawing
        // shows around the QR.
        alter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alter.dismiss();
            }
        });
    }
}
