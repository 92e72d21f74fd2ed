/*
 * Shows an unpaid order's expiry notice and three action buttons, and passes each button press on
 * to the hosting detail activity. The order record arrives through the constructor. On the first
 * view creation the layout is inflated, the views are bound, the host activity is cached, and
 * setupContent fills the notice and wires the buttons. Later calls reuse the same view tree.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.Date;

/**
 * 未支付订单详情
 */
@SuppressLint("ValidFragment")
public class UnpaidFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.btnCancle)
    Button btnCancle;
    @Bind(R.id.btnPay)
    Button btnPay;
    @Bind(R.id.btnVisit)
    Button btnVisit;
    private View rootView;
    private TMHistory.Data data;
    private String deadline;
    MedicineDetailActivity activity;

    public UnpaidFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root is detached from its old parent first, because a view can have only one
        // parent and adding it again would throw; setup is not repeated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_unpaid, container, false);
            ButterKnife.bind(this, rootView);
            // The cast requires the host to be a MedicineDetailActivity, and onClick relies on
            // this field.
            activity = (MedicineDetailActivity) getActivity();
            setupContent();
        }
        return rootView;
    }

    private void setupContent() {
        deadline = data.getTime_deadline();
        // The deadline is a string of seconds since the epoch, multiplied into milliseconds; a
        // null or non-numeric value makes parseLong throw.
        String ddl = DateUtil.formatDate("yyyy-MM-dd HH:mm", new Date(Long.parseLong(deadline) * 1000));
        String tag = "订单将于" + ddl + "失效,请提醒患者尽快支付";
        SpannableString spanStr = new SpannableString(tag);
        // The four-character prefix before the date puts the date at [4, ddl.length()+4). The
        // pattern gives a 16-character date, so the error color covers indices 4 to 19.
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_error)), 4, ddl.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTag.setText(spanStr);
        btnCancle.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnVisit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Each button first reports its own event code to the app, then calls the matching
        // activity action.
        switch (v.getId()) {
            case R.id.btnCancle:
                App.getInstance().sendCodeAndAttrs("047", "");
                activity.confirmSelf();
                break;
            case R.id.btnPay:
                App.getInstance().sendCodeAndAttrs("048", "");
                activity.openQuickPay();
                break;
            case R.id.btnVisit:
                App.getInstance().sendCodeAndAttrs("046", "");
                activity.openCompleteInfo();
                break;
        }
    }
}
