/*
 * Wraps a white ListView in a PopupWindow of fixed height. The caller fills it through setAdapter
 * and handles row taps on the list returned by getListView; a touch outside the popup closes it.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list of provinces, cities or areas shown under the field being chosen.
 */
public class RegionPopup extends PopupWindow {

    private final ListView listView;

    public RegionPopup(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 240 dp in pixels: at density 2.0 the list is 480 px tall, however many rows the adapter
        // has.
        setHeight((int) (240 * context.getResources().getDisplayMetrics().density));
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a non-null background to close on outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }
}
