/*
 * Binds each community service order to a recycler row, and turns an order's model type into the
 * chat's number. Gender "1" shows 男 and any other value shows 女. create_time is multiplied by 1000
 * and shown as yyyy-MM-dd HH:mm.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.text.TextUtils;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.recycler.CommonRecyclerAdapter;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

/**
 * Rows of the community service list: patient, time asked and the time left (or "已结束").
 */
public class CommunityServiceAdapter extends CommonRecyclerAdapter<CommunityService.Data> {
    private final CommunityServiceActivity activity;

    public CommunityServiceAdapter(CommunityServiceActivity context, CommunityServiceActivity activity, int layoutId, List<CommunityService.Data> items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, CommunityService.Data item, int position) {
        holder.setText(R.id.name, item.getU_nickname());
        holder.setText(R.id.sex, "1".equals(item.getGender()) ? "男" : "女");
        // A blank age leaves the field empty instead of showing 岁 on its own.
        holder.setText(R.id.age, TextUtils.isEmpty(item.getU_age()) ? "" : item.getU_age() + "岁");
        holder.setText(R.id.time, TextUtils.isEmpty(item.getCreate_time()) ? ""
                : "提问时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(item.getCreate_time()) * 1000));
        // A positive timeleft shows the remaining time, and zero or less shows 已结束. A null unit is
        // dropped: timeleft 3 with unit 天 reads 剩余3天, and with no unit it reads 剩余3.
        holder.setText(R.id.time_left, item.getTimeleft() > 0
                ? "剩余" + item.getTimeleft() + (item.getTimeunit() == null ? "" : item.getTimeunit()) : "已结束");
    }

    /** The order's model type as the chat's "type" number; 0 when it is not a number. */
    static int modelType(CommunityService.Data data) {
        String type = data.getModel_type();
        // Only all-digit strings are parsed. "2" gives 2, while "-1", "a1", an empty string or
        // null give 0. Digits beyond int range still throw NumberFormatException.
        return type != null && type.matches("\\d+") ? Integer.parseInt(type) : 0;
    }
}
