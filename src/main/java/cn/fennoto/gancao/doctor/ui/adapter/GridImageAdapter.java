/*
 * Fills a grid of image cells from GridImage entries. An entry with flag 1 shows the picked file
 * from its path, and any other flag shows an add tile. Tapping a picked image only logs its path.
 * Tapping the add tile opens a photo picker for a single photo, with camera and no GIFs or
 * preview, and only when the context is a TreatmentActivity. Cells reuse a one-field holder kept
 * in the view tag.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.GridImage;
import cn.fennoto.gancao.doctor.ui.activites.prescription.TreatmentActivity;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.Logger;

import java.io.File;
import java.util.List;

public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<GridImage> images;

    public GridImageAdapter(Context context, List<GridImage> images) {
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return images.size() > 0 ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ImageHolder holder;

        if (convertView == null) {
            holder = new ImageHolder();
            view = inflater.inflate(R.layout.item_grid_image, parent, false);
            // The inflated layout's root is itself the ImageView, so the view is cast directly
            // with no lookup.
            holder.imageView = (ImageView) view;
            view.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        //flag为1时显示已选图片，否则显示添加按钮
        if (images.get(position).getFlag() == 1) {
            bindImage(position, holder);
        } else {
            bindAddButton(holder);
        }

        return view;
    }

    private void bindImage(final int position, ImageHolder holder) {
        // getUri is read as a local file path and wrapped into a file Uri before loading.
        ImageLoader.displayImage(Uri.fromFile(new File(images.get(position).getUri())), holder.imageView);
        // The click listener is replaced on every bind, so a recycled cell that was an add tile no
        // longer opens the picker once it shows a picked image.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log(images.get(position).getUri());
            }
        });
    }

    private void bindAddButton(ImageHolder holder) {
        // RGB_565 decodes with no alpha channel at two bytes per pixel.
        com.squareup.picasso.Picasso.with(context).load(R.mipmap.add_image).config(Bitmap.Config.RGB_565).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context the tap does nothing.
                if (context instanceof TreatmentActivity) {
                    // Request code 0 is the code the activity sees when the picked photo is
                    // returned.
                    me.iwf.photopicker.PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start((TreatmentActivity) context, 0);
                }
            }
        });
    }

    private class ImageHolder {
        ImageView imageView;
    }
}
