/*
 * Backs a RecyclerView of photo paths followed by one "add" cell, capped at MAX_COUNT cells in
 * all. getItemViewType marks the cell right after the last photo as the add cell, and createHolder
 * inflates one of two layouts per type. bindPhoto loads an image only into photo cells. The path
 * list is the caller's own list, held by reference, so the caller must notify the adapter after
 * changing it.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    /**
     * Total cell limit, counting the add cell.
     */
    public static final int MAX_COUNT = 8;

    private ArrayList<String> photoPaths = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;


    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        bindPhoto(holder, position);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The list is stored as passed in, which replaces the empty list from the field initialiser.
     */
    public PhotoAdapter(Context context, ArrayList<String> paths) {
        this.photoPaths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * getItemViewType only returns TYPE_ADD or TYPE_PHOTO, so the switch always assigns a view
     * before the holder is built.
     */
    public PhotoHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.item_add_photo, parent, false);
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
        }
        return new PhotoHolder(view);
    }

    /**
     * Add cells are left as inflated. Photo cells load their path through BitmapUtil unless
     * AndroidLifecycleUtils rejects the context, in which case the cell stays blank.
     */
    public void bindPhoto(PhotoHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            if (AndroidLifecycleUtils.canLoadImage(holder.photoView.getContext())) {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                BitmapUtil.loadImage(context, photoPaths.get(position), holder.photoView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button, then caps the total: 3 photos give 4 cells, 7 give 8,
        // and 8 or more give 8, so with 8 photos no add cell remains and any photos beyond the
        // eighth are not shown.
        int value = photoPaths.size() + 1;
        if (value > MAX_COUNT) {
            value = MAX_COUNT;
        }
        return value;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos, position 3 is the add cell. With 8 photos no position equals 8, so every
        // cell is a photo.
        return position == photoPaths.size() && position != MAX_COUNT ? TYPE_ADD : TYPE_PHOTO;
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private View selectedMark;

        /**
         * The add layout may lack iv_photo, which leaves photoView null, but bindPhoto only
         * touches photoView for photo cells. The selection mark is hidden whenever the layout has
         * one.
         */
        public PhotoHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedMark = itemView.findViewById(R.id.v_selected);
            if (selectedMark != null) {
                selectedMark.setVisibility(View.GONE);
            }
        }
    }
}
