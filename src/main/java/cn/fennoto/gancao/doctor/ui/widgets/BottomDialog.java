/*
 * Shows a view as a full-width dialog with the styles transparentFrameWindowStyle and
 * main_menu_animstyle. The Builder picks either a ready view or a layout id, and create calls
 * setup, which builds the Dialog. show and dismiss work on that Dialog, so setup has to run before
 * either is called.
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

import cn.fennoto.gancao.doctor.R;

public class BottomDialog {

    private Activity activity;
    private View contentView;
    private Dialog dialog;
    private int layoutId = -1;

    public BottomDialog(Context context) {
        // The context must be an Activity. Any other type fails here with a ClassCastException.
        this.activity = (Activity) context;
    }

    public BottomDialog setup() {
        if (contentView == null) {
            // Inflated only when no view was given, so layoutId must name a real layout in that
            // case.
            contentView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        }
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Display height in pixels, read with the older Display.getHeight call, used as the
        // vertical offset below.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置
        wl.y = height;
        // 设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Hands the edited attributes back to the dialog so that the position and size take
        // effect.
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public void show() {
        // The guard makes repeated show calls harmless, and dismiss below is guarded the same way.
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }


    public static class Builder {
        private BottomDialog dialog;

        public Builder(Context context) {
            this.dialog = new BottomDialog(context);
        }

        public Builder setContentView(View contentView) {
            dialog.contentView = contentView;
            dialog.layoutId = -1;
            return this;
        }

        /**
         * A layout id and a content view are exclusive: each setter clears the other, and the last
         * call wins.
         */
        public Builder setLayoutId(int layoutId) {
            dialog.layoutId = layoutId;
            dialog.contentView = null;
            return this;
        }

        public BottomDialog create() {
            dialog.setup();
            return dialog;
        }
    }

}
