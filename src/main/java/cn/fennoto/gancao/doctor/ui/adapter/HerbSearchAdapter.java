/*
 * Shows herb search results in a RecyclerView, one row per entry, with only the entry's title
 * displayed. The framework's create and bind callbacks forward to createHolder and bindHolder,
 * which do the typed work on the inner ViewHolder.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;

import java.util.List;

public class HerbSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HerbsSearch.Data> items;

    public HerbSearchAdapter(Context context, List<HerbsSearch.Data> items) {
        this.context = context;
        this.items = items;
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yao_search_h, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getTitle());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by createHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the title lookup so a recycled row is bound without another findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.medicine_name);
        }
    }
}
