/*
 * Expandable category row for creams. Tapping the header toggles between the collapsed and
 * expanded looks and tells a listener, and expanding shows check boxes built from the category's
 * sub items. At most one sub item is checked at a time: a touch on an unchecked box unchecks the
 * others, checks it and reports its id. ButterKnife binds the fields in the constructor.
 * setOnClickCreamListener must be called before the user taps anything, because both handlers call
 * the listener directly.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CreamClass;
import cn.fennoto.gancao.doctor.ui.medicine_revision.TriangleView;
import cn.fennoto.gancao.doctor.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MrLiCream extends RelativeLayout implements View.OnClickListener{

    @Bind(R.id.ll_cream)
    LinearLayout ll_cream;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_triangle)
    TriangleView iv_triangle;
    @Bind(R.id.ll_sub_container)
    LinearLayout ll_sub_container;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.view2)
    View view2;

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;
    /**
     * The value is -1 until the constructor's collapse() sets STATE_COLLAPSED; onClick then
     * toggles between the two states.
     */
    private int state = -1;
    private CreamClass.Data data;

    /**
     * Holds the check boxes made by populateSubItems, so that uncheckAll can reach them.
     */
    private List<CheckBox> checkBoxes;
    private Context context;
    private boolean selected;

    public MrLiCream(Context context) {
        this(context, null);
    }

    public MrLiCream(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        // bindViews must come first, because initViews calls collapse, which uses the bound
        // fields.
        bindViews();
        initViews();
    }

    private void bindViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.item_cream, this, true);
        ButterKnife.bind(this, v);
    }

    private void initViews() {
        collapse();
        ll_cream.setOnClickListener(this);
    }

    /**
     * Expanding clears any earlier sub-item choice, darkens the text and arrow, points the arrow
     * down at 6 by 4 dp, and shows the sub-item panel.
     */
    public void expand() {
        state = STATE_EXPANDED;
        uncheckAll();
        view1.setVisibility(VISIBLE);
        view2.setVisibility(GONE);
        tv_name.setTextColor(Color.parseColor("#FF333333"));

        iv_triangle.setColor(Color.parseColor("#FF333333"));
        iv_triangle.setDirection(TriangleView.Direction.DOWN);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
        params.width = DensityUtils.dip2px(6, context);
        params.height = DensityUtils.dip2px(4, context);
        iv_triangle.setLayoutParams(params);
        ll_all.setVisibility(VISIBLE);
    }
    /**
     * The reverse of expand: a lighter colour, the arrow pointing right at 4 by 6 dp, and the
     * panel hidden. The check boxes keep their checked state until the next expand.
     */
    public void collapse() {
        state = STATE_COLLAPSED;
        view1.setVisibility(INVISIBLE);
        view2.setVisibility(VISIBLE);
        tv_name.setTextColor(Color.parseColor("#444444"));

        iv_triangle.setColor(Color.parseColor("#444444"));
        iv_triangle.setDirection(TriangleView.Direction.RIGHT);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
        params.width = DensityUtils.dip2px(4, context);
        params.height = DensityUtils.dip2px(6, context);
        iv_triangle.setLayoutParams(params);
        ll_all.setVisibility(GONE);
    }

    /**
     * Sets the name and builds one check box per sub item; null data leaves the row unchanged.
     */
    public void setData(CreamClass.Data data) {
        this.data = data;
        populateSubItems();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void populateSubItems() {
        if (this.data != null) {
            tv_name.setText(data.getName());
            if (this.data.getSub() != null && data.getSub().size() > 0) {
                for (int i = 0; i < data.getSub().size(); i++) {
                    CheckBox checkBox = (CheckBox) View.inflate(context, R.layout.cb_cream, null);
                    checkBox.setText(data.getSub().get(i).getName());
                    checkBoxes.add(checkBox);
                    // The sub item's id is kept on the tag and read back as a String when the box
                    // is touched.
                    checkBox.setTag(data.getSub().get(i).getId());
                    checkBox.setOnTouchListener(touchListener);
                    ll_sub_container.addView(checkBox);
                }
            }
        }
    }

    public void uncheckAll() {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Returning true consumes the touch, so a check box never toggles itself. Checking happens
     * only here, and touching a box that is already checked changes nothing.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            CheckBox checkBox = (CheckBox) v;
            if (!checkBox.isChecked()) {
                uncheckAll();
                checkBox.setChecked(true);
                String id = (String) checkBox.getTag();
                creamListener.onSubSelected(id);
            }

            return true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cream:
                if (state == STATE_EXPANDED) {
                    collapse();
                } else {
                    expand();
                }
                // The listener is called after the new state has been applied.
                creamListener.onCreamClick(this);
                break;

            default:
                break;
        }
    }

    CreamClickListener creamListener;
    public void setOnClickCreamListener(CreamClickListener listener) {
        this.creamListener = listener;
    }

    /**
     * onSubSelected receives the touched sub item's id; onCreamClick receives the tapped row after
     * it has toggled.
     */
    public interface CreamClickListener {
        void onSubSelected(String func);

        void onCreamClick(MrLiCream cream);
    }
}
