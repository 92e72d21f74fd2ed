/*
 * A three-way single-choice widget that inflates item_type_gao, tags each check box with one of
 * the codes listed in the class comment and routes all their changes through one listener.
 * Checking a box clears the others and keeps it on. Unchecking it leaves no box selected.
 * getIsDecoction reports the tag of the checked box, or an empty string when nothing is checked.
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
 * 31流浸膏
 * 32浸膏
 * 33煎膏
 */
public class MrLiTypeGao extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    private List<CheckBox> checkBoxes;
    @Bind(R.id.cb_liu) CheckBox cb_liu;
    @Bind(R.id.cb_gan) CheckBox cb_gan;
    @Bind(R.id.cb_gao) CheckBox cb_gao;

    public MrLiTypeGao(Context context) {
        this(context, null);
    }

    public MrLiTypeGao(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        checkBoxes = new ArrayList<>();
        initView();
    }

    private void initView(){
        View viewPlus = LayoutInflater.from(context).inflate(R.layout.item_type_gao,this,true);
        ButterKnife.bind(this,viewPlus);
        cb_liu.setTag("31");
        cb_gan.setTag("32");
        cb_gao.setTag("33");
        checkBoxes.add(cb_liu);
        checkBoxes.add(cb_gan);
        checkBoxes.add(cb_gao);

        // Registering the listener through the list keeps the boxes that are listened to and the
        // boxes that uncheckAll clears the same set.
        for(CheckBox checkBox : checkBoxes){
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Example: with cb_gan on, checking cb_gao clears all three boxes and turns cb_gao back on, so
     * getIsDecoction then returns "33".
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
     * Returns the tag of the last checked box in list order, which is "31", "32" or "33", or ""
     * when no box is checked.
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
