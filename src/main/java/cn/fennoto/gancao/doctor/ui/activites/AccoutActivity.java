/*
 * Lets the user switch a withdrawal setting on or off with a toggle that mirrors the server state.
 * On creation it binds views, builds the tip text with an inline icon, creates a WxcashPresenter
 * and queries the current state; the presenter answers through setData or showError. Each user
 * toggle sends an open or close request and records it in lastAction, so a failed request can flip
 * the toggle back. suppressToggle is shared between the toggle callbacks and the code that sets
 * the toggle's state, so a state set by code does not start a request.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultCallback;
import cn.fennoto.gancao.doctor.presenter.impl.WxcashPresenter;
import cn.fennoto.gancao.doctor.models.entity.Wxcash;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleView;
import cn.fennoto.gancao.doctor.utils.PhoneDialer;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class AccoutActivity extends SwipeBackActivity implements DataView {

    /**
     * The three action strings are passed to requestWxcash, while CLOSE_CODE and OPEN_CODE are
     * only stored in lastAction.
     */
    public static final String QUERY_ACTION = "query";
    public static final String OPEN_ACTION = "open";
    public static final String CLOSE_ACTION = "close";
    public static final int CLOSE_CODE = 1;
    public static final int OPEN_CODE = 2;
    public static final String TIP_TEXT = "平台银行卡提现的处理时间为每月7号-14号，在此期间不可更改提现设置，以避免打款流转异常。";
    /**
     * The builder is made once in initDialog; dialog is created from it on the first failure with
     * status -1 and re-shown after that.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    private ConsultCallback presenter;
    private TextView okButton;
    private TextView tipView;
    @Bind(R.id.myToggle)
    MyToggleView myToggle;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvTip2)
    TextView tvTip2;
    /**
     * 上一次进行的操作:要么是打开,要么是关闭
     */
    private int lastAction = -1;
    /**
     * The image span is laid over exactly these leading characters, so the icon is drawn in their
     * place ahead of TIP_TEXT.
     */
    String placeholder = "  b/12";
    /**
     * 为 true 时跳过一次由程序设置开关状态引起的回调
     */
    private boolean suppressToggle = false;

    /**
     * The presenter delivers its result here; anything other than a Wxcash fails the cast with
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        handleStatus((Wxcash) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout);
        ButterKnife.bind(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "账户设置", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initEvent();
        initDialog();

    }

    /**
     * Inflates the dialog layout once and keeps its OK button and tip view, so handleStatus can
     * set the message and dismiss listener each time it shows the dialog.
     */
    private void initDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_accout, null);
        okButton = (TextView) dialogView.findViewById(R.id.tv_ok);
        tipView = (TextView) dialogView.findViewById(R.id.tvTip);
        dialogBuilder.setView(dialogView);
    }


    @Override
    protected void initEvent() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(placeholder + TIP_TEXT);
        Drawable spanDrawable = getResources().getDrawable(R.mipmap.tip);
        // ImageSpan sizes and draws the drawable by its bounds, so they are set to the intrinsic
        // size; without bounds the icon would have zero size.
        spanDrawable.setBounds(0, 0, spanDrawable.getIntrinsicWidth(), spanDrawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(spanDrawable);
        ssb.setSpan(imageSpan, 0, placeholder.length(), 256);
        tvTip2.setText(ssb);

        presenter = new WxcashPresenter(this);

        // The initial query lets the server's answer set the toggle before the user touches it.
        presenter.requestWxcash(QUERY_ACTION);
        // Both listeners lead to onToggleChanged; the checked-change path also reports code "107"
        // through App first.
        myToggle.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                App.getInstance().sendCodeAndAttrs("107", "");
                onToggleChanged();
            }
        });
        myToggle.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                onToggleChanged();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever number text tvPhone currently shows.
                PhoneDialer.dial(AccoutActivity.this, tvPhone.getText().toString());
            }
        });
    }

    /**
     * 根据开关当前状态请求关闭或开启;被抑制时只清除抑制标志
     */
    public void onToggleChanged() {
        // Each programmatic setCurrState that changes the state raises suppressToggle first so the
        // callback it triggers does not send a new request; the flag clears after one callback.
        if (!suppressToggle) {
            // A toggle that reads checked sends the close action, and one that reads unchecked
            // sends the open action. The matching code is kept so restoreToggle knows which way to
            // undo the change.
            if (myToggle.isChecked()) {
                lastAction = CLOSE_CODE;
                presenter.requestWxcash(CLOSE_ACTION);
            } else {
                lastAction = OPEN_CODE;
                presenter.requestWxcash(OPEN_ACTION);
            }
        } else {
            suppressToggle = false;
        }
    }

    /**
     * 处理请求结果
     */
    public void handleStatus(Wxcash model) {
        // Only status 1 with non-empty data.wx_cash changes the toggle: "0" sets it checked, and
        // any other value sets it unchecked. Any other status restores the toggle, and status -1
        // also shows the server's message in the dialog.
        if (model.getStatus() == 1) {
            if (model.getData() != null) {
                String wxCash = model.getData().getWx_cash();
                if (!TextUtils.isEmpty(wxCash)) {
                    if ("0".equals(wxCash)) {
                        // Example: the toggle reads unchecked and wx_cash is "0", so
                        // suppressToggle becomes true before the state flips to checked. Had it
                        // already been checked, the flag stays false because no change happens.
                        suppressToggle = !myToggle.isChecked();
                        myToggle.setCurrState(true);//强制切换状态
                    } else {
                        suppressToggle = myToggle.isChecked();
                        myToggle.setCurrState(false);//强制切换状态
                    }
                }
            }
        } else {
            restoreToggle();
            if (model.getStatus() == -1) {
                tipView.setText(model.getMsg());
                // setOnClickListener replaces the previous listener on the same button, so
                // re-showing adds no duplicate handlers.
                if (null != dialog) {
                    dialog.show();
                } else {
                    dialog = dialogBuilder.show();
                }
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * The error text is ignored; only the toggle is put back.
     */
    @Override
    public void showError(String msg) {
        restoreToggle();
    }

    /**
     * 请求未成功时恢复开关状态
     */
    public void restoreToggle() {
        // CLOSE_CODE was sent while the toggle read checked, so failure sets it to unchecked;
        // OPEN_CODE is the reverse. While lastAction is still -1, nothing changes.
        if (lastAction == CLOSE_CODE) {
            suppressToggle = myToggle.isChecked();
            myToggle.setCurrState(false);
        } else if (lastAction == OPEN_CODE) {
            suppressToggle = !myToggle.isChecked();
            myToggle.setCurrState(true);
        }
    }

    /**
     * Replaces ImageSpan's default drawing so the icon is centred vertically on the text line. It
     * is an inner class tied to the activity instance.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(final Drawable drawable) {
            super(drawable);
        }

        public CenteredImageSpan(final Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, @NonNull final Paint paint) {
            final Drawable drawable = getDrawable();
            final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 图片与文字垂直居中
            int transY = ((fm.descent + y + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
            // save and restore keep the translation from shifting whatever is drawn on the canvas
            // after the span.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
