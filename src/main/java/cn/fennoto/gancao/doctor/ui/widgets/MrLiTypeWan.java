/*
 * A two-option single-choice widget over check boxes tagged "WATER" and "HONEY". Both boxes share
 * one listener, which clears the pair and re-checks only the box just turned on. The user can also
 * uncheck the chosen box and leave nothing selected. getPillType returns the tag of the checked
 * box, or an empty string.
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
 * 水丸 WATER
 * 蜜丸 HONEY
 */
public class MrLiTypeWan extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    /**
     * The list drives clearing, listener registration and reading, so it must contain every box
     * that takes part in the choice.
     */
    private List<CheckBox> checkBoxes;
    @Bind(R.id.cb_water) CheckBox cb_water;
    @Bind(R.id.cb_honey) CheckBox cb_honey;

    public MrLiTypeWan(Context context) {
        this(context, null);
    }

    public MrLiTypeWan(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        initView();
    }

    private void initView(){
        View viewPlus = LayoutInflater.from(context).inflate(R.layout.item_type_wan,this,true);
        ButterKnife.bind(this,viewPlus);
        cb_water.setTag("WATER");
        cb_honey.setTag("HONEY");
        checkBoxes.add(cb_water);
        checkBoxes.add(cb_honey);

        for(CheckBox checkBox : checkBoxes){
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Unchecking the box that was on re-enters this listener with isChecked false, which only
     * clears again and checks nothing.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        uncheckAll();
        if(isChecked){
            buttonView.setChecked(true);
        }
    }

    /**
     * Public so callers can reset the choice; each box that was on reports its change to
     * onCheckedChanged.
     */
    public void uncheckAll() {
        for(CheckBox checkBox : checkBoxes){
            checkBox.setChecked(false);
        }
    }

    /**
     * Example: with cb_honey checked this returns "HONEY"; with neither checked it returns "".
     */
    public String getPillType() {
        String pillType = "";
        for(CheckBox checkBox : checkBoxes){
            if(checkBox.isChecked()){
                pillType = (String) checkBox.getTag();
            }
        }
        return pillType;
    }
}
