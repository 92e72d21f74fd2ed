/*
 * Lists questionnaires with a name, a question count, a default checkbox, edit and set-default
 * buttons, and a flow layout of tags for the defaults each one holds. Row data comes from
 * dataBeans, and tags supplies the names looked up for those defaults. refresh swaps both lists
 * and redraws. Taps go to ActionListener: onEdit and onSetDefault receive the row position, and
 * onDefaultChanged receives the checkbox, whose tag carries the position.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

import java.util.List;

public class InquiryHomeAdapter extends BaseAdapter {
    private Context context;
    private ActionListener listener;
    private List<InquiryMannager.DataBean> dataBeans;
    private List<InquiryMannager.Data1Bean> tags;

    public interface ActionListener {
        void onEdit(int position);

        /**
         * Also receives the tapped row's name and id, so the receiver needs no lookup.
         */
        void onSetDefault(int position, String name, String id);

        /**
         * The view is the checkbox; its tag holds the row position.
         */
        void onDefaultChanged(View view, boolean checked);
    }

    class ViewHolder {
        private TextView investName;//量表名字
        private TextView questionNum;//量表问题数量
        private CheckBox defaultCheck;//是否默认量表
        private TextView editButton;//编辑按钮
        private TextView setDefaultButton;//设置默认按钮
        private MyFlowLayout tagLayout;//标签布局
    }

    public InquiryHomeAdapter(Context context, List<InquiryMannager.DataBean> dataBeans, List<InquiryMannager.Data1Bean> tags, ActionListener listener) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.listener = listener;
        this.tags = tags;
    }

    public void refresh(List<InquiryMannager.DataBean> dataBeans, List<InquiryMannager.Data1Bean> tags) {
        this.dataBeans = dataBeans;
        this.tags = tags;
        notifyDataSetChanged();
        Log.e("asdas", "走了吗33333？");
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_inquiry_home, null);
            holder.investName = (TextView) convertView.findViewById(R.id.tv_invest_name);
            holder.questionNum = (TextView) convertView.findViewById(R.id.tv_question_num);
            holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.cb_is_default);
            holder.editButton = (TextView) convertView.findViewById(R.id.tvEdits);
            holder.setDefaultButton = (TextView) convertView.findViewById(R.id.tvDefault);
            holder.tagLayout = (MyFlowLayout) convertView.findViewById(R.id.llTag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InquiryMannager.DataBean dataBean = (InquiryMannager.DataBean) getItem(position);
        holder.investName.setText(dataBean.getInvest_name());
        holder.questionNum.setText("共" + dataBean.getQuestion_num() + "题");
        // Any is_default value other than "0", null included, shows as checked.
        if ("0".equals(dataBean.getIs_default())) {
            holder.defaultCheck.setChecked(false);
        } else {
            holder.defaultCheck.setChecked(true);
        }
        // Stores the position on the checkbox so the onDefaultChanged receiver can find the row
        // from the view alone.
        holder.defaultCheck.setTag(position);
        holder.defaultCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read after the click has toggled it, so the flag passed on is the
                // new value.
                if (((CheckBox) view).isChecked()) {
                    listener.onDefaultChanged(view, true);
                } else {
                    listener.onDefaultChanged(view, false);
                }
            }
        });
        holder.setDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSetDefault(position, dataBean.getInvest_name(), dataBean.getId());
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(position);
            }
        });
        // Reset on every bind and switched to 修改默认 below only when a default flag is "1", so a
        // recycled row does not keep the earlier row's label.
        holder.setDefaultButton.setText("设置默认");
        // Cleared so a recycled row does not keep the earlier row's tags.
        holder.tagLayout.removeAllViews();
        // An empty defaults list hides the layout but keeps its space. A list whose flags are all
        // other than "1" leaves the layout visible and empty.
        if (dataBean.getDefaults().size() == 0) {
            holder.tagLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.tagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getDefaults().size(); i++) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.tag_default, holder.tagLayout, false);
                //生成该布局的对象
                TextView tvTag = (TextView) inflate.findViewById(R.id.tvTags);   //找到文本内容
                if ("1".equals(dataBean.getDefaults().get(i).getDefault_value())) { //判断是否为默认字段
                    // Removing "is_default" from the field name leaves the id that is matched
                    // against tag_id; for example, "12is_default" becomes "12".
                    String name = dataBean.getDefaults().get(i).getDefault_name().replace("is_default", "");  //获得该默认字段的value.
                    holder.setDefaultButton.setText("修改默认");
                    // If several tags share the id, the last match sets the text. With no match,
                    // the tag view is still added with whatever text its layout gives it.
                    for (int j = 0; j < tags.size(); j++) {
                        if (name.equals(tags.get(j).getTag_id())) {
                            // Dots in the short name become spaces, so "a.b" shows as "a b".
                            tvTag.setText(tags.get(j).getTag_short_name().replace(".", " "));

                        }
                    }
                    holder.tagLayout.addView(inflate);
                }

            }

        }
        return convertView;
    }
}
