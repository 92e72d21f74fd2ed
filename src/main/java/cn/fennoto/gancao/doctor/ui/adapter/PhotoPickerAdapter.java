/*
 * Shows images from URL strings in a RecyclerView. The framework callbacks delegate to
 * createHolder and bindHolder. These inflate the photo item and load each URL into its ImageView
 * through Glide. setUrls replaces the list and redraws every item.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter {

    Context context;
    List<String> urls;
    private PhotoClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only PhotoViewHolder instances from
        // createHolder.
        bindHolder((PhotoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * urls must not be null, because isEmpty is called here and getItemCount reads its size.
     */
    public PhotoPickerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        if (!urls.isEmpty()) {
            Log.e("url","url111="+urls.size()+"***=="+urls.get(0));
        }
    }

    /**
     * A null list makes the next getItemCount throw.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    public void setClickListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public PhotoViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so attributes on the item's root that need one are not
        // applied.
        View view = View.inflate(context, R.layout.item_inquiry_photo_picker, null);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }


    public void bindHolder(@NonNull PhotoViewHolder holder, int position) {
        // Loading into the same view that a recycled holder used makes Glide replace that view's
        // earlier request.
        Glide.with(context).load(urls.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Equal to urls.size() in every case; the conditional changes nothing.
        int count = urls.size() == 0 ? 0 : urls.size();
        return count;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }


    /**
     * Callback that receives the clicked view and its position; it is stored by setClickListener.
     */
    public interface PhotoClickListener {

        public void onItemClick(View view, int position);
    }

}
