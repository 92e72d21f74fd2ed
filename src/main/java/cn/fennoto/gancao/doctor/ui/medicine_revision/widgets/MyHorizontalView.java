/*
 * A row widget with a left title, right content and a small tip marker, filled from layout
 * attributes. The constructor reads the attributes, inflates the row layout into itself and binds
 * its child views. It then hooks a click on the outer container, which is forwarded to an optional
 * listener. Setters and getters let callers change the title and content afterwards.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;

/**
 * 自定义控件：展示左侧title，右侧内容数据的统一样式
 */
public class MyHorizontalView extends RelativeLayout implements View.OnClickListener {


    @Bind(R.id.tvTittle)
    TextView tvTittle;// 左标题
    @Bind(R.id.tvContent)
    TextView tvContent;// 右内容
    @Bind(R.id.llTittle)
    LinearLayout llTittle;// 整个View外围
    @Bind(R.id.tvTip)
    TextView tvTip;// 最右侧的小红点tip

    private String title;
    private String content;
    private String tip;

    private Context context;
    OnTittleClickListener listener;

    /**
     * 只能用代码new MyHorizontalView(context)，才会调用这个构造函数
     */
    public MyHorizontalView(Context context) {
        this(context, null);
    }

    /**
     * 只有在布局文件的控件中自定义的view
     */
    public MyHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MyHorizontalView);

        // Styleable indices map 0 to content, 1 to tip and 2 to title; attributes not set in the
        // layout are skipped and leave their fields null.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {

            int itemId = a.getIndex(i);
            switch (itemId) {
                case 0:
                    content = a.getString(0);
                    break;
                case 1:
                    tip = a.getString(1);
                    break;
                case 2:
                    title = a.getString(2);
                    break;
            }
        }
        a.recycle();
        // initViews has to run before setListeners, because llTittle is bound only once the layout
        // is inflated.
        initViews();
        setListeners();
    }

    private void setListeners() {
        llTittle.setOnClickListener(this);
    }

    private void initViews() {
        // Passing this with true attaches the inflated row to this layout, and binding against it
        // fills the four view fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.my_horizontal_view, this, true));
        if (!TextUtils.isEmpty(title)) {
            tvTittle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Only a tip of exactly "1" makes the marker visible; any other value leaves its
        // visibility as the layout sets it.
        if (!TextUtils.isEmpty(tip) && "1".equals(tip)) {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llTittle:
                if (listener != null) {
                    // The listener receives this whole view rather than the clicked container, so
                    // one listener can tell several rows apart.
                    listener.click(MyHorizontalView.this);
                }
                break;
        }
    }

    public void setOnMyHorizontalViewOnclickListener(OnTittleClickListener listener) {
        this.listener = listener;
    }

    public void setContent(String data) {
        // Null or empty data is ignored and the current content stays.
        if (!TextUtils.isEmpty(data) && tvContent!=null) {
            tvContent.setText(data);
        }
    }

    public String getContent() {
        return tvContent.getText().toString().trim();
    }

    public TextView getContentView() {
        return tvContent;
    }

    public TextView getTvTittle(){
        return tvTittle;
    }

    public void setTvTittle(CharSequence title){
        tvTittle.setText(title);
    }

    public interface OnTittleClickListener {

        void click(View view);
    }

}
