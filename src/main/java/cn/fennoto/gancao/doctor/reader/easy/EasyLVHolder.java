package cn.fennoto.gancao.doctor.reader.easy;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one list row, looked up once by id and kept; the setters return the holder so
 * calls can be chained.
 */
public class EasyLVHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public EasyLVHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public EasyLVHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** The size is in sp. */
    public EasyLVHolder setTextSize(int viewId, int size) {
        TextView view = getView(viewId);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** visibility is View.VISIBLE, View.INVISIBLE or View.GONE. */
    public EasyLVHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
