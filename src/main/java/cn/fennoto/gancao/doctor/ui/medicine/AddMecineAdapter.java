/*
 * Feeds a ListView with one editable row per Prescription held in a list shared with the caller,
 * and writes each row's EditText text back into that list as it changes. getView inflates a row
 * only when no recycled view is given, and attaches a touch listener and one DosageWatcher to it
 * at that point. On every call it fills the text views, points the EditText tag and the watcher at
 * the current position, and then sets the EditText text. Touches are reported to the
 * OnItemFocusListener; editor actions, row taps and delete taps go to the OnItemActionListener
 * when one is set.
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
import android.view.inputmethod.InputMethodManager;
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
import java.util.Timer;
import java.util.TimerTask;

public class AddMecineAdapter extends BaseAdapter {
    /**
     * The list is kept by reference: DosageWatcher writes edits straight into the caller's list,
     * and getCount reads its current size.
     */
    List<Prescription> prescriptions;
    private Context context;
    public OnItemActionListener itemActionListener;
    /**
     * The touch listener calls this without a null check, so it must be set before any row's
     * EditText can be touched.
     */
    public OnItemFocusListener itemFocusListener;
    /**
     * Holds -1 until a row's EditText is first touched, and after that the position of the last
     * touched row.
     */
    private int focusedPosition = -1;
    public boolean keyboardEnabled = false;

    public AddMecineAdapter(Context context, List<Prescription> data) {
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
            // attachToRoot is false because the ListView adds the returned row itself; parent is
            // still passed so the layout params resolve.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicine_plus_herbs, parent, false);
            viewHolder = new ViewHolder(convertView);

            // Set once per inflated row. The position is read from the tag at touch time because a
            // recycled row shows different positions over its life; returning false lets the
            // EditText still handle the touch as usual.
            viewHolder.et_herbs_g.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    focusedPosition = (int) v.getTag();
                    itemFocusListener.onItemFocus(v, focusedPosition);
                    v.requestFocus();
                    return false;
                }
            });
            // There is exactly one watcher per inflated row. Adding one on every getView would
            // stack watchers on recycled rows.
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
        viewHolder.et_herbs_g.setTag(position);
        // The tag and the watcher position must be updated before setText below, because setText
        // fires the watcher. Example: a recycled row last showed position 3 and now shows position
        // 7. If the watcher still held 3 when setText ran, entry 7's value would be written into
        // entry 3.
        viewHolder.bindPosition(position);

        Log.d("devtester", "第" + position + "个条目:::" + prescription.getT());
        viewHolder.et_herbs_g.setText(prescription.getK());
        // Moves the cursor to the end of the text. getK() must not return null here.
        viewHolder.et_herbs_g.setSelection(prescription.getK().length());
        if (itemActionListener != null) {
            // These listeners are replaced on each bind because the lambdas capture this call's
            // position. Returning false keeps the default editor-action handling. When
            // itemActionListener is null, a recycled row keeps whatever listeners earlier binds
            // gave it.
            viewHolder.et_herbs_g.setOnEditorActionListener((v, actionId, event) -> {
                itemActionListener.onEditorAction();
                return false;
            });
            viewHolder.ll_item.setOnClickListener(v -> {
                itemActionListener.click(v, position);
            });
            viewHolder.tv_delete.setOnClickListener(v -> {
                itemActionListener.delete(v, position);
            });
        }
        return convertView;
    }

    /**
     * Copies the row's edited text into the list entry at its stored position. bindPosition
     * repoints that position on every bind.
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
            // Writes the same object back at its index; the change itself already happened through
            // setK.
            prescriptions.set(position, prescription);
        }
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
         * ButterKnife does not bind this field. getView assigns it right after constructing the
         * holder, before bindPosition is first called.
         */
        DosageWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindPosition(int position) {
            watcher.setPosition(position);
        }
    }

    private void showKeyboardDelayed(final EditText view, long delayMillis) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(view, 0);
            }
        }, delayMillis);
    }


    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public interface OnItemActionListener {

        void onEditorAction();

        void delete(View v, int position);

        void click(View v, int position);
    }

    public void setItemFocusListener(OnItemFocusListener listener) {
        itemFocusListener = listener;
    }

    public interface OnItemFocusListener {
        public void onItemFocus(View v, int position);
    }
}
