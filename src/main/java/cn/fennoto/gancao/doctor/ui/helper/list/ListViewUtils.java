package cn.fennoto.gancao.doctor.ui.helper.list;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Measures list content for lists that must be given their full height (a list in a pager inside
 * a ScrollView).
 */
public class ListViewUtils {

    /** Height in pixels of all rows (headers and footers included) and the dividers between them. */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getVisibility() == View.GONE) {
                continue;
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        if (count > 1) {
            height += listView.getDividerHeight() * (count - 1);
        }
        return height + listView.getPaddingTop() + listView.getPaddingBottom();
    }
}
