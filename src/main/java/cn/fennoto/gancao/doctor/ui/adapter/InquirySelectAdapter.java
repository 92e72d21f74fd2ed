/*
 * Read-only list for choosing a questionnaire. Each row shows its name, its question count as 共N题,
 * and a 默认 label on the default one. Rows carry no listeners; getItem returns the row's DataBean
 * for whatever handles list clicks.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;

import java.util.List;

/**
 * Description: 量表选择的适配器
 */

public class InquirySelectAdapter extends BaseAdapter {
    private Context context;
    private List<InquiryMannager.DataBean> dataBeans;


    class ViewHolder {
        private TextView investName;//量表名字
        private TextView questionNum;//量表的问题数量
        private TextView defaultLabel;//默认量表标签
    }

    public InquirySelectAdapter(Context context, List<InquiryMannager.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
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
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the row's root are ignored, and the
            // ListView applies its own layout params.
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_inquiry_select, null);
            holder.investName = (TextView) view.findViewById(R.id.tv_invest_name);
            holder.questionNum = (TextView) view.findViewById(R.id.tv_question_num);
            holder.defaultLabel = (TextView) view.findViewById(R.id.tv_default);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        InquiryMannager.DataBean dataBean = (InquiryMannager.DataBean) getItem(i);
        holder.investName.setText(dataBean.getInvest_name());
        holder.questionNum.setText("共" + dataBean.getQuestion_num() + "题");
        // Only exactly "1" marks the default here, unlike the home list, which treats anything but
        // "0" as default. Every other value sets empty text, which also clears the label on a
        // recycled row.
        holder.defaultLabel.setText("1".equals(dataBean.getIs_default()) ? "默认" : "");

        return view;
    }
}
