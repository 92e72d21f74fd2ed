/*
 * Binds a list of contacts to rows and drives the floating letter index as the list scrolls.
 * getView shows each name, and shows the label as a header only on the first row of a run of equal
 * labels, so the list must already be grouped by label. onScroll reports the top contact's label
 * through ContactIndexListener. When the top row is the last of its group, it also reports a
 * negative offset so the next group pushes the index up. The list is stored by reference, so the
 * activity and the adapter read the same list.
 */
package cn.fennoto.gancao.doctor.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private List<ContactItem> contacts = new ArrayList<>();
    private Context context;

    /**
     * firstVisible mirrors the latest top position. previousFirst stays -1 until one onScroll call
     * has finished, which skips the offset calculation on that first call.
     */
    private int firstVisible = 0;
    private int previousFirst = -1;


    private ContactIndexListener scrollListener;

    public ContactsAdapter(Context context, List<ContactItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_contact_listview, null);

            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.groupIndexView = (TextView) view.findViewById(R.id.tv_group_index);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(contacts.get(position).getName());

        //比较当前标签和上一个联系人的标签
        if (position > 0 && !(contacts.get(position).getLabel().equals(contacts.get(position - 1).getLabel()))) {
            viewHolder.groupIndexView.setText(contacts.get(position).getLabel());
        } else if (position == 0) {
            viewHolder.groupIndexView.setText(contacts.get(position).getLabel());
        } else {//当前联系人和前一个字母前一样
            viewHolder.groupIndexView.setText("");
        }

        return view;
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView groupIndexView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView parentLv, int visibleItem, final int vCount, int aCount) {
        try {
            firstVisible = visibleItem;
            // An empty list returns before any callback, so the index text is not updated and
            // previousFirst keeps its old value.
            if (contacts.isEmpty()) {
                return;
            }
            if (scrollListener != null) {
                scrollListener.onLetterChanged(contacts.get(firstVisible).getLabel());
            }
            //滚动到新下标时重置偏移量
            if (visibleItem != previousFirst && scrollListener != null) {
                scrollListener.onIndexOffset(0);
            }

        /*
        如果当前字母不等于后一项字母
          获取第一项的top值并计算偏移量，将这个值设置为index的top偏移量
         */
            if (previousFirst == -1 || visibleItem + 1 >= contacts.size() || (contacts.get(visibleItem).getLabel().equals(contacts.get(visibleItem + 1).getLabel()))) {
                //do nothing
            } else {
                View viewOfFirst = parentLv.getChildAt(0);//指定下标的view
                int bottom = viewOfFirst.getBottom();//底部
                int textViewHeight = viewOfFirst.getHeight();//view的高度
                // Bottom minus height is the row's top edge. With bottom 30 and height 80, the
                // offset is -50 and the index moves up 50 pixels. A fully shown row gives 0 or
                // more, and the offset resets to 0.
                int indexOffSet = bottom - textViewHeight;//底部 - view的高度
                if (indexOffSet < 0) {
                    scrollListener.onIndexOffset(indexOffSet);
                } else {
                    scrollListener.onIndexOffset(0);
                }
            }
            previousFirst = visibleItem;
        } catch (Exception e) {
            ToastUtils.showShort(App.context, "当前应用缺少必要权限。\n请点击设置-权限-打开所需权限.");
        }
    }


    public void setScrollListener(ContactIndexListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
