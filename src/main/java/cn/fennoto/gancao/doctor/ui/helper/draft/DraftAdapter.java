/*
 * Binds a list of PatientInfo2 drafts to RecyclerView rows inflated from item_draft. setItems
 * swaps the list and redraws everything, and a null list shows no rows. Each bound row gets a
 * click handler that reports the holder's current adapter position to the optional listener set by
 * setOnItemClickListener.
 */
package cn.fennoto.gancao.doctor.ui.helper.draft;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;

/**
 * Rows of saved prescription drafts: patient, time saved and the description; a tap goes to the
 * ItemClickListener with the row's position.
 */
public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Not final, because setItems replaces it; it may be null, which getItemCount treats as empty.
     */
    private List<PatientInfo2> items;
    private ItemClickListener listener;

    public DraftAdapter(Context context, List<PatientInfo2> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<PatientInfo2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        PatientInfo2 draft = items.get(position);
        String name = draft.getPatientRealName();
        // Falls back to the draft's name when the patient's real name is null or empty.
        holder.name.setText(TextUtils.isEmpty(name) ? draft.getName() : name);
        holder.time.setText(formatTime(draft.getDatatime()));
        holder.content.setText(draft.getDescribe());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time instead of being captured at bind time,
                    // so the index stays correct after items move. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** A time in milliseconds or seconds is shown as a date; any other text as it is. */
    private static String formatTime(String time) {
        try {
            long t = Long.parseLong(time);
            // Values under 100000000000 are taken as seconds: for example, 1500000000 becomes
            // 1500000000000 ms, while a 13-digit millisecond value is left as is.
            if (t < 100000000000L) {
                t *= 1000L;
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvDraftName);
            time = (TextView) itemView.findViewById(R.id.tvDraftTime);
            content = (TextView) itemView.findViewById(R.id.tvDraftContent);
        }
    }
}
