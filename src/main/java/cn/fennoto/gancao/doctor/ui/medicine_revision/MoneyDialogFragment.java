/*
 * Shows a bottom dialog titled "诊后服务" whose two custom widgets hold values that can be previewed
 * or submitted. Callers build it with create, chain the setters, then call show. bindView binds
 * the views, and initViews copies the stored values into them. The getters override the base
 * dialog's, so height, dim amount and outside-cancel come from fields kept in the saved bundle.
 * Taps go to onClick, which passes the widgets' current values to the OnActionListener and closes
 * the dialog.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiFeedBack;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTimeRe;
import cn.fennoto.gancao.doctor.utils.DensityUtils;

import com.google.gson.Gson;

/**
 * 诊后服务对话框
 */
public class MoneyDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {

    public FragmentManager fragmentManager;
    private Gson gson;
    private Context context;
    @Bind(R.id.btnPreview)
    Button btnPreview;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;
    @Bind(R.id.time_re)
    MrLiTimeRe mLiTimeRe;
    @Bind(R.id.feed_back)
    MrLiFeedBack mFeedBack;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    /**
     * These start from the base class's own values. The explicit super. call is needed because the
     * plain getters are overridden here to return these very fields, which are not yet set while
     * the initializers run.
     */
    private String title = super.getFragmentTag();
    private float dimAmount = super.getDimAmount();
    private int height = super.getBottomHeight();
    private boolean cancelOutside = super.isCancelOutside();
    /**
     * onSaveInstanceState writes these three keys and onCreate reads them back, so a recreated
     * dialog keeps its height, dim amount and outside-cancel setting; the other values are not
     * stored in the bundle.
     */
    private static final String HEIGHT_KEY = "bottom_height";
    private static final String DIM_KEY = "bottom_dim";
    private static final String CANCEL_OUTSIDE_KEY = "bottom_cancle_outside";
    /**
     * A zero timeRe or feedBackDays, or an empty money, counts as not set: initViews then leaves
     * that widget as the layout made it.
     */
    private int timeRe = 0;
    private int feedBackDays = 0;
    private String textPack = "";
    private String money;
    long clickTime = 0L;


    public static MoneyDialogFragment create(FragmentManager fragmentManager) {
        MoneyDialogFragment dialog = new MoneyDialogFragment();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        gson = new Gson();
        // The bundle is null on a first creation, so the values from the setters or the base class
        // stay in place.
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt(HEIGHT_KEY);
            dimAmount = savedInstanceState.getFloat(DIM_KEY);
            cancelOutside = savedInstanceState.getBoolean(CANCEL_OUTSIDE_KEY);
        }
    }

    private void initViews() {
        tvTittle.setText("诊后服务");
        btnPreview.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        // Runs only from bindView, so a setter called after the view is bound changes the field
        // but not what is shown.
        if (timeRe != 0) {
            mLiTimeRe.setTimeRe(timeRe);
        }
        if (feedBackDays != 0) {
            mFeedBack.setFeedBackDays(feedBackDays);
        }
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
        }
        // Unlike the other values, textPack is passed on even when empty; its default is "".
        mFeedBack.setTextPack(textPack);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(HEIGHT_KEY, height);
        outState.putFloat(DIM_KEY, dimAmount);
        outState.putBoolean(CANCEL_OUTSIDE_KEY, cancelOutside);
        super.onSaveInstanceState(outState);
    }

    public MoneyDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public MoneyDialogFragment setCancelOutside(boolean val) {
        cancelOutside = val;
        return this;
    }

    public MoneyDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public MoneyDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public MoneyDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public BottomDialogFragment2 show() {
        show(fragmentManager);
        return this;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        initViews();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_money;
    }

    @Override
    public int getBottomHeight() {
        return height;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public boolean isCancelOutside() {
        return cancelOutside;
    }

    /**
     * Both fields are static, so one lastClickTime and one two-second gap are shared by every
     * MoneyDialogFragment in the process.
     */
    public static class ClickGuard {

        /**
         * 最小点击间隔 单位:毫秒ms
         */
        private static int intervalMs = 2000;

        private static long lastClickTime;


        /**
         * 短时间内不能重复点击
         */
        public static boolean isIntervalPassed() {
            long current = System.currentTimeMillis();
            boolean isPassed = (current - lastClickTime) >= intervalMs;
            // The time is stored even when the check fails, so each rejected tap restarts the
            // wait: taps at t, t+1500 and t+3000 ms let only the first through, because each gap
            // is 1500 ms.
            lastClickTime = current;
            return isPassed;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPreview:
                // Both buttons act only when a listener is set and their guard allows it;
                // otherwise the dialog stays open. Preview is gated by DensityUtils.canClick and
                // submit by ClickGuard. Each sends its own code through App, then reports the
                // widgets' current values as strings.
                if (DensityUtils.canClick() && listener != null) {
                    App.getInstance().sendCodeAndAttrs("035", "");
                    listener.onPreview(mLiTimeRe.getTimeRe(), mFeedBack.getFeedBackDays());
                    dismissDialog();
                }
                break;
            case R.id.btnSubmit:
                // 防止快速点击重复提交
                if (ClickGuard.isIntervalPassed() && listener != null) {
                    App.getInstance().sendCodeAndAttrs("036", "");
                    listener.onSubmit(mLiTimeRe.getTimeRe(), mFeedBack.getFeedBackDays());
                    dismissDialog();
                }
                break;
            case R.id.rlCancle:
                // The cancel area closes the dialog without calling the listener.
                dismissDialog();
                break;
        }
    }

    public interface OnActionListener {
        void onPreview(String timeRe, String feedBack);

        void onSubmit(String timeRe, String feedBack);
    }

    public OnActionListener listener;

    public MoneyDialogFragment setListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Like the other setters, this returns this for chaining, and the value reaches the widget
     * only if it is set before bindView runs.
     */
    public MoneyDialogFragment setTimeRe(int timeRe) {
        this.timeRe = timeRe;
        return this;
    }

    public MoneyDialogFragment setFeedBackDays(int feedBackDays) {
        this.feedBackDays = feedBackDays;
        return this;
    }

    public MoneyDialogFragment setTextPack(String textPack) {
        this.textPack = textPack;
        return this;
    }

    public MoneyDialogFragment setMoney(String money) {
        this.money = money;
        return this;
    }
}
