/*
 * Lists questions, each with a title carrying a grey type suffix and an option count. When a
 * CheckListener is given, each row also has a checkbox for picking questions. Selection is stored
 * on each Question_list through setSelected and isSelected, so it survives row recycling and stays
 * in the caller's own list. The two constructors differ only in the listener. Without one, every
 * checkbox is hidden and the list only displays.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Question_list;

import java.util.List;

public class QuestionManageAdapter extends BaseAdapter {
    private Context context;
    private List<Question_list> questions;
    private LayoutInflater inflater;
    private CheckListener listener;

    /**
     * Leaves listener null, which hides the checkbox on every row.
     */
    public QuestionManageAdapter(Context context, List<Question_list> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }

    public interface CheckListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public QuestionManageAdapter(Context context, List<Question_list> questions, CheckListener listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the row's layout params come from the ListView rather than from
            // the XML root.
            convertView = inflater.inflate(R.layout.item_queation_manage, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_tittle);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_question);
            holder.answerNum = (TextView) convertView.findViewById(R.id.answer_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpannableString content;
        Question_list bean = (Question_list) getItem(position);
        // The grey span runs from the name's length to the end of the string, covering only the
        // suffix. For a two-character name, s has 7 characters and the span covers 2 to 7. Type
        // "1" gets 单选题, "2" gets 多选题, and any other type gets 简答题.
        if ("1".equals(bean.getDefQuestion_type())) {
            String s = bean.getDefQuestion_name() + "(单选题)";
            content = new SpannableString(s);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#7B7B7B")), bean.getDefQuestion_name().length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(bean.getDefQuestion_type())) {
            String s = bean.getDefQuestion_name() + "(多选题)";
            content = new SpannableString(s);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#7B7B7B")), bean.getDefQuestion_name().length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String s = bean.getDefQuestion_name() + "(简答题)";
            content = new SpannableString(s);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#7B7B7B")), bean.getDefQuestion_name().length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.title.setText(content);
        holder.answerNum.setText(bean.getDefanswer_num() + "个选项");
        // Stores the position on the checkbox so the listener can identify the row from the view
        // it receives.
        holder.checkBox.setTag(position);
        if (listener != null) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnClickListener(view -> {
                // Reads the state after the click has toggled it. The model is updated before the
                // listener runs, so the listener already sees the new selection in the list.
                if (holder.checkBox.isChecked()) {
                    questions.get(position).setSelected(true);
                    listener.onCheckedChanged(holder.checkBox, true);
                } else {
                    questions.get(position).setSelected(false);
                    listener.onCheckedChanged(holder.checkBox, false);
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Runs after the click listener is set. setChecked does not fire an OnClickListener, so
        // restoring a recycled row's state triggers no callback.
        holder.checkBox.setChecked(bean.isSelected());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        CheckBox checkBox;
        TextView answerNum;
    }
}
