/*
 * Holds one RecyclerView row and caches its child views by id in a SparseArray, so findViewById
 * runs only on the first lookup of each id. Every setter goes through that cache and returns the
 * holder itself, so calls can be chained while a row is filled.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of BaseRecyclerAdapter: finds the row's views by id once and sets them.
 * setTextColor takes a colour resource, setTextColor2 a colour value.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** colorRes is a colour resource id. */
    public ViewHolder setTextColor(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // ContextCompat resolves the resource id against this holder's context.
        tv.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** color is a colour value. */
    public ViewHolder setTextColor2(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /** VISIBLE or GONE. */
    public ViewHolder setVisible(int viewId, boolean visible) {
        // GONE also frees the view's space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE (keeps its space). */
    public ViewHolder setInvisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        CompoundButton button = getView(viewId);
        button.setChecked(checked);
        return this;
    }

    public ViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = getView(viewId);
        button.setOnCheckedChangeListener(listener);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Loads the image at url into the ImageView. */
    public ViewHolder loadImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Glide loads the image with the holder's context and puts it into the view when it is
        // ready.
        Glide.with(context).load(url).into(iv);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        // Same as loadImage.
        return loadImage(viewId, url);
    }
}
