/*
 * Lists the questions of a questionnaire under edit. Each row shows its number, its title with a
 * type suffix and its option count. It also shows the options as unchecked round checkboxes, plus
 * move, delete and edit controls. getView reuses rows through a tag-held ViewHolder and resets
 * every per-row state on each bind, because a recycled row still carries the previous row's views.
 * All control taps go to one ItemClickListener with the tapped view and the row position. The
 * question list is held by reference and returned as is by getQuestions, so it is the same list
 * the caller passed in.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Answer_list;
import cn.fennoto.gancao.doctor.models.entity.Question_list;

import java.util.List;

public class InquiryDetailAdapter extends BaseAdapter {
    private static final int TYPE_CHOICE = 0;
    private static final int TYPE_TEXT = 1;
    private Context context;
    private List<Question_list> questions;
    private ItemClickListener listener;
    private LayoutInflater inflater;
    private LayoutInflater checkboxInflater;
    private String label;

    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    /**
     * Receives the tapped control (up, top, down, bottom, delete or edit) and its row position, so
     * the receiver tells the actions apart by the view.
     */
    public interface ItemClickListener {
        void click(View view, int position);
    }

    class ViewHolder {
        TextView questionTitle;//问题标题
        TextView answerNum;//选项个数
        TextView tvUp;//上移按钮
        TextView tvTop;//置顶按钮
        TextView tvDown;//下移按钮
        TextView tvBottom;//置底按钮
        ImageView ivDelete;//删除按钮
        View divider;//分隔线
        LinearLayout llContainer;
        LinearLayout llEmpty;
        TextView tvQuestionNum;
        TextView tvEditors;
    }

    public InquiryDetailAdapter(Context context, List<Question_list> questions, ItemClickListener listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkboxInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    public Question_list getQuestion(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_inquiry_detail, parent, false);
            holder.divider = convertView.findViewById(R.id.view);
            holder.questionTitle = (TextView) convertView.findViewById(R.id.question_tittle);
            holder.answerNum = (TextView) convertView.findViewById(R.id.answer_num);
            holder.tvUp = (TextView) convertView.findViewById(R.id.tv_up);
            holder.tvTop = (TextView) convertView.findViewById(R.id.tv_top);
            holder.tvDown = (TextView) convertView.findViewById(R.id.tv_down);
            holder.tvBottom = (TextView) convertView.findViewById(R.id.tv_bottom);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            holder.llEmpty = (LinearLayout) convertView.findViewById(R.id.llEmpty);
            holder.tvQuestionNum = (TextView) convertView.findViewById(R.id.tvQuestionNum);
            holder.tvEditors = (TextView) convertView.findViewById(R.id.tvEditors);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last row hides down, bottom and its divider because nothing lies below it. The else
        // branch restores them, so a recycled former last row does not keep them hidden.
        if (position == questions.size() - 1) {
            holder.tvDown.setEnabled(false);
            holder.divider.setVisibility(View.GONE);
            holder.tvDown.setVisibility(View.GONE);
            holder.tvBottom.setVisibility(View.GONE);
        } else {
            holder.tvDown.setEnabled(true);
            holder.divider.setVisibility(View.VISIBLE);
            holder.tvDown.setVisibility(View.VISIBLE);
            holder.tvBottom.setVisibility(View.VISIBLE);
        }

        // The first row makes up and top INVISIBLE rather than GONE, so they keep their space and
        // the other controls stay in place. With a single question, both this case and the
        // last-row case apply.
        if (position == 0) {
            holder.tvTop.setEnabled(false);
            holder.tvUp.setEnabled(false);
            holder.tvUp.setVisibility(View.INVISIBLE);
            holder.tvTop.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTop.setEnabled(true);
            holder.tvUp.setEnabled(true);
            holder.tvTop.setVisibility(View.VISIBLE);
            holder.tvUp.setVisibility(View.VISIBLE);
        }

        // Types "1" and "2" show the option container; any other type, null included, shows the
        // empty layout instead.
        if ("1".equals(questions.get(position).getDefQuestion_type()) || "2".equals(questions.get(position).getDefQuestion_type())) {
            holder.llContainer.setVisibility(View.VISIBLE);
            holder.llEmpty.setVisibility(View.GONE);
        } else {
            holder.llEmpty.setVisibility(View.VISIBLE);
            holder.llContainer.setVisibility(View.GONE);
        }

        // Cleared before options are added, or a recycled row would keep the checkboxes of the
        // question it showed before. Options are built for every type but stay hidden unless the
        // container is visible.
        holder.llContainer.removeAllViews();
        // Numbering is one-based: position 2 reads 第3题.
        holder.tvQuestionNum.setText("第" + (position + 1) + "题");
        if (questions.get(position).getAnswer_list() != null) {
            for (int i = 0; i < questions.get(position).getAnswer_list().size(); i++) {
                Answer_list answer_list = questions.get(position).getAnswer_list().get(i);
                // Inflated with attachToRoot false and then added explicitly, so each option gets
                // its own checkbox with layout params from the container.
                CheckBox checkBox = (CheckBox) checkboxInflater.inflate(R.layout.fl_cb_circle, holder.llContainer, false);
                checkBox.setButtonDrawable(R.mipmap.cb_unchecked_round);
                checkBox.setText(answer_list.getDefAnswer_name());
                holder.llContainer.addView(checkBox);
            }
        }


        SpannableString content;
        Question_list bean = getQuestion(position);
        // The suffix follows the same type rule as the container: "1" and "2" get the choice
        // labels, and anything else gets 简答题.
        if ("1".equals(bean.getDefQuestion_type())) {
            String s = bean.getDefQuestion_name() + "(单选题)";
            content = new SpannableString(s);
        } else if ("2".equals(bean.getDefQuestion_type())) {
            String s = bean.getDefQuestion_name() + "(多选题)";
            content = new SpannableString(s);
        } else {
            String s = bean.getDefQuestion_name() + "(简答题)";
            content = new SpannableString(s);
        }
        holder.questionTitle.setText(content);
        // The text comes from the question's stored option count, not from the size of its answer
        // list.
        holder.answerNum.setText(bean.getDefanswer_num() + "个选项");

        // Each lambda captures this bind's position, so a tap reports the position the row was
        // last bound to. With a null listener, no handlers are set.
        if (listener != null) {
            holder.tvUp.setOnClickListener(view -> {
                listener.click(view, position);
            });
            holder.tvDown.setOnClickListener(view -> {
                listener.click(view, position);
            });
            holder.tvBottom.setOnClickListener(view -> {
                listener.click(view, position);
            });
            holder.ivDelete.setOnClickListener(view -> {
                listener.click(view, position);
            });
            holder.tvTop.setOnClickListener(view -> {
                listener.click(view, position);
            });
            holder.tvEditors.setOnClickListener(view -> {
                listener.click(view, position);
            });
        }
        return convertView;
    }

    public List<Question_list> getQuestions() {
        return questions;
    }
}
