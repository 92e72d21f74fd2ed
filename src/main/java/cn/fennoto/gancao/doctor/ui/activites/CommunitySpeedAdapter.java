/*
 * Binds each quick-answer question to a list row and opens the question's detail screen when a row
 * is tapped. The constructor installs the click listener once. That listener passes the order id
 * and model type as extras. convert runs for every row shown and fills in the nickname, gender,
 * age and ask time.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.recycler.CommonRecyclerAdapter;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

/**
 * Rows of the quick-answer question list; a tap opens the question (CommunitySpeedDetailActivity).
 */
public class CommunitySpeedAdapter extends CommonRecyclerAdapter<CommunityService.Data> {
    private final CommunitySpeedActivity activity;

    /**
     * The first argument goes to the base adapter as its context. The second is the screen that
     * starts the detail activity.
     */
    public CommunitySpeedAdapter(CommunitySpeedActivity context, final CommunitySpeedActivity activity, int layoutId, List<CommunityService.Data> items) {
        super(context, layoutId, items);
        this.activity = activity;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                CommunityService.Data data = (CommunityService.Data) item;
                Intent intent = new Intent(activity, CommunitySpeedDetailActivity.class);
                intent.putExtra(IntentKeys.ID, data.getOrderid());
                intent.putExtra(IntentKeys.TYPE, data.getModel_type());
                activity.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves long presses unhandled, so they trigger nothing.
                return false;
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, CommunityService.Data item, int position) {
        holder.setText(R.id.name, item.getU_nickname());
        // Gender "1" shows 男. Any other value, including null, shows 女.
        holder.setText(R.id.sex, "1".equals(item.getGender()) ? "男" : "女");
        // An empty age shows nothing; otherwise 岁 is appended, so "35" becomes "35岁".
        holder.setText(R.id.age, TextUtils.isEmpty(item.getU_age()) ? "" : item.getU_age() + "岁");
        // create_time holds seconds, so it is multiplied by 1000 into milliseconds before
        // formatting. Long.parseLong throws NumberFormatException if the text is not a whole
        // number.
        holder.setText(R.id.time, TextUtils.isEmpty(item.getCreate_time()) ? ""
                : "提问时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(item.getCreate_time()) * 1000));
    }
}
