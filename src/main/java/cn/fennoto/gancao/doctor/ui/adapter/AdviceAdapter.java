/*
 * Binds a list of consultation records to item_advice rows of a ListView. Recycled rows are
 * reused, and every field is set again on each bind. The list passed in is kept as given, not
 * copied, and getItems returns that same list, so a caller can change it and then refresh the
 * adapter.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

/**
 * Consultation list: one row per consultation with the patient's photo, name, the kind of
 * consultation, the last message and its time.
 */
public class AdviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<ConsultationList.Data> items;

    public AdviceAdapter(Context context, List<ConsultationList.Data> items) {
        this.context = context;
        this.items = items;
    }

    public List<ConsultationList.Data> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_advice, parent, false);
        }
        ConsultationList.Data data = items.get(position);
        ImageView photo = (ImageView) convertView.findViewById(R.id.ivPhoto);
        // Each bind sets the photo one way or the other, so a recycled row never keeps an earlier
        // patient's picture.
        if (!TextUtils.isEmpty(data.getUser_photo())) {
            // The record holds only a path, so it is prefixed with App.uploadUrl before loading.
            ImageLoader.loadAvatar(App.uploadUrl + data.getUser_photo(), photo);
        } else {
            photo.setImageResource(R.mipmap.avatar);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(data.getContact_realname());
        ((TextView) convertView.findViewById(R.id.tvType)).setText(data.getChattype_str());
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(data.getChat_content());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(data.getGmt_time_str());
        // Name, type, content and time are also set on every bind, so no field keeps text from an
        // earlier row.
        return convertView;
    }
}
