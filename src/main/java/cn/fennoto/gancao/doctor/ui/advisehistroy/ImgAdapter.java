/*
 * Turns a list of Consult.Data records into item_chat rows for a ListView. getView reuses a
 * recycled row's ViewHolder from its tag, or inflates a row and stores a new holder there. It then
 * fills in the name, age, gender label and payment time, and shows either a star image chosen from
 * the rating string or the tvIsComment2 text, depending on is_judge. The list is held by
 * reference, so its owner changes it in place and calls notifyDataSetChanged to redraw.
 */
package cn.fennoto.gancao.doctor.ui.advisehistroy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

public class ImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, so changes the owner makes show after
     * notifyDataSetChanged.
     */
    private List<Consult.Data> consults;

    public ImgAdapter(Context context, List<Consult.Data> consults) {
        this.context = context;
        this.consults = consults;
    }

    @Override
    public int getCount() {
        return consults.size();
    }

    @Override
    public Object getItem(int position) {
        return consults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item if the list is reordered.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params while leaving it to the ListView to add.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.consults != null && this.consults.size() > 0) {
            Consult.Data consult = consults.get(position);
            holder.tvName.setText(consult.getContact_realname());
            AgeFormatter.setAgeOrMonthText(holder.tvAge, consult.getContact_age());
            // Only "1" gives "男"; any other value, null included, gives "女".
            holder.tvSex.setText("1".equals(consult.getContact_gender()) ? "男" : "女");
            // time_pay is read as seconds and scaled to milliseconds, e.g. "1500000000" becomes
            // 1500000000000; a null or non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            holder.tvTime.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(consult.getTime_pay()) *
                                                                           1000));
            // Both branches set the visibility of both views, because a recycled row may still
            // show the previous item's state.
            if ("1".equals(consult.getIs_judge())) {
                holder.tvIsComment2.setVisibility(View.GONE);
                holder.rating1.setVisibility(View.VISIBLE);
                String judge_value_star = consult.getJudge_value_star();
                // Ratings match exact strings such as "4.0"; any other value, like "4" or "4.5",
                // clears the star image.
                if ("5.0".equals(judge_value_star)) {
                    holder.rating1.setImageResource(R.mipmap.star_five);
                } else if ("4.0".equals(judge_value_star)) {
                    holder.rating1.setImageResource(R.mipmap.star_fore);
                } else if ("3.0".equals(judge_value_star)) {
                    holder.rating1.setImageResource(R.mipmap.star_three);
                } else if ("2.0".equals(judge_value_star)) {
                    holder.rating1.setImageResource(R.mipmap.star_two);
                } else if ("1.0".equals(judge_value_star)) {
                    holder.rating1.setImageResource(R.mipmap.star_one);
                } else {
                    holder.rating1.setImageDrawable(null);
                }
            } else {
                holder.tvIsComment2.setVisibility(View.VISIBLE);
                holder.rating1.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches one row's subviews so scrolling does not repeat the id lookups.
     */
    static class ViewHolder {
        @Bind(R.id.view)
        View view;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSex)
        TextView tvSex;
        @Bind(R.id.tvAge)
        TextView tvAge;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.rating1)
        ImageView rating1;
        @Bind(R.id.tvIsComment2)
        TextView tvIsComment2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
