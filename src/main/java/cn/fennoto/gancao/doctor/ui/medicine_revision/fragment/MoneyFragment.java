/*
 * Displays the fee breakdown of one prescription order: order amount, doctor fee, prescription
 * wage, production fee with any discount note, delivery fee and note, deductions with their
 * itemised list, and the final total. onCreateView inflates and binds the layout once and caches
 * the root; bindData then writes a TMHistory.Data record into those views. bindData uses costText
 * and serviceMoneyText, which are only looked up in onCreateView, so it must be called after the
 * view exists.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiYouhui;
import cn.fennoto.gancao.doctor.utils.TextHelper;

public class MoneyFragment extends BaseFragment {
    private View rootView;
    private Context context;


    @Bind(R.id.tvMoneyOrder)
    TextView tvMoneyOrder;

    private String moneyDoctor = "";
    private String moneyProduce = "";
    private String moneyRecipe = "";
    @Bind(R.id.mYouhui)
    MrLiYouhui mYouhui;
    @Bind(R.id.money_doctor)
    TextView money_doctor;
    @Bind(R.id.money_recipe)
    TextView money_recipe;
    @Bind(R.id.money_zhizuo)
    TextView money_zhizuo;
    @Bind(R.id.money_deduction)
    TextView money_deduction;
    @Bind(R.id.money_delivery)
    TextView money_delivery;
    @Bind(R.id.rl_fuliao)
    RelativeLayout rl_fuliao;
    @Bind(R.id.money_fuliao)
    TextView money_fuliao;
    @Bind(R.id.money_all)
    TextView money_all;
    @Bind(R.id.ll_money)
    LinearLayout ll_money;

    private TextView costText;
    private TextView serviceMoneyText;

    @Bind(R.id.tvMsgDelivery)
    TextView tvMsgDelivery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing rootView keeps earlier bindData output. A reused view is detached from its
        // previous parent because Android does not allow a view to have two parents.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_money, container, false);
            ButterKnife.bind(this, rootView);
            context = getActivity();
            // These two views are not ButterKnife-bound, so they stay null until this point.
            costText = (TextView) rootView.findViewById(R.id.tvCost);
            serviceMoneyText = (TextView) rootView.findViewById(R.id.tvServiceMoney);

            setupViews();
        }
        return rootView;
    }

    public void bindData(TMHistory.Data data) {


        // The three stored amounts are refreshed only when an order amount exists. Each empty one
        // falls back to "0.00"; for example, an empty doctor fee leaves moneyDoctor as "0.00".
        if (!TextUtils.isEmpty(data.getMoney_order())) {
            if (!TextUtils.isEmpty(data.getMoney_doctor())) {
                moneyDoctor = data.getMoney_doctor();
            } else {
                moneyDoctor = "0.00";
            }
            if (!TextUtils.isEmpty(data.getMoney_produce())) {
                moneyProduce = data.getMoney_produce();
            } else {
                moneyProduce = "0.00";
            }
            if (!TextUtils.isEmpty(data.getMoney_recipe())) {
                moneyRecipe = data.getMoney_recipe();
            } else {
                moneyRecipe = "0.00";
            }

            Float.parseFloat(moneyDoctor);
            Float.parseFloat(moneyRecipe);
            Float.parseFloat(moneyProduce);

            TextHelper.setYenText(tvMoneyOrder, data.getMoney_order());
        }

        // An empty amount skips its setter, so its view keeps whatever text it already had; only
        // the service fee is cleared explicitly.
        if (!TextUtils.isEmpty(data.getMoney_doctor())) {
            TextHelper.setYenText(money_doctor, data.getMoney_doctor());
        }
        if (!TextUtils.isEmpty(data.getMoney_deduction_service_fee())) {
            serviceMoneyText.setText(data.getMoney_deduction_service_fee());
        } else {
            serviceMoneyText.setText("");
        }
        if (!TextUtils.isEmpty(data.getMoney_recipe_wage())) {
            TextHelper.setYenText(money_recipe, data.getMoney_recipe_wage());
        }
        // The production discount must be a whole-number string here, since Integer.parseInt
        // throws on anything else, such as "5.00" or an empty string. "10" gives the label
        // 制作费(已优惠10元), while "0" or null leaves the label unchanged.
        if (data.getMoney_cream_produce_deduction() != null && Integer.parseInt(data.getMoney_cream_produce_deduction()) > 0) {
            String money_cream_produce_deduction = data.getMoney_cream_produce_deduction();
            costText.setText("制作费(已优惠" + money_cream_produce_deduction + "元)");
        }
        if (!TextUtils.isEmpty(data.getMoney_produce())) {
            TextHelper.setYenText(money_zhizuo, data.getMoney_produce());
        }
        String type_id = data.getType_id();
        // The auxiliary-fee row stays hidden for every type; for type "3" the amount is still
        // written into money_fuliao.
        if ("3".equals(type_id)) {
            rl_fuliao.setVisibility(View.GONE);
            TextHelper.setYenText(money_fuliao, data.getMoney_auxiliary());
        } else {
            rl_fuliao.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(data.getMoney_delivery())) {
            TextHelper.setYenText(money_delivery, data.getMoney_delivery());
        }

        // INVISIBLE rather than GONE keeps the note's space in the layout, so neighbouring views
        // do not shift when a note is absent.
        if (data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getMsg_delivery())) {
            tvMsgDelivery.setVisibility(View.INVISIBLE);
        } else {
            tvMsgDelivery.setText("(" + data.getExtras().getMsg_delivery() + ")");
            tvMsgDelivery.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(data.getMoney_deduction())) {
            // The minus sign is added here rather than taken from the data, so a positive
            // deduction amount shows as a negative line.
            money_deduction.setText("-" + TextHelper.formatYen(data.getMoney_deduction()));
        }
        if (data.getNotes_deduction_list() != null) {
            mYouhui.setYouhui(data.getNotes_deduction_list());
        }
        if (!TextUtils.isEmpty(data.getMoney())) {
            TextHelper.setYenText(money_all, data.getMoney());
        }
    }

    private void setupViews() {

    }

    @Override
    protected void loadData() {

    }
}
