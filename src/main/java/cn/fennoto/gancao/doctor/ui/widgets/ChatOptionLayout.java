/*
 * Builds a wrapping panel of chat function buttons from a list of ChatOption values, each a
 * quarter of the screen width with a label and icon set per option. Callers set the options and
 * listener, then call populateOptions, which rebuilds every child view. With more than four
 * options a MORE button is inserted fourth, and it toggles the panel between a fixed collapsed
 * height and wrap content.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatOptionLayout extends FlowLayout {

    /**
     * Must stay a modifiable list, because populateOptions removes and inserts MORE in place.
     */
    private List<ChatOption> options = ChatOption.defaultOptions();
    private OptionClickListener clickListener;

    public ChatOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<ChatOption> getOptions() {
        return options;
    }

    /**
     * The list passed in is kept and later changed by populateOptions, so it must allow remove and
     * add.
     */
    public void setOptions(List<ChatOption> options) {
        this.options = options;
    }

    public void setClickListener(final OptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void populateOptions() {
        removeAllViews();
        //先过滤掉已有的MORE，选项超过4个时再插到第4位
        options.remove(ChatOption.MORE);
        if (options.size() > 4) {
            options.add(3, ChatOption.MORE);
        }
        for (final ChatOption option : options) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_function, this, false);
            final TextView tv = (TextView) item.findViewById(R.id.tv);
            final ImageView iv = (ImageView) item.findViewById(R.id.iv);
            // Inflating with this as parent gives the item layout params, so this write doesn't
            // hit null.
            item.getLayoutParams().width = ScreenUtils4.getScreenWidth(getContext()) / 4;
            item.setOnClickListener(v -> {
                // 功能点击回调
                if (option == ChatOption.MORE) {// 展开更多
                    // The expanded or collapsed state is read back from the label text, so
                    // changing these strings breaks the toggle.
                    if ("收起".equals(tv.getText().toString())) {
                        getLayoutParams().height = (int) getResources().getDimension(R.dimen.liushidp);
                        tv.setText("展开更多");
                        iv.setImageResource(R.mipmap.im_expand);
                    } else {
                        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tv.setText("收起");
                        iv.setImageResource(R.mipmap.im_shrink);
                    }
                } else if (clickListener != null) {
                    clickListener.onClick(option);
                }
            });
            // Only labels and icons are set here; the click handler above is what sets the
            // behaviour.
            switch (option) {
                case CALL:
                    tv.setText("电话沟通");
                    iv.setImageResource(R.mipmap.im_call);
                    break;
                case INVEST:
                    tv.setText("发问诊单");
                    iv.setImageResource(R.mipmap.im_form);
                    break;
                case PRESCRIPTION:
                    tv.setText("开建议方");
                    iv.setImageResource(R.mipmap.im_recipe);
                    break;
                case REPLY:
                    tv.setText("快捷回复");
                    iv.setImageResource(R.mipmap.im_reply);
                    break;
                case SHARE:
                    tv.setText("分享商品");
                    iv.setImageResource(R.mipmap.im_share);
                    break;
                case MORE:
                    tv.setText("展开更多");
                    iv.setImageResource(R.mipmap.im_expand);
                    break;
                case SPECIAL:
                    tv.setText("膏方专场");
                    iv.setImageResource(R.mipmap.im_crean);
                    break;
            }
            addView(item);
        }
        // Every rebuild starts collapsed, and the view must already have layout params.
        getLayoutParams().height = (int) getResources().getDimension(R.dimen.liushidp);
    }

    public enum ChatOption {
        PRESCRIPTION, CALL, REPLY, INVEST, SHARE, MORE, SPECIAL;

        static List<ChatOption> defaultOptions() {
            // Wrapped in a new ArrayList so each layout gets its own mutable copy.
            return new ArrayList<>(Arrays.asList(PRESCRIPTION, REPLY, INVEST, SHARE));
        }
    }

    public interface OptionClickListener {
        void onClick(ChatOption option);
    }
}
