/*
 * Shows one selectable cream choice that switches between a selected and an unselected look and
 * reports taps to a single listener. The constructor inflates item_cream_hot into the widget,
 * binds the views through ButterKnife and then starts in the selected look. A tap on ll_cream only
 * ever moves it to selected; switching back is left to callers of showUnselected.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CreamClass;

import java.util.ArrayList;
import java.util.List;

public class MrLiHotCream extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.ll_cream)
    LinearLayout ll_cream;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.iv_hot)
    ImageView iv_hot;
    @Bind(R.id.tv_name)
    TextView tv_name;

    private CreamClass.Data data;
    private boolean checked;
    private List<CheckBox> checkBoxes;
    public static final int STATE_SELECTED = 0;
    public static final int STATE_UNSELECTED = 1;
    /**
     * Starts at -1, which matches neither constant, but the constructor's call to showSelected
     * sets it before any tap.
     */
    private int state = -1;
    private Context context;

    public MrLiHotCream(Context context) {
        this(context, null);
    }

    public MrLiHotCream(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        // initView must run first, since initListeners touches the bound views.
        initView();
        initListeners();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_cream_hot, this, true);
        ButterKnife.bind(this, contentView);
    }

    private void initListeners() {
        showSelected();
        ll_cream.setOnClickListener(this);
    }

    /**
     * Selected shows view1 and hides iv_hot; showUnselected does the reverse and uses a different
     * text color.
     */
    public void showSelected() {
        state = STATE_SELECTED;
        view1.setVisibility(VISIBLE);
        tv_name.setTextColor(Color.parseColor("#DCB43C"));
        iv_hot.setVisibility(INVISIBLE);
    }

    public void showUnselected() {
        state = STATE_UNSELECTED;
        view1.setVisibility(INVISIBLE);
        tv_name.setTextColor(Color.parseColor("#444444"));
        iv_hot.setVisibility(VISIBLE);
    }

    OnHotCreamClickListener listener;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cream:
                // Taps never deselect; the listener is told of every tap, even one on a widget
                // that is already selected.
                if (state == STATE_UNSELECTED) {
                    showSelected();
                }
                if (listener != null) {
                    listener.onCreamClick();
                }
                break;
        }
    }

    public void setOnClickHotCreamListener(OnHotCreamClickListener listener) {
        this.listener = listener;

    }

    public interface OnHotCreamClickListener {
        void onCreamClick();
    }
}
