/*
 * Builds and shows the app's dialogs: bottom sheets that pick one or several rows, a two-choice
 * sheet, and centred confirm, warning, tip and text-input dialogs. Each sheet follows the same
 * order: createDialog sets the title and cancel flags, a build method inflates a layout, wires its
 * clicks, sets the content view and returns a measured height, applyBottomLayout sizes the window
 * and pins it to the bottom, and then the dialog is shown. The single- and multi-choice sheets
 * keep their selection in static fields, which item clicks write and the confirm button reads, so
 * only one such sheet's selection is live at a time. Many public methods are aliases that delegate
 * to a few core builders.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框
 */
public class ConfirmDialog {

    /**
     * Shared by the selection sheet's item listener, its confirm button and InvestAdapter.getView;
     * -1 means no row is chosen. Because it is static, opening a new selection sheet resets it for
     * any sheet that is still open.
     */
    private static int selectedPosition = -1;// 选中的位置
    /**
     * Name and id of the row at selectedPosition, copied on each click so the confirm button can
     * report them without reading the list.
     */
    private static String selectedName;
    private static String selectedId;
    private static String emptyString = "";

    /**
     * Shows a single-choice list with a confirm button. velocity is used as the preferred height
     * for applyBottomLayout, and the height returned by buildSelectionSheet is not used. Confirm
     * reports the last tapped row.
     */
    public static Dialog showSelectionSheet(Activity activity, Context ctx, List<InquiryMannager.DataBean> list, String tittle,
            boolean outside, boolean cancel, int velocity, final SelectionCallback listener) {
        Dialog dialog = createDialog(ctx, cancel, outside);
        buildSelectionSheet(activity, ctx, dialog, list, tittle, listener);
        applyBottomLayout(ctx, dialog, velocity);
        dialog.show();
        return dialog;
    }

    public static Dialog showDefaultsSheet(Activity activity, Context ctx, List<InquiryMannager.Data1Bean> list, final List<InquiryMannager.DataBean.DefaultsBean> dataBeen
            , String tittle,
            boolean outside, boolean cancel, int velocity, final TextCallback listener) {
        Dialog dialog = createDialog(ctx, cancel, outside);
        buildDefaultsSheet(activity, ctx, dialog, list, dataBeen, tittle, listener);
        applyBottomLayout(ctx, dialog, velocity);
        dialog.show();
        return dialog;
    }


    /**
     * Inflates the sheet, wires its buttons, fills the list and returns the list's measured
     * height. Confirm calls onResult and then dismisses the dialog. Cancel only dismisses, so the
     * listener gets no call when the user backs out.
     */
    private static int buildSelectionSheet(Activity activity,
            Context context,
            final Dialog dialog,
            final List<InquiryMannager.DataBean> list,
            String tittle,
            SelectionCallback listener) {
        final SelectionCallback listenerTemp = listener;
        View fillSelfInformation = View.inflate(context, R.layout.dialog_bottomes, null);
        RelativeLayout cancle = (RelativeLayout) fillSelfInformation.findViewById(R.id.rlCancle);
        TextView sure = (TextView) fillSelfInformation.findViewById(R.id.tvButtoSure);
        // Resets the position, name and id, so the radio buttons start unchecked. If nothing is
        // tapped, onResult receives -1 with a null name and id.
        selectedPosition = -1;
        selectedName = null;
        selectedId = null;
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerTemp.onResult(selectedName, selectedId, selectedPosition);
                dismissDialog(dialog);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialog(dialog);
            }
        });
        final TextView tvTittle = (TextView) fillSelfInformation.findViewById(R.id.tvTittle);
        tvTittle.setText(tittle);
        final ListView lvSelectionDialog = (ListView) fillSelfInformation.findViewById(R.id.lv);


        final InvestAdapter investAdapter = new InvestAdapter(activity, context, list);
        lvSelectionDialog.setAdapter(investAdapter);
        investAdapter.notifyDataSetChanged();

        lvSelectionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before notifyDataSetChanged so that the redraw sees it.
                // For example, tapping row 2 after row 0 redraws the list with only row 2's radio
                // button checked.
                selectedPosition = position;
                investAdapter.notifyDataSetChanged();
                InquiryMannager.DataBean dataBean = list.get(position);
                selectedName = dataBean.getInvest_name();
                selectedId = dataBean.getId();
            }
        });
        dialog.setContentView(fillSelfInformation);
        // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so the list is
        // measured without a bound. The height is returned to the show method as the preferred
        // height.
        lvSelectionDialog.measure(0, 0);
        int height = lvSelectionDialog.getMeasuredHeight();
        return height;
    }

    /**
     * Static and rebuilt from the pre-checked rows when a sheet opens, then again on every item
     * click.
     */
    static StringBuilder selectedTags = new StringBuilder();

    /**
     * Multi-choice sheet. Rows come from list and are pre-checked from dataBeen. Confirm sends the
     * checked tag ids joined by commas, or "0" when none are checked. Returns the list's measured
     * height in the same way as buildSelectionSheet.
     */
    private static int buildDefaultsSheet(Activity activity,
            Context context,
            final Dialog dialog,
            final List<InquiryMannager.Data1Bean> list,
            final List<InquiryMannager.DataBean.DefaultsBean> dataBeen,
            String title,
            final TextCallback listener) {
        final TextCallback listenerTemp = listener;
        View fillSelfInformation = View.inflate(context, R.layout.default_button_item, null);
        LinearLayout cancle = (LinearLayout) fillSelfInformation.findViewById(R.id.rlCancle);
        TextView sure = (TextView) fillSelfInformation.findViewById(R.id.tvButtoSure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with nothing checked the listener gets onText("0"). With rows whose
                // tag ids are "4" and "9" checked, it gets "4,9".
                if (TextUtils.isEmpty(selectedTags.toString())) {
                    listenerTemp.onText("0");
                } else {
                    listenerTemp.onText(selectedTags.toString());
                }
                dismissDialog(dialog);
            }
        });
        final TextView tvTittle = (TextView) fillSelfInformation.findViewById(R.id.tvTittle);
        tvTittle.setText(title);
        final ListView lvSelectionDialog = (ListView) fillSelfInformation.findViewById(R.id.lv);

        final InquiryAdapter tagAdapter = new InquiryAdapter(activity, context, list);
        lvSelectionDialog.setAdapter(tagAdapter);
        // 预先勾选默认值为"1"的标签
        for (int i = 0; i < dataBeen.size(); i++) {

            // Only entries whose default value is exactly "1" pre-check a row. Calling equals on
            // the literal also lets a null value fall through without throwing.
            if ("1".equals(dataBeen.get(i).getDefault_value())) {
                // For example, a default name "is_default12" becomes "12", and every row whose tag
                // id is "12" is checked, including duplicates.
                String defaultName = dataBeen.get(i).getDefault_name().replace("is_default", "");
                for (int j = 0; j < list.size(); j++) {
                    InquiryMannager.Data1Bean data1Bean = list.get(j);
                    String s = data1Bean.getTag_id();
                    if (defaultName.equals(s)) {
                        // Checks the row through the ListView rather than the adapter. These
                        // positions are joined into selectedTags right after this loop.
                        lvSelectionDialog.setItemChecked(j, true);
                    }
                }
            }
        }
        // selectedTags is static, so it is cleared here to drop ids from an earlier sheet. It is
        // then rebuilt from the pre-checked rows, so confirming without any tap still returns the
        // defaults.
        selectedTags.delete(0, selectedTags.length());
        SparseBooleanArray initialChecked = lvSelectionDialog.getCheckedItemPositions();
        // getCheckedItemPositions returns null when the list's choice mode records no checks. In
        // that case selectedTags stays empty and confirm sends "0".
        for (int i = 0; initialChecked != null && i < list.size(); i++) {
            if (initialChecked.get(i)) {
                if (selectedTags.length() > 0) {
                    selectedTags.append(",");
                }
                selectedTags.append(list.get(i).getTag_id());
            }
        }
        // A scratch list for this sheet only. It is cleared at the start of each click before
        // being refilled.
        final List<String> selectedTagIds = new ArrayList<>();

        lvSelectionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the ListView updates its checked positions before this
                // listener runs, so the array already includes the tap being handled.
                SparseBooleanArray sparseBooleanArray = lvSelectionDialog.getCheckedItemPositions();
                //得到选中的项
                selectedTagIds.clear();
                // The string is rebuilt from scratch in list order, not tap order. For example,
                // tapping row 3 and then row 1 gives the id of row 1 first, then the id of row 3.
                for (int i = 0; i < list.size(); i++) {
                    boolean result = sparseBooleanArray.get(i);
                    if (result) {
                        String tag_name = list.get(i).getTag_id();
                        selectedTagIds.add(tag_name);
                    }
                }
                // The length check adds a comma only between entries, so the result never starts
                // with one.
                selectedTags.delete(0, selectedTags.length());
                for (int i = 0; i < selectedTagIds.size(); i++) {
                    if (selectedTags.length() > 0) {
                        selectedTags.append(",");
                    }
                    selectedTags.append(selectedTagIds.get(i));
                }
                Log.e("i1:", "有几个==" + selectedTags.toString());
            }
        });

        dialog.setContentView(fillSelfInformation);
        lvSelectionDialog.measure(0, 0);
        int height = lvSelectionDialog.getMeasuredHeight();
        return height;
    }


    /**
     * Adapter for the selection sheet. Each row shows a DataBean's invest name and a radio button,
     * which is checked only when its position equals the outer class's static selectedPosition.
     * getItemId returns the position itself.
     */
    public static class InvestAdapter extends BaseAdapter {
        private Activity activity;
        private Context context;
        private List<InquiryMannager.DataBean> items;
        private int selectedIndex = -1;// 选中的位置

        public InvestAdapter(Activity activity, Context context, List<InquiryMannager.DataBean> items) {
            this.context = context;
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder is stored in the view's tag, so findViewById runs only when a row is
            // first inflated. Recycled rows reuse the stored holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_inquiry_homees, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_invest_name);
                holder.checkBox = (RadioButton) convertView.findViewById(R.id.cb_is_default);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final InquiryMannager.DataBean item = (InquiryMannager.DataBean) getItem(position);
            holder.name.setText(item.getInvest_name());
            // Both branches set the check state because a recycled view still carries the previous
            // row's state.
            if (selectedPosition == position) {
                Log.e("postion", "pos==+" + selectedPosition + "====" + position);
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }

        public class ViewHolder {
            public RadioButton checkBox;
            public TextView name;
        }
    }


    /**
     * Option sheet sized from its own measured list height. Tapping a row reports it and closes
     * the sheet; there is no confirm button.
     */
    public static Dialog showOptionSheet(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, final OptionCallback listener) {
        Dialog dialog = createDialog(context, cancel, outside);
        int height = buildOptionSheet(context, dialog, list, tittle, listener);
        applyBottomLayout(context, dialog, height);
        dialog.show();
        return dialog;
    }

    /**
     * Same flow as showOptionSheet, but buildPowderSheet supplies a different layout.
     */
    public static Dialog showPowderSheet(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, final OptionCallback listener) {
        Dialog dialog = createDialog(context, cancel, outside);
        int height = buildPowderSheet(context, dialog, list, tittle, listener);
        applyBottomLayout(context, dialog, height);
        dialog.show();
        return dialog;
    }

    /**
     * Overload where the caller supplies the preferred height as velocity. The height measured by
     * buildOptionSheet is ignored.
     */
    public static Dialog showOptionSheet(Context ctx, final List<String> opts,
            String tittle, boolean outside,
            boolean cancel, final int velocity, final OptionCallback listener) {
        Dialog dialog = createDialog(ctx, cancel, outside);
        buildOptionSheet(ctx, dialog, opts, tittle, listener);
        applyBottomLayout(ctx, dialog, velocity);
        dialog.show();
        return dialog;
    }

    /**
     * First step for every sheet. FEATURE_NO_TITLE must be requested before content is set, and
     * the build methods set content only after this call. cancel controls the back key and outside
     * controls touches outside the window.
     */
    private static Dialog createDialog(Context ctx, boolean cancel, boolean outside) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(outside);
        return dialog;
    }

    /**
     * The rlCancle view only dismisses the sheet. The listener is called only when a row is
     * tapped.
     */
    private static int buildOptionSheet(Context context, final Dialog dialog, final List<String> strings, String tittle, final OptionCallback listener) {
        final OptionCallback listenerTemp = listener;
        View view = View.inflate(context, R.layout.dialog_bottom, null);

        RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.rlCancle);
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
            }
        });

        final TextView tvTittle = (TextView) view.findViewById(R.id.tvTittle);
        tvTittle.setText(tittle);
        final ListView lvOptionSheet = (ListView) view.findViewById(R.id.lv);
        lvOptionSheet.setAdapter(new DialogAdapter(context, strings));
        lvOptionSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the tapped string and its index before the dialog is
                // dismissed.
                listenerTemp.onOption(strings.get(position), position);
                dismissDialog(dialog);
            }
        });
        dialog.setContentView(view);

        lvOptionSheet.measure(0, 0);
        int height = lvOptionSheet.getMeasuredHeight();
        return height;
    }

    /**
     * Same wiring as buildOptionSheet, but with the powder layout. Returns the list's measured
     * height.
     */
    private static int buildPowderSheet(Context context, final Dialog dialog, final List<String> string, String tittle, final OptionCallback listener) {
        final OptionCallback listenerTemp = listener;
        View view = View.inflate(context, R.layout.dialog_powder_item, null);

        RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.rlCancle);
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
            }
        });

        final TextView tvTittle = (TextView) view.findViewById(R.id.tvTittle);
        tvTittle.setText(tittle);
        final ListView lvOptionSheet = (ListView) view.findViewById(R.id.lv);
        lvOptionSheet.setAdapter(new DialogAdapter(context, string));
        lvOptionSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listenerTemp.onOption(string.get(position), position);
                dismissDialog(dialog);

            }
        });
        dialog.setContentView(view);

        lvOptionSheet.measure(0, 0);
        int height = lvOptionSheet.getMeasuredHeight();
        return height;
    }

    /**
     * Two-choice sheet. Its preferred height is the measured height of the llView container.
     */
    public static Dialog showTextSheet(Context context, String tittle, boolean outside, boolean cancel, final ChoiceListener listener) {
        Dialog dialog = createDialog(context, cancel, outside);
        int height = buildTextSheet(context, dialog, tittle, listener);
        applyBottomLayout(context, dialog, height);

        dialog.show();
        return dialog;
    }

    private static int buildTextSheet(Context context, final Dialog dialog, String tittle, final ChoiceListener listener) {
        final ChoiceListener listenerTemp = listener;
        View view = View.inflate(context, R.layout.dialog_bottoms, null);

        RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.rlCancle);

        LinearLayout llView = (LinearLayout) view.findViewById(R.id.llView);
        // The view ids decide the behaviour, not the local names: the view with id tvNowTe calls
        // onNow, and the view with id tvNewTe calls onNew. Each then dismisses the sheet.
        TextView tvNewTe = (TextView) view.findViewById(R.id.tvNowTe);
        TextView tvNow = (TextView) view.findViewById(R.id.tvNewTe);
        tvNewTe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenerTemp.onNow();
                dismissDialog(dialog);
            }
        });
        tvNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenerTemp.onNew();
                dismissDialog(dialog);
            }
        });
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
            }
        });

        final TextView tvTittle = (TextView) view.findViewById(R.id.tvTittle);
        tvTittle.setText(tittle);
        final ListView lvOptionSheet = (ListView) view.findViewById(R.id.lv);
        dialog.setContentView(view);

        // The container is measured instead of the list, so the sheet's preferred height covers
        // the two choices.
        llView.measure(0, 0);
        int height = llView.getMeasuredHeight();
        return height;
    }

    /**
     * Makes the window background transparent, spans the full width, and pins the window to the
     * bottom with the sheet animation. The window wraps its content unless preferredHeight exceeds
     * 60% of the display height, in which case it is capped at that height.
     */
    private static void applyBottomLayout(Context context, Dialog dialog, int preferredHeight) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // For example, on a display 1920 pixels high the cap is 1152. A preferred height of 1500
        // gives a 1152-pixel window, while 800 leaves the window at WRAP_CONTENT.
        int maxHeight = (int) (d.getHeight() * 0.6);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (preferredHeight > maxHeight) p.height = maxHeight;
        if (!(context instanceof Activity)) {
            p.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // p is the window's own attributes object. This call pushes the edited width, height and
        // type back to the window.
        dialog.onWindowAttributesChanged(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
    }

    private static void applyTopLayout(Context context, Dialog dialog, int preferredHeight) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int maxHeight = wm.getDefaultDisplay().getHeight();
        p.width = width;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (preferredHeight > maxHeight) p.height = preferredHeight;
        if (context instanceof Activity) {
            p.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        dialog.onWindowAttributesChanged(p);
    }

    /**
     * Centred two-button dialog. Neither the back key nor a touch outside closes it, so only the
     * buttons can. Empty title, left or right arguments leave the text the layout already
     * provides.
     */
    public static Dialog showConfirm(Context context, String title, String left, String right, final ConfirmListener listener) {
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_self, null);
        dialog.getContext();
        // Looks up the platform title divider by resource name. If no view is found, the null
        // check skips the recolor.
        View titleDivider = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        Button btnCancel = (Button) view.findViewById(R.id.btnCancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btnOk);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            btnCancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            btnConfirm.setText(right);
        }
        // Cancel calls onCancel before dismissing. Confirm dismisses first and then calls
        // onConfirm, so a confirm handler that opens another dialog does so after this one is
        // gone.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dismissDialog(dialog);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
                listener.onConfirm();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Uses the same button wiring and non-cancelable settings as showConfirm, but with its own
     * layout and no title-divider lookup.
     */
    public static Dialog showNamedConfirm(Context context, String title, String left, String right, final ConfirmListener listener) {
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_self_new, null);

        Button btnCancel = (Button) view.findViewById(R.id.btnCancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btnOk);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        TextView tvHint = (TextView) view.findViewById(R.id.tvHint);

        EditText et_names = (EditText) view.findViewById(R.id.et_names);
        et_names.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            btnCancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            btnConfirm.setText(right);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dismissDialog(dialog);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
                listener.onConfirm();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Dialog with one text field, pre-filled from content when content is not empty. Confirm
     * passes the field's current text to the listener.
     */
    public static Dialog showInputDialog(Context context, String title, String left, String right, String content, boolean autoDismiss, final InputDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_edit, null);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        final EditText etInput = (EditText) view.findViewById(R.id.etInput);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btnOk);

        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            btnCancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            btnConfirm.setText(right);
        }
        if (!TextUtils.isEmpty(content)) {
            etInput.setText(content);
        }

        etInput.requestFocus();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
                listener.onCancel();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When autoDismiss is false, the dialog stays open after confirm. The caller can
                // then check the text and close it later through the returned Dialog or
                // dismissDialog.
                if (autoDismiss) dismissDialog(dialog);
                listener.onConfirm(etInput.getText().toString());
            }
        });

        // Only touches outside are blocked. setCancelable is not called, so the back key can still
        // close the dialog, and in that case no listener method runs.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // With ADJUST_RESIZE the window is resized when the soft keyboard shows, which keeps the
        // field and buttons visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * show, showDialog and showConfirmDialog all delegate to showConfirm with the same arguments.
     */
    public static Dialog show(Context context, String title, String left, String right, ConfirmListener listener) {
        return showConfirm(context, title, left, right, listener);
    }

    public static Dialog showDialog(Context context, String title, String left, String right, ConfirmListener listener) {
        return showConfirm(context, title, left, right, listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String left, String right, ConfirmListener listener) {
        return showConfirm(context, title, left, right, listener);
    }

    /**
     * showOptionDialog and showOptions size the sheet from its measured list height.
     */
    public static Dialog showOptionDialog(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, OptionCallback listener) {
        return showOptionSheet(context, list, tittle, outside, cancel, listener);
    }

    public static Dialog showOptions(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, OptionCallback listener) {
        return showOptionSheet(context, list, tittle, outside, cancel, listener);
    }

    public static Dialog showListDialog(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, OptionCallback listener) {
        return showPowderSheet(context, list, tittle, outside, cancel, listener);
    }

    /**
     * These two overloads pass the caller's height straight through as the preferred height.
     */
    public static Dialog showHeightOptionDialog(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, int height, OptionCallback listener) {
        return showOptionSheet(context, list, tittle, outside, cancel, height, listener);
    }

    public static Dialog showSizedOptionDialog(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, int height, OptionCallback listener) {
        return showOptionSheet(context, list, tittle, outside, cancel, height, listener);
    }

    /** The powder-style list sheet with a preferred height. */
    public static Dialog showListDialogWithHeight(Context context, List<String> list, String tittle,
            boolean outside, boolean cancel, int height, OptionCallback listener) {
        // Ignores the height measured by buildPowderSheet and uses the caller's height instead.
        // Heights above 60% of the display are still capped.
        Dialog dialog = createDialog(context, cancel, outside);
        buildPowderSheet(context, dialog, list, tittle, listener);
        applyBottomLayout(context, dialog, height);
        dialog.show();
        return dialog;
    }

    /**
     * Aliases for the single-choice and multi-choice sheets. All arguments are passed through
     * unchanged.
     */
    public static Dialog showTemplatePicker(Activity activity, Context ctx, List<InquiryMannager.DataBean> list, String tittle,
            boolean outside, boolean cancel, int velocity, SelectionCallback listener) {
        return showSelectionSheet(activity, ctx, list, tittle, outside, cancel, velocity, listener);
    }

    public static Dialog showDefaultTemplatePicker(Activity activity, Context ctx, List<InquiryMannager.Data1Bean> list,
            List<InquiryMannager.DataBean.DefaultsBean> dataBeen, String tittle,
            boolean outside, boolean cancel, int velocity, TextCallback listener) {
        return showDefaultsSheet(activity, ctx, list, dataBeen, tittle, outside, cancel, velocity, listener);
    }

    /** Two choices: use a template or create a new one. */
    public interface OnModeChoiceListener {
        void onUseTemplate();

        void onCreateNew();
    }

    /**
     * Adapts OnModeChoiceListener to ChoiceListener: onNow becomes onUseTemplate and onNew becomes
     * onCreateNew.
     */
    public static Dialog showModeChoice(Context context, String tittle, boolean outside, boolean cancel,
            final OnModeChoiceListener listener) {
        return showTextSheet(context, tittle, outside, cancel, new ChoiceListener() {
            @Override
            public void onNow() {
                listener.onUseTemplate();
            }

            @Override
            public void onNew() {
                listener.onCreateNew();
            }
        });
    }

    /**
     * Skips a null dialog or one that is not showing, so handlers can call this more than once
     * without side effects from the extra calls.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Left button: onCancel, else onLeftClick. Right button: onConfirm, else onSave, else
     * onRightClick. A caller overrides the names it uses.
     */
    public interface ConfirmListener {
        /**
         * For example, a caller that overrides only onRightClick receives the right button through
         * onConfirm, then onSave, then onRightClick. A caller that overrides onConfirm bypasses
         * both onSave and onRightClick.
         */
        default void onCancel() {
            onLeftClick();
        }

        default void onConfirm() {
            onSave();
        }

        default void onSave() {
            onRightClick();
        }

        default void onLeftClick() {
        }

        default void onRightClick() {
        }
    }

    //两个选项的接口
    public interface ChoiceListener {
        void onNow();

        void onNew();
    }

    /**
     * Confirm goes through onConfirm, whose default forwards the text to onSubmit. onCancel has no
     * default, so every implementation must supply it.
     */
    public interface InputDialogListener {
        default void onConfirm(String text) {
            onSubmit(text);
        }

        default void onSubmit(String text) {
        }

        void onCancel();
    }

    /**
     * 警告信息
     */
    public static Dialog showWarning(Context context, String title, String left, String right, final ConfirmListener listener) {
        // Same flow as showConfirm, using the warning layout: the dialog cannot be cancelled,
        // cancel calls the listener before dismissing, and confirm dismisses before calling the
        // listener.
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_tex_wraring, null);
        dialog.getContext();
        View titleDivider = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        Button btnCancel = (Button) view.findViewById(R.id.btnCancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btnOk);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            btnCancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            btnConfirm.setText(right);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dismissDialog(dialog);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
                listener.onConfirm();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }


    public static Dialog showFreeTip(Context context, String title, String left, String right, final ConfirmListener listener) {
        // Same flow as showConfirm, with the free-tip layout and the same button order and
        // non-cancelable settings.
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dig_tip_free, null);
        dialog.getContext();
        View titleDivider = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        Button btnCancel = (Button) view.findViewById(R.id.btnCancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btnOk);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            btnCancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            btnConfirm.setText(right);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dismissDialog(dialog);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);
                listener.onConfirm();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }


}
