/*
 * Lists ListRecipelData entries as checkboxes labelled with name, gender and age. A row whose box
 * becomes checked is reported to an OnRecipelCheckedListener. On bind, each box's state is
 * restored from the item's isSelect flag, and the row position is read from the box's tag when a
 * change fires. Unchecking reports nothing, and the adapter itself never writes isSelect.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;

import java.util.List;

public class RecipelSelectAdapter extends BaseAdapter {

    private Context context;
    private List<ListRecipelData> recipels;

    public RecipelSelectAdapter(Context context, List<ListRecipelData> recipels) {
        this.context = context;
        this.recipels = recipels;
    }

    @Override
    public int getCount() {

        return recipels.size();
    }

    @Override
    public Object getItem(int i) {
        return recipels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecipelViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the layout params on the XML root are not applied.
            convertView = View.inflate(context, R.layout.popupwindow_item, null);
            holder = new RecipelViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            // The listener is attached per view and reads the row from the tag, so
            // reused views report their current position.
            holder.checkBox.setOnCheckedChangeListener(checkedListener);
            convertView.setTag(holder);
        } else {
            holder = (RecipelViewHolder) convertView.getTag();
        }

        String realname = recipels.get(position).getRealname();
        // Gender "1" shows 男, and any other value, null included, shows 女.
        String gender = "1".equals(recipels.get(position).getGender()) ? "男" : "女";
        String age = AgeFormatter.formatAgeOrMonth(recipels.get(position).getAge());
        // Each part is trimmed and the parts are joined with five spaces, so a name " A " becomes
        // "A". A null realname throws NullPointerException.
        String text = realname.trim() + "     " + gender.trim() + "     " + age.trim();
        holder.checkBox.setText(text);
        holder.checkBox.setTag(position);
        // The shared listener is detached while binding, so restoring a row's state reports no
        // click for that position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (recipels.get(position).isSelect()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        return convertView;
    }

    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {//设置监听
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The tag holds the Integer position set in getView, which runs before the box can
                // be tapped.
                int position = (int) buttonView.getTag();
                listener.click(position);
            }
        }
    };

    class RecipelViewHolder {
        CheckBox checkBox;
    }

    /**
     * Must be set before any box is checked, since it is called for every checked row.
     */
    public OnRecipelCheckedListener listener;

    public void setListener(OnRecipelCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnRecipelCheckedListener {
        void click(int position);
    }

}
