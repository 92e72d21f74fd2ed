/*
 * Builds and binds one chat row. create inflates the shared row layout and puts the subclass's
 * content view into its frame. bind then lays the row out for the message's direction and state
 * before the subclass fills in the content. create must run before bind, because bind uses the
 * views it finds. Subclasses shape the row through the isMiddleItem, isShowBubble and
 * shouldDisplayReceipt hooks.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message row: portrait, time, bubble and send state around the content view that the
 * subclass inflates and fills.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The content view. */
    protected View view;
    protected IMMessage message;

    private View itemView;
    private TextView timeView;
    private TextView alertView;
    private TextView receiptView;
    private View portraitLeft;
    private View portraitRight;
    private LinearLayout contentLayout;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Middle items (tips) have no portrait and no bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected void onItemClick() {
    }

    /**
     * Searches only inside the content view, not the whole row; it works once create has run.
     */
    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    public View create(ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(R.layout.nim_message_item, parent, false);
        timeView = (TextView) itemView.findViewById(R.id.message_item_time);
        alertView = (TextView) itemView.findViewById(R.id.message_item_alert);
        receiptView = (TextView) itemView.findViewById(R.id.message_item_receipt);
        portraitLeft = itemView.findViewById(R.id.message_item_portrait_left);
        portraitRight = itemView.findViewById(R.id.message_item_portrait_right);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.message_item_content);
        FrameLayout frame = (FrameLayout) itemView.findViewById(R.id.message_item_content_frame);
        view = inflater.inflate(getContentResId(), frame, false);
        frame.addView(view);
        view.setOnClickListener(v -> onItemClick());
        // Runs after the content view is in the frame, so the subclass can find its own views.
        inflateContentView();
        return itemView;
    }

    /** Shows the message; showTime puts its time above it. */
    public void bind(IMMessage message, boolean showTime, long time, View.OnClickListener onResend) {
        this.message = message;
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        boolean middle = isMiddleItem();
        // Incoming rows show the left portrait, and outgoing rows show the right one. On an
        // incoming row the right portrait is INVISIBLE, keeping its space, while middle rows hide
        // both portraits with GONE.
        portraitLeft.setVisibility(middle || out ? View.GONE : View.VISIBLE);
        portraitRight.setVisibility(middle || !out ? View.INVISIBLE : View.VISIBLE);
        if (middle) portraitRight.setVisibility(View.GONE);
        contentLayout.setGravity(middle ? Gravity.CENTER_HORIZONTAL : out ? Gravity.END : Gravity.START);
        if (isShowBubble() && !middle) {
            // Outgoing and incoming messages get different bubble backgrounds; middle rows and
            // holders without a bubble keep their own background.
            view.setBackgroundResource(out ? R.drawable.input_bar_bg_active : R.drawable.input_bar_bg_normal);
        }
        timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            // time is in milliseconds and is formatted with the China locale.
            timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        }
        // Only a failed outgoing message shows the alert, and clicking the alert runs the resend
        // handler.
        boolean failed = out && message.getStatus() == MsgStatusEnum.fail;
        alertView.setVisibility(failed ? View.VISIBLE : View.GONE);
        alertView.setOnClickListener(onResend);
        // The read mark shows only on outgoing, non-middle rows that allow it and that the other
        // side has read.
        receiptView.setVisibility(out && !middle && shouldDisplayReceipt() && message.isRemoteRead() ? View.VISIBLE : View.GONE);
        // Runs last, so the subclass sees this message and the finished layout.
        bindContentView();
    }
}
