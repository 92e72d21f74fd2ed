/*
 * A compound view that inflates two check boxes and keeps at most one of them checked, like a
 * radio group that may also be left empty. Each box carries a string tag holding its code from the
 * class comment. One shared listener clears every box in checkBoxes and re-checks only the box
 * just turned on. getIsDecoction then reads the tag of whichever box is checked.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 煎煮方式单选
 * 1 代煎
 * 0 饮片
 */
public class MrLiTypeCommon extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    /**
     * Boxes in registration order; uncheckAll and getIsDecoction walk only this list, so a box
     * left out of it is neither cleared nor read.
     */
    private List<CheckBox> checkBoxes;
    @Bind(R.id.cb_daijian) CheckBox cb_daijian;
    @Bind(R.id.cb_yinpian) CheckBox cb_yinpian;

    public MrLiTypeCommon(Context context) {
        this(context, null);
    }

    public MrLiTypeCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        initView();
    }

    private void initView(){
        View viewPlus = LayoutInflater.from(context).inflate(R.layout.item_type_common,this,true);
        ButterKnife.bind(this,viewPlus);
        cb_daijian.setTag("1");
        cb_yinpian.setTag("0");
        cb_daijian.setOnCheckedChangeListener(this);
        cb_yinpian.setOnCheckedChangeListener(this);
        checkBoxes.add(cb_daijian);
        checkBoxes.add(cb_yinpian);
    }

    /**
     * Turning a box off also runs uncheckAll and re-checks nothing, so the user can clear the
     * choice entirely; getIsDecoction then returns an empty string.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        uncheckAll();
        if(isChecked){
            buttonView.setChecked(true);
        }
    }

    public void uncheckAll() {
        for(CheckBox checkBox : checkBoxes){
            checkBox.setChecked(false);
        }
    }

    /**
     * The loop keeps overwriting the result, so if several boxes were checked the later one in the
     * list would win; with none checked the result stays "".
     */
    public String getIsDecoction() {
        String isDecoction = "";
        for(CheckBox checkBox : checkBoxes){
            if(checkBox.isChecked()){
                isDecoction = (String) checkBox.getTag();
            }
        }
        return isDecoction;
    }
}
