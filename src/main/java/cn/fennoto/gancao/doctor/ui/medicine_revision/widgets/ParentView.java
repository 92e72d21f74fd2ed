/*
 * RelativeLayout that forwards getMoney calls to an optional OnActionListener; setListener returns
 * this for chaining.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ParentView extends RelativeLayout {
    public OnActionListener listener;

    public interface  OnActionListener{
        void onAction();
    }

    public ParentView setListener(OnActionListener listener){
        this.listener = listener;
        return this;
    }

    public ParentView(Context context) {
        super(context);
    }

    public ParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMoney(){
        // Does nothing while no listener is set.
        if (null!=listener){
            listener.onAction();
        }
    }
}
