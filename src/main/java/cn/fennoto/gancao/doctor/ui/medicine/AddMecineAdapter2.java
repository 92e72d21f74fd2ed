/*
 * Uses the same row-adapter scheme and row layout as AddMecineAdapter: one editable row per
 * Prescription in the caller's list, with a per-row DosageWatcher that copies the EditText text
 * back into that list. getView builds a row, its touch listener and its watcher only when no
 * recycled view is given. On each call it refills the texts and points the watcher and the
 * EditText tag at the current position before setting the text. Touches go to the
 * OnItemFocusListener without requesting focus; editor actions and taps go to the
 * OnItemActionListener when one is set.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

import java.util.List;

/**
 * 处方编辑适配器
 */
public class AddMecineAdapter2 extends BaseAdapter {

    /**
     * The list is held by reference, so edits made by the watchers land directly in the caller's
     * list.
     */
    List<Prescription> prescriptions;
    private Context context;
    private int focusedPosition = -1;
    public OnItemActionListener itemActionListener;
    /**
     * The touch listener calls this with no null check, so it must be set before the user can
     * touch a row's EditText.
     */
    public OnItemFocusListener itemFocusListener;

    public AddMecineAdapter2(Context context, List<Prescription> data) {
        this.context = context;
        prescriptions = data;
    }

    @Override
    public int getCount() {
        return prescriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return prescriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicine_plus_herbs, parent, false);
            viewHolder = new ViewHolder(convertView);

            // Installed once per inflated row, so it must not capture a position. Returning false
            // leaves normal touch handling to the EditText.
            viewHolder.et_herbs_g.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reads the row position that getView stores in the EditText tag.
                    focusedPosition = (int) v.getTag();
                    itemFocusListener.onItemFocus(v, focusedPosition);
                    return false;
                }
            });
            // There is one watcher per row view. Adding it again on rebind would make several
            // watchers write to different entries.
            viewHolder.watcher = new DosageWatcher();
            viewHolder.et_herbs_g.addTextChangedListener(viewHolder.watcher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Prescription prescription = (Prescription) getItem(position);
        viewHolder.tv_herbs_name.setText(prescription.getT());
        viewHolder.tv_breif.setText(prescription.getB());

        viewHolder.tv_unite.setText(prescription.getU());
        // Both the watcher position and the tag must be set before setText below, since setText
        // fires the watcher. Example: if a recycled row moving from position 2 to position 5 still
        // had 2 in its watcher, entry 5's text would be written into entry 2.
        viewHolder.bindPosition(position);
        viewHolder.et_herbs_g.setTag(position);

        Log.d("devtester", "第" + position + "个条目:::" + prescription.getT());
        viewHolder.et_herbs_g.setText(prescription.getK());
        // Puts the cursor after the text; getK() must not be null.
        viewHolder.et_herbs_g.setSelection(prescription.getK().length());
        if (itemActionListener != null) {
            // The lambdas capture this call's position, so they are replaced on every bind. When
            // no listener is set, a recycled row keeps the listeners from its earlier binds.
            viewHolder.et_herbs_g.setOnEditorActionListener((v, actionId, event) -> {
                itemActionListener.onEditorAction();
                return false;
            });
            viewHolder.ll_item.setOnClickListener(v -> {
                itemActionListener.click(v, position);
            });
            viewHolder.tv_delete.setOnClickListener(v -> {
                itemActionListener.click(v, position);
            });
        }
        return convertView;
    }

    /**
     * Holds the row's current position and writes each finished edit into the entry at that index.
     */
    class DosageWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Prescription prescription = prescriptions.get(position);
            prescription.setK(s.toString());
            // Stores the same object back at its index; setK already changed it.
            prescriptions.set(position, prescription);
        }
    }

    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public interface OnItemActionListener {
        void delete(View v, int position);

        void click(View v, int position);

        void onEditorAction();
    }

    public void setItemFocusListener(OnItemFocusListener listener) {
        itemFocusListener = listener;
    }

    public interface OnItemFocusListener {
        public void onItemFocus(View v, int position);
    }

    class ViewHolder {
        @Bind(R.id.tv_herbs_name)
        TextView tv_herbs_name;
        @Bind(R.id.iv_not_exist)
        ImageView iv_not_exist;
        @Bind(R.id.tv_breif)
        TextView tv_breif;
        @Bind(R.id.et_herbs_g)
        EditText et_herbs_g;
        @Bind(R.id.tv_unite)
        TextView tv_unite;
        @Bind(R.id.tv_delete)
        TextView tv_delete;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.rl_breif)
        RelativeLayout rl_breif;
        @Bind(R.id.ll_item_copy)
        LinearLayout ll_item_copy;
        /**
         * This field is assigned in getView, not by ButterKnife, and must be set before
         * bindPosition runs.
         */
        DosageWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindPosition(int position) {
            watcher.setPosition(position);
        }
    }

}
