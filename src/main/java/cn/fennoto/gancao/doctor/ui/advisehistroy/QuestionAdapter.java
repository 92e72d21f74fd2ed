/*
 * Turns a list of Random.Data records into item_chat rows for a ListView, using the same row
 * layout and holder pattern as ImgAdapter. getView reuses a recycled row's ViewHolder from its
 * tag, or inflates a row and stores a new holder there. It then fills in the name, gender label,
 * age and a start time formatted from seconds. Depending on is_judge, it shows either a star image
 * picked from the rating string or the tvIsComment2 text. The list is kept by reference, so its
 * owner updates it in place and notifies the adapter.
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
import cn.fennoto.gancao.doctor.models.entity.Random;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so in-place changes show after
     * notifyDataSetChanged.
     */
    private List<Random.Data> questions;

    public QuestionAdapter(Context context, List<Random.Data> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an item if the list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against the parent for layout params but not attached; the
            // ListView adds it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.questions != null && this.questions.size() > 0) {
            Random.Data question = questions.get(position);
            holder.tvName.setText(question.getContact_realname());
            // Only "1" gives "男"; any other value, null included, gives "女".
            holder.tvSex.setText("1".equals(question.getContact_gender()) ? "男" : "女");
            AgeFormatter.setAgeOrMonthText(holder.tvAge, question.getContact_age());
            // timestart is read as seconds and scaled to milliseconds, e.g. "1500000000" becomes
            // 1500000000000; a null or non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            holder.tvTime.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(question.getTimestart()) *
                                                                           1000));
            // Both branches set the visibility of both views, so a recycled row never keeps the
            // previous item's rating state.
            if ("1".equals(question.getIs_judge())) {
                holder.tvIsComment2.setVisibility(View.GONE);
                holder.rating1.setVisibility(View.VISIBLE);
                String judge_value_star = question.getJudge_value_star();
                // Only the exact strings "1.0" through "5.0" pick an image; other values clear the
                // star image.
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
     * Holds one row's subviews so they are looked up only when the row is first inflated.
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
