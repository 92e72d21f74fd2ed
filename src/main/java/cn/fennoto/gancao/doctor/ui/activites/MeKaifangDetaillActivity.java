/*
 * Shows the details of one prescription order: patient, type, creation and payment times, order
 * id, the combined amount, and a list of user payments. onCreate reads the order id from the
 * intent, and initEvent asks TMHistoryPresenter to load it; the answer comes back through setData.
 * showHistory uses only the first order record, plus the payment list in data2, to fill the views.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;

import java.text.SimpleDateFormat;
import java.util.List;

public class MeKaifangDetaillActivity extends SwipeBackActivity implements DataView {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_orderid)
    TextView tv_orderid;
    @Bind(R.id.tv_creat_time)
    TextView tv_creat_time;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.ll_container_view)
    LinearLayout ll_container_view;
    @Bind(R.id.tv_money_all)
    TextView tv_money_all;

    private OrderPresenter presenter;
    /**
     * Set from Keys.orderId before initEvent, which passes it straight to the request.
     */
    private String orderId;

    @Override
    public void setData(Object data) {
        // The presenter must deliver a TMHistory; any other object fails the cast.
        showHistory((TMHistory) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_kaifang_detail);
        ButterKnife.bind(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "订单详情", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        orderId = getIntent().getStringExtra(Keys.orderId);
        initEvent();
    }

    @Override
    protected void initEvent() {
        presenter = new TMHistoryPresenter(this);
        presenter.loadHistory(orderId);
    }

    public void showHistory(TMHistory data) {
        // Only the first order in the list is shown. When the list is not null, it must hold at
        // least one entry.
        if (data.getData() != null) {
            showOrderData(data.getData().get(0));
            showUserPayList(data.getData2());
        }
    }

    private void showUserPayList(TMHistory.Data2 data2) {

        // With no payment list, the whole payment section is hidden rather than left empty.
        if (data2 != null && data2.getUserpaylist() != null && data2.getUserpaylist().size() > 0) {
            List<TMHistory.Userpaylist> userpaylist = data2.getUserpaylist();
            TextView tv;
            for (int i = 0; i < userpaylist.size(); i++) {
                tv = new TextView(MeKaifangDetaillActivity.this);
                tv.setTextColor(getResources().getColor(R.color.tv_title));
                tv.setTextSize(15);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int dimen = DensityUtils.dpToPx(15, this);
                layoutParams.setMargins(dimen, dimen, dimen, dimen);
                // The first row sits flush. Each later row gets a top margin of 15dp converted to
                // pixels, which leaves a 15dp gap between rows.
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, dimen, 0, 0);
                }
                tv.setLayoutParams(layoutParams);
                // Each row reads as "<notes>: <money>元", with both values shown exactly as
                // returned.
                tv.setText(userpaylist.get(i).getNotes() + ": " + userpaylist.get(i).getMoney() + "元");
                ll_container.addView(tv);
            }
        } else {
            ll_container_view.setVisibility(View.GONE);
        }
    }

    private void showOrderData(TMHistory.Data data) {
        if (data != null) {
            float moneyDoctor = 0;
            float moneyrRecipe = 0;
            // The recipe amount is parsed first. If only the doctor amount fails, the recipe value
            // is kept, so "12.5" and null give 12.5. If the recipe amount fails, both stay 0.
            try {
                moneyrRecipe = Float.parseFloat(data.getMoney_recipe());
                moneyDoctor = Float.parseFloat(data.getMoney_doctor());
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            // For "12.5" and "20" the total is 32.5, passed on as the string "32.5".
            float all = moneyDoctor + moneyrRecipe;
            TextHelper.setYuanText(tv_money_all, String.valueOf(all));

            tv_name.setText(data.getPatient_name());
            // Gender "1" shows 男; anything else shows 女.
            tv_sex.setText("1".equals(data.getPatient_gender()) ? "男" : "女");
            AgeFormatter.setAgeOrMonthText(tv_age, data.getPatient_age());
            String type = "";
            type = data.getOrdertype();
            tv_type.setText("订单类型: " + type);
            // Both times are seconds scaled to milliseconds, so "60" becomes 60000, before they
            // are formatted as yyyy-MM-dd HH:mm.
            long timeCreat = Long.valueOf(data.getTime_create()) * 1000;
            long timePay = Long.valueOf(data.getTime_pay()) * 1000;
            tv_creat_time.setText("开方时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeCreat));
            tv_pay_time.setText("支付时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timePay));
            tv_orderid.setText(data.getPay_orderid());
        }
    }
}
