/*
 * A selectable drug tab that shows a name taken from XML attributes and reports a tap to a
 * listener. The constructor reads three styled values, inflates and binds the layout, then puts
 * the tab in its unselected look. A tap on an unselected tab selects it and fires the listener
 * once. Nothing inside the tab deselects it, so deselect has to be called from outside before a
 * later tap can fire the listener again.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;

public class MyDrug extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.iv_hot)
    ImageView ivHot;

    private String drugName = "";
    private String attributeTwo = "";
    private String attributeOne = "";

    private Context context;

    @Bind(R.id.rl_drug)
    RelativeLayout rl_drug;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.triangle)
    TriangleView triangleView;

    OnDrugClickListener onClickDrugListener;
    private ImageView featureImage;

    public MyDrug(Context context) {
        this(context, null);
    }

    public MyDrug(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


        // Index 0 holds the drug name, 1 the value passed as the category name, and 2 the value
        // passed as the category id; attributes not set in XML keep their empty-string defaults.
        TypedArray a = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MyDrug);

        final int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            final int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    drugName = a.getString(0);
                    break;
                case 1:
                    attributeOne = a.getString(1);
                    break;
                case 2:
                    attributeTwo = a.getString(2);
                    break;
            }
        }

        // Values must be read before initViews, which writes drugName into tv_name.
        a.recycle();

        initViews();
        initListeners();
    }

    private void initViews() {
        // inflate and bind
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_my_storage, this, true));
        // iv_feature is looked up directly rather than bound.
        featureImage= (ImageView) findViewById(R.id.iv_feature);
        tv_name.setText(drugName);
    }

    private void initListeners() {
        // Sets the starting state and colors, so the first tap always selects.
        deselect();
        rl_drug.setOnClickListener(this);
    }

    public static final int STATE_UNSELECTED = 0;
    public static final int STATE_SELECTED = 1;

    /**
     * Only select and deselect change this, and onClick reads it to decide whether a tap counts.
     */
    private int state = STATE_UNSELECTED;

    public void select() {
        state = STATE_SELECTED;

        tv_name.setTextColor(Color.parseColor("#333333"));
        triangleView.setColor(Color.parseColor("#333333"));
        view.setVisibility(VISIBLE);
    }

    public void deselect() {
        state = STATE_UNSELECTED;

        tv_name.setTextColor(Color.parseColor("#7B7B7B"));
        triangleView.setColor(Color.parseColor("#7B7B7B"));
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_drug:
                // A tap on an already selected tab does nothing; the listener must be set before
                // the first tap on an unselected tab.
                if (state == STATE_UNSELECTED) {
                    select();
                    onClickDrugListener.onDrugClick(this, attributeTwo, attributeOne, drugName);
                }
                break;
        }
    }

    public interface OnDrugClickListener {
        /**
         * categoryId receives attributeTwo and categoryName receives attributeOne.
         */
        void onDrugClick(MyDrug drug, String categoryId, String categoryName, String drugName);
    }

    public void setOnClickDrugListener(OnDrugClickListener onClickDrugListener) {
        this.onClickDrugListener = onClickDrugListener;
    }

    /**
     * showHot and showFeature only reveal their icons; nothing here hides them again.
     */
    public void showHot() {
        ivHot.setVisibility(VISIBLE);
    }
    public void showFeature(){
        featureImage.setVisibility(VISIBLE);
    }
}
