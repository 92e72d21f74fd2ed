/*
 * Title row for the decoction and dosage method that inflates its own layout into itself and
 * exposes two checkboxes, one for oral and one for external use; selectOrally checks the oral box.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * 自定义View标题（煎服方法）
 */
public class MyTakeWayTittle extends RelativeLayout {
    @Bind(R.id.cbOrally)
    CheckBox cbOrally;
    @Bind(R.id.cbExternal)
    CheckBox cbExternal;

    private Context context;


    public MyTakeWayTittle(Context context) {
        this(context, null);
    }

    public MyTakeWayTittle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating and binding run before initDefaults, so cbOrally and cbExternal are already
        // set by then.
        initBinding();
        initDefaults();
    }

    private void initBinding() {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.item_take_way_tittle, this, true);
        ButterKnife.bind(this, contentView);
    }

    private void initDefaults() {

    }

    /**
     * 选中内服
     */
    public void selectOrally() {
        // Only checks the oral box; cbExternal is left unchanged here.
        cbOrally.setChecked(true);
    }

}
