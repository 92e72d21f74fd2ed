/*
 * Builds a bottom sheet dialog around a list adapter supplied by the caller, with title, cancel,
 * info and "not use" controls and an empty-state panel. The caller constructs it and may set a
 * header view and listeners. It must then call build() before any other method, because build
 * inflates the layout, creates the Dialog and looks up every view that the setters and
 * show/dismiss use. Clicks go to the optional listener interfaces declared at the end. The list
 * and "not use" actions close the dialog, but the info action does not.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

public class RollerDialog {
    private Activity activity;
    private Dialog dialog;
    private ListView listView;
    private BaseAdapter adapter;
    private TextView cancelView;
    private TextView infoView;
    private TextView titleView;
    private View headerView;
    private LinearLayout notUseLayout;


    private ImageView emptyImage;
    private TextView emptyText;
    private RelativeLayout emptyLayout;

    /**
     * May be set before or after build(), since the click handlers read the field only when a
     * click happens.
     */
    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    private ItemClickListener itemListener;

    public void setNotUseListener(NotUseClickListener notUseListener) {
        this.notUseListener = notUseListener;
    }

    private NotUseClickListener notUseListener;

    public void setInfoListener(InfoClickListener infoListener) {
        this.infoListener = infoListener;
    }

    private InfoClickListener infoListener;

    private View footerView;

    /**
     * Only stores references; no view or Dialog exists until build() is called.
     */
    public RollerDialog(Activity activity, BaseAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public RollerDialog build() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_view_roller, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView = (TextView) layout.findViewById(R.id.tv_cancle);
        titleView = (TextView) layout.findViewById(R.id.tv_tittle);
        infoView = (TextView) layout.findViewById(R.id.tv_info);

        emptyImage = (ImageView) layout.findViewById(R.id.empty_img);
        emptyText = (TextView) layout.findViewById(R.id.empty_txt);
        emptyLayout = (RelativeLayout) layout.findViewById(R.id.empty);

        notUseLayout = (LinearLayout) layout.findViewById(R.id.ll_not_use);
        listView = (ListView) layout.findViewById(R.id.listView);

        // Header and footer are added before setAdapter, the order older ListView versions
        // require. A header is only picked up here if setHeaderView was called before build().
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        footerView = View.inflate(activity, R.layout.item_invalid_footer, null);
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);
        // Positions count the header and footer rows, so with a header the first adapter item
        // arrives as 1, not 0. The listener runs before the dialog closes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    itemListener.onItemClick2(position);
                }
                dismiss();
            }
        });
        notUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open. Otherwise
                // the dialog closes first and then the listener runs.
                if (notUseListener != null) {
                    dialog.dismiss();
                    notUseListener.onNotUseClick();
                }
            }
        });

        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not close the dialog; what happens next is left to the listener.
                infoListener.onInfoClick();
            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Offsetting the window by the full display height, with full width and wrapped height,
        // pushes the sheet to the bottom edge of the screen.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the window so the new size and position take effect.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }


    public void show() {
        // The guard stops repeated calls from showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Only takes effect if called before build(), which is where the header is attached.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Like the other chained setters, this needs build() to have run so the view exists.
     */
    public RollerDialog setTitle(String titles) {
        titleView.setText(titles);
        return this;
    }

    public RollerDialog showNotUseLayout() {
        notUseLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public RollerDialog setCancelVisibility(int visibility) {
        cancelView.setVisibility(visibility);
        return this;
    }

    public RollerDialog showInfoView() {
        infoView.setVisibility(View.VISIBLE);
        return this;
    }

    public void selectItem(int index) {
        listView.setSelection(index);
    }

    /**
     * 显示空
     */
    public void showEmpty() {
        // The image and text are fixed to the coupon empty state. hideEmpty only hides the panel
        // and leaves them set.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.empty_coupon);
        emptyText.setText("暂时没有优惠券");

    }

    /**
     * 隐藏空
     */
    public void hideEmpty() {
        emptyLayout.setVisibility(View.GONE);
    }

    public interface ItemClickListener {
        void onItemClick2(int position);
    }


    public interface NotUseClickListener {
        void onNotUseClick();
    }

    public interface InfoClickListener {
        void onInfoClick();
    }
}
