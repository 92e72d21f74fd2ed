/*
 * Text-entry panel that inflates the item_yizhu layout, returns the trimmed text of its edit
 * field, and can prefill that field from RecipeCache.getOthers.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;

public class MrLiResult extends RelativeLayout {

    private Context  context;
    private EditText resultEdit;

    public MrLiResult(Context context) {
        this(context, null);
    }

    public MrLiResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    private void initView() {
       View view= LayoutInflater.from(context).inflate(R.layout.item_yizhu,this,true);
       resultEdit=((EditText)view.findViewById(R.id.et_result));
    }
    public String getResult(){
        // Leading and trailing whitespace is dropped, so a blank entry comes back as an empty
        // string.
        return resultEdit.getText().toString().trim();
    }
    public void loadResult(){
        // An empty or null cached value leaves whatever the field already holds.
        if (!TextUtils.isEmpty(RecipeCache.getOthers(context)))resultEdit.setText(RecipeCache.getOthers(context));
    }

    /** Older name of loadResult. */
    public void init(){
        loadResult();
    }
}
