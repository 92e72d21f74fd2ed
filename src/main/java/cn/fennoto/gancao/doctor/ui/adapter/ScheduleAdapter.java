/*
 * Binds appointment records (ScheduleDetail.Data) into RecyclerView cards. Each card shows the
 * patient name, phone, hospital, slot title, weekday with period, a photo from App.uploadUrl plus
 * the record's photo path, and a status label. onCreateViewHolder and onBindViewHolder only
 * delegate to the public createHolder and bindHolder, so the same inflate and bind steps can be
 * called directly. colorMode is fixed at construction and picks one of two text colour sets for
 * every row. The item click listener is read when a row is bound, so it has to be set before
 * binding to reach those rows.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;

    private Context context;
    private LayoutInflater inflater;
    private List<ScheduleDetail.Data> scheduleDetails;

    //取消
    private String canceledStatus = "CANCELED";
    //过期
    private String expiredStatus = "EXPIRED";
    //正常
    private String validStatus = "VALID";

    /**
     * Zero selects the first colour set for title, detail and flag; any other value selects the
     * second set, which uses a separate colour for the flag.
     */
    private int colorMode;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public ScheduleAdapter(Context context, List<ScheduleDetail.Data> scheduleDetails,
                           int colorMode) {
        inflater = LayoutInflater.from(context);
        this.scheduleDetails = scheduleDetails;
        this.colorMode = colorMode;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ScheduleHolder createHolder(ViewGroup parent, int viewType) {
        // Every viewType inflates the same layout, so TYPE_NORMAL and TYPE_EMPTY cards look alike
        // here.
        View view = inflater.inflate(R.layout.item_addhistory, parent, false);
        ScheduleHolder holder = new ScheduleHolder(view);
        holder.realnameText = (TextView) view.findViewById(R.id.contact_realname);
        holder.phoneText = (TextView) view.findViewById(R.id.contact_phone);
        holder.hospitalText = (TextView) view.findViewById(R.id.hospital);
        holder.titleText = (TextView) view.findViewById(R.id.plustime_title);
        holder.detailText = (TextView) view.findViewById(R.id.plustime_detail);
        holder.photoImage = (ImageView) view.findViewById(R.id.image);
        holder.flagText = (TextView) view.findViewById(R.id.flag);
        return holder;
    }

    public void bindHolder(final ScheduleHolder holder, final int position) {
        // A null listener leaves the click handler unchanged, so a recycled card keeps whatever
        // handler its previous bind gave it.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position passed to this bind, not the holder's current adapter
                    // position.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        ScheduleDetail.Data schedule = scheduleDetails.get(position);
        holder.realnameText.setText("就诊人:" + schedule.getContact_realname());
        holder.phoneText.setText(schedule.getContact_phone());
        holder.hospitalText.setText(schedule.getHospital());

        holder.titleText.setText(schedule.getPlustime_title());
        // The weekday and period titles are joined with no separator.
        holder.detailText.setText(schedule.getWeekday_title() + schedule.getPeriod_title());

        //设置患者头像
        ImageLoader.displayImage(App.uploadUrl + schedule.getUser_photo(), holder.photoImage);
        //设置状态
        holder.flagText.setText("");
        // The constant comes first in each equals, so a null flag matches nothing and leaves the
        // label empty.
        if (validStatus.equals(schedule.getFlag())) {
            holder.flagText.setText("用户预约");
        } else if (canceledStatus.equals(schedule.getFlag())) {
            // Example: flag CANCELED with usertype "1" shows the doctor-cancelled label, "2" shows
            // the user-cancelled label, and any other usertype leaves the label empty.
            if ("1".equals(schedule.getUsertype())) {
                holder.flagText.setText("医生取消");
            } else if ("2".equals(schedule.getUsertype())) {
                holder.flagText.setText("用户取消");
            }
        } else if (expiredStatus.equals(schedule.getFlag())) {
            holder.flagText.setText("预约完成");
        }

        //设置颜色
        if (colorMode == 0) {
            holder.titleText.setTextColor(Color.parseColor("#7C4527"));
            holder.detailText.setTextColor(Color.parseColor("#7C4527"));
            holder.flagText.setTextColor(Color.parseColor("#7C4527"));
        } else {
            holder.titleText.setTextColor(Color.parseColor("#444444"));
            holder.detailText.setTextColor(Color.parseColor("#444444"));
            holder.flagText.setTextColor(Color.parseColor("#929292"));
        }
    }

    @Override
    public int getItemCount() {
        // Has no null check, so the list must be non-null.
        return scheduleDetails.size();
    }

    public class ScheduleHolder extends RecyclerView.ViewHolder {
        TextView realnameText;
        TextView phoneText;
        TextView hospitalText;
        TextView titleText;
        TextView detailText;
        TextView flagText;
        ImageView photoImage;

        public ScheduleHolder(View itemView) {
            super(itemView);
        }
    }
}
