/*
 * Backs a list of editable herb rows, each showing a Prescription's name from getT, its gram value
 * from getK in an EditText, and a remove icon. getView reuses row views through a HerbHolder kept
 * in the view tag and rebinds text on every call. Each bind also swaps in a new TextWatcher that
 * writes edits into the shared prescriptions list. The remove icon deletes from that same list,
 * which is what getPrescriptions hands back, and then asks the list to redraw.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

import java.util.List;

public class CommonHerbsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Held by reference, not copied, so edits and removals made here change the caller's list.
     */
    private List<Prescription> prescriptions;

    public CommonHerbsAdapter(Context context, List<Prescription> prescriptions) {
        this.context = context;
        this.prescriptions = prescriptions;
        inflater = LayoutInflater.from(this.context);
    }

    public List<Prescription> getPrescriptions() {
        return prescriptions;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing; the size check below returns the size
        // unchanged.
        if (prescriptions == null) {
            return 0;
        } else {
            return prescriptions.size() > 0 ? prescriptions.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Has no null check, so it is only valid for positions below getCount.
        return prescriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final HerbHolder holder;
        // Inflation and the findViewById lookups run only for a new row view; a recycled view
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new HerbHolder();

            view = inflater.inflate(R.layout.item_common_herbs, parent, false);

            holder.nameText = (TextView) view.findViewById(R.id.herbs_name);
            holder.gramEdit = (EditText) view.findViewById(R.id.herbs_g);
            holder.removeImage = (ImageView) view.findViewById(R.id.remove);

            view.setTag(holder);
        } else {
            holder = (HerbHolder) convertView.getTag();
        }

        holder.nameText.setText(prescriptions.get(position).getT());
        // Setting the text here runs before this bind adds its watcher, and after the watcher of
        // the recycled EditText's earlier bind is removed, so no row takes another row's grams.
        holder.gramEdit.removeTextChangedListener(holder.gramWatcher);
        holder.gramEdit.setText(String.valueOf(prescriptions.get(position).getK()));

        // The edited text is kept as the EditText tag and written back to the Prescription, so a
        // rebind and getPrescriptions show the edited grams.
        holder.gramEdit.addTextChangedListener(holder.gramWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                holder.gramEdit.getTag();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                holder.gramEdit.setTag(s.toString());
                // setK receives the raw field text, so clearing the field stores an empty string
                // rather than a number.
                prescriptions.get(position).setK(s.toString());
            }
        });

        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds the
                // visible rows so their listeners take the shifted positions; without it, a later
                // tap could remove the wrong index or one past the end.
                prescriptions.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private class HerbHolder {
        public TextView nameText;

        public EditText gramEdit;

        /**
         * Holds the watcher added by the last bind, so the next bind can remove exactly that one
         * before setting new text.
         */
        public TextWatcher gramWatcher;

        public ImageView removeImage;
    }
}
