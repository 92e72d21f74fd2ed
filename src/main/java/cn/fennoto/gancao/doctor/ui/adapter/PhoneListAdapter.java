/*
 * Lists users as rows with a phone number, a round avatar and a delete button. The delete button
 * removes the user from the list passed in, since the adapter holds that list by reference, and
 * then redraws.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PhoneListAdapter extends BaseAdapter {
    private List<User> users;
    private Context context;

    public PhoneListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the row's own layout params are dropped in favour of the list's
            // defaults.
            convertView = View.inflate(context, R.layout.item_popupwindow, null);
            holder = new ViewHolder();
            holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_user);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = (User) getItem(position);
        // Requires getData to be non-null for every user in the list.
        holder.phone.setText(user.getData().getPhone());
        // The avatar loads only when a photo path is present. A recycled row with no photo is
        // cleared of the image from its earlier row.
        if(!TextUtils.isEmpty(user.getData().getPhoto())){
            // The photo field is a path appended to App.uploadUrl to form the full image address.
            ImageLoader.loadImage(App.uploadUrl + user.getData().getPhoto(),holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
        }
        // The lambda captures this bind's position. After the removal, notifyDataSetChanged
        // rebinds every row, so the remaining rows get their shifted positions again.
        holder.deleteButton.setOnClickListener(view -> {
            users.remove(position);
            notifyDataSetChanged();
        });

        return convertView;
    }

    class ViewHolder {
        TextView phone;
        ImageView deleteButton;
        CircleImageView avatar;
    }
}
