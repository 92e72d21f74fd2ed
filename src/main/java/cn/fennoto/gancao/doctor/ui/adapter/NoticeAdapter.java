/*
 * Lists notices, each with its time and text plus edit and delete icons. Clicks on either icon go
 * to onItemAction together with the row position, and a subclass must supply that method. The
 * notice list is kept by reference and read directly by getCount, getItem and getView, so it must
 * not be null.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Notice;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

public abstract class NoticeAdapter extends BaseAdapter {
    private List<Notice.DataBean> notices;
    private LayoutInflater inflater;
    private Context context;

    public NoticeAdapter(Context context, List<Notice.DataBean> notices) {
        this.context = context;
        this.notices = notices;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against parent without attaching; the four child views are cached in a
            // holder kept in the tag.
            convertView = inflater.inflate(R.layout.item_notice, parent, false);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.ivEdit);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.ivDel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so recycled rows report their current position
        holder.ivEdit.setOnClickListener(v -> onItemAction(v, position));
        holder.ivDel.setOnClickListener(v -> onItemAction(v, position));
        Notice.DataBean notice = notices.get(position);
        // The timeline value is formatted by DateUtil with a year-month-day hour:minute pattern.
        holder.tvTime.setText(DateUtil.formatTimestamp("yyyy-MM-dd HH:mm", notice.getTimeline()));
        holder.tvContent.setText(notice.getNotice());
        return convertView;
    }

    /**
     * Receives the clicked view, so an implementation can tell edit from delete by that view,
     * along with the position of the row's notice.
     */
    public abstract void onItemAction(View v, int position);


    public class ViewHolder {
        TextView tvTime;
        TextView tvContent;
        ImageView ivEdit;
        ImageView ivDel;
    }
}
