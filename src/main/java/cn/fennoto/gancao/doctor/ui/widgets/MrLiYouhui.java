/*
 * Shows a list of deductions inside a container bound from the item_reduction layout. Each entry
 * gets one row with its title and its amount as a yen value with a minus sign in front. setYouhui
 * rebuilds the rows, and hideContainer hides the whole list.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.List;

public class MrLiYouhui extends RelativeLayout {
    @Bind(R.id.ll_container)
    LinearLayout ll_container;

    private LayoutInflater inflater;




    private Context context;

    public MrLiYouhui(Context context) {
        this(context, null);
    }

    public MrLiYouhui(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        initViews();

    }
    private void initViews(){
        ButterKnife.bind(this, inflater.inflate(R.layout.item_reduction,this,true));
    }

    /**
     * 设置优惠信息
     */
    public void setYouhui(List<Notes_deduction_list> deductlist) {
        // A null or empty list returns without touching the container, so rows from an earlier
        // call stay visible. Otherwise the old rows are removed before the new ones are added.
        if (deductlist != null && deductlist.size() > 0) {
            ll_container.removeAllViews();
            for (int i = 0; i < deductlist.size(); i++) {
                // The row is inflated against the container but not attached, so it gets its
                // layout parameters from the container before addView.
                View v = inflater.inflate(R.layout.item_youhui, ll_container, false);
                TextView tvName = (TextView) v.findViewById(R.id.tvName);
                TextView tvMoney = (TextView) v.findViewById(R.id.tvMoney);
                tvName.setText(deductlist.get(i).getTitle());
                TextHelper.setPrefixedYenText(tvMoney, deductlist.get(i).getMoney(), "-");
                ll_container.addView(v);
            }

        }
    }

    public void hideContainer() {
        ll_container.setVisibility(View.GONE);
    }
}
