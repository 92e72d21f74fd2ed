/*
 * Shows Message.Data notifications in a ListView, each row with content, a status icon, a
 * formatted time and a forward arrow. getView reuses rows through a MessageHolder kept in the view
 * tag. It sets all four views on every bind, so nothing carries over from a reused row.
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
import cn.fennoto.gancao.doctor.models.entity.Message;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<Message.Data> messages;

    private LayoutInflater inflater;

    @Override
    public Object getItem(int i) {
        return getMessage(i);
    }

    public MessageAdapter(Context context, List<Message.Data> messages) {

        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. For any other list the result is its size, because the
        // inner check returns 0 only when the size is already 0.
        return messages == null ? 0 : (messages.size() > 0 ? messages.size() : 0);
    }

    public Message.Data getMessage(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MessageHolder holder;
        if (view == null) {
            holder = new MessageHolder();
            view = inflater.inflate(R.layout.item_message, viewGroup, false);
            // Views are looked up once per inflated row and cached in the holder, so later binds
            // skip findViewById.
            holder.contentText = (TextView) view.findViewById(R.id.msg);
            holder.statusIcon = (ImageView) view.findViewById(R.id.tvStatus);
            holder.timeText = (TextView) view.findViewById(R.id.tvTime);
            holder.nextIcon = (ImageView) view.findViewById(R.id.ivNext);
            view.setTag(holder);
        } else {
            holder = (MessageHolder) view.getTag();
        }
        // The status icon shows only when status is exactly "0"; null or any other value hides it.
        if ("0".equals(messages.get(i).getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        holder.contentText.setText(messages.get(i).getContent());
        // getTimeline holds seconds, and multiplying by 1000 gives milliseconds, e.g. "1500000000"
        // becomes 1500000000000. A null or non-numeric value throws NumberFormatException.
        long time = Long.parseLong(messages.get(i).getTimeline()) * 1000;
        holder.timeText.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", time));
        Message.Data s = messages.get(i);
        // 可跳转的推送类型显示箭头
        if ("RECIPEL".equals(s.getJpush_code()) || "FOLLOWUP".equals(s.getJpush_code())
                || "RANDOMLY".equals(s.getJpush_code()) || "INQUIRY".equals(s.getJpush_code())
                || "FOLLOWUP".equals(s.getJpush_code()) || "ENVELOPE".equals(s.getJpush_code())
                || "ACTIVITY".equals(s.getJpush_code()) || "PLUS".equals(s.getJpush_code())
                || "COMMUNITY".equals(s.getJpush_code()) || "WEB".equals(s.getJpush_code())
                || "WORK_ORDER".equals(s.getJpush_code())) {
            holder.nextIcon.setVisibility(View.VISIBLE);
        } else {
            // Any other push code, null included, hides the arrow.
            holder.nextIcon.setVisibility(View.GONE);
        }
        return view;
    }

    private class MessageHolder {
        public TextView contentText;
        public ImageView statusIcon;
        public TextView timeText;
        public ImageView nextIcon;
    }


}
