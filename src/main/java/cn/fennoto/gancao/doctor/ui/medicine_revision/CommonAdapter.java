/*
 * Backs a list of prescription entries, drawing each row with its title, its content shown through
 * a MyMedicine view, and an optional delete icon. getView reuses a recycled row through the
 * ViewHolder kept in its tag, so a row is inflated only when no view is offered. When showDelete
 * is true the icon is shown and, if a listener was set, a tap on it reports the row's position to
 * OnDeleteListener. The adapter itself never changes items; the list is held as given.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

import java.util.List;

public class CommonAdapter extends BaseAdapter {
    private List<Prescriptions.Data> items;
    private Context context;
    private boolean showDelete;
    public CommonAdapter(Context context, List<Prescriptions.Data> items, boolean showDelete) {
        this.items = items;
        this.context = context;
        this.showDelete = showDelete;
    }

    @Override
    public int getCount() {
        // items must not be null; changes made to that same list elsewhere show here once
        // notifyDataSetChanged runs.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts when earlier items are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_medicine, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Prescriptions.Data item = (Prescriptions.Data) getItem(i);
        viewHolder.tvTittle.setText(item.getTitle());
        viewHolder.mMedicine.setData(item.getContent());
        if (showDelete) {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            // deleteListener is read when a row is bound, so a listener set later reaches only
            // rows bound after that.
            if (deleteListener != null)
                viewHolder.iv_del.setOnClickListener(v -> deleteListener.delete(i));
        } else {
            viewHolder.iv_del.setVisibility(View.GONE);
        }
        return view;
    }

    public OnDeleteListener deleteListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void delete(int i);
    }

    class ViewHolder {
        @Bind(R.id.tvTittle)
        TextView tvTittle;
        @Bind(R.id.mMedicine)
        MyMedicine mMedicine;
        @Bind(R.id.iv_del)
        ImageView iv_del;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
