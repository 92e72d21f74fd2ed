/*
 * Lists studios with the doctor's name, a description, a prescription summary, an avatar and an
 * audit flag. Each row's button opens StudioDetailActivity. getView builds the summary from the
 * item's content entries and loads the avatar from App.uploadUrl plus the stored photo path. It
 * picks the flag image from the audit value. The click passes the item as a Parcelable together
 * with the summary string already built for that row.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Studio;
import cn.fennoto.gancao.doctor.ui.activites.StudioDetailActivity;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudioAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Studio.Data> data;

    public StudioAdapter(Context context, List<Studio.Data> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        // Returns 0 for a null list; otherwise returns the size.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getStudio(i);
    }

    public Studio.Data getStudio(int i) {
        // Throws if the position is outside the list.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        StudioViewHolder holder;

        // General ListView optimization code.
        if (view == null) {
            holder = new StudioViewHolder();
            // Inflated against the parent without attaching, so the row keeps the parent's layout
            // params.
            view = inflater.inflate(R.layout.item_studio, viewGroup, false);
            holder.detailButton = (Button) view.findViewById(R.id.btn_detail);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.image);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.describeView = (TextView) view.findViewById(R.id.describe);
            holder.prescriptionView = (TextView) view.findViewById(R.id.prescription);
            holder.flagView = (ImageView) view.findViewById(R.id.flag);
            view.setTag(holder);
        } else {
            holder = (StudioViewHolder) view.getTag();
        }
        holder.nameView.setText(data.get(position).getDoctor_nickname());
        holder.describeView.setText(data.get(position).getDescribe());

        // Final so the click listener can capture it; every bind makes a new builder and a new
        // listener, so a click sends the summary of the row now shown.
        final StringBuilder builder;

        // content must not be null. An empty list gives an empty summary, and entries (A, 3, g)
        // and (B, 5, g) give [A:3g][B:5g].
        List<Studio.Data.Content> content = data.get(position).getContent();
        builder = new StringBuilder();
        for (Studio.Data.Content c : content) {
            builder.append("[");
            builder.append(c.getT());
            builder.append(":");
            builder.append(String.valueOf(c.getK()));
            builder.append(c.getU());
            builder.append("]");
        }
        holder.prescriptionView.setText(builder.toString());

        // A null doctor_photo throws here, and an empty one clears the avatar of a recycled row.
        if (!data.get(position).getDoctor_photo().equals("")) {
            // The stored photo value is a path that is appended to App.uploadUrl.
            String url = App.uploadUrl + data.get(position).getDoctor_photo();
            ImageLoader.loadImage(url, holder.avatarView);
        } else {
            holder.avatarView.setImageDrawable(null);
        }

        // Only the string "0" selects room_no; any other value, including an empty one, shows
        // room_yes, and a null audit throws.
        if (data.get(position).getAudit().equals("0")) {
            holder.flagView.setImageResource(R.mipmap.room_no);
        } else {
            holder.flagView.setImageResource(R.mipmap.room_yes);
        }

        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudioDetailActivity.class);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The item is cast to Parcelable, so Studio.Data must implement it or the click
                // throws ClassCastException; position is captured when the row is bound.
                intent.putExtra("data", (Parcelable) data.get(position));
                intent.putExtra("content", builder.toString());
                context.startActivity(intent);
            }
        });

        return view;
    }

    private class StudioViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView describeView;
        public TextView prescriptionView;
        public ImageView flagView;
        public Button detailButton;
    }

}
