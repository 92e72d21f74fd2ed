/*
 * Keeps the chat's messages in one time-ordered list and shows it through a RecyclerView adapter.
 * Messages come from the device's stored history at construction or reload, from incoming messages
 * for this session, and from server pages that the loader requests over RxBus. Every source goes
 * through addMessages, which replaces a message already present instead of listing it twice, then
 * re-sorts and refreshes. The adapter picks a view holder for each message from its type and its
 * "endType" extension, and shows a time only after a gap.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.module.list;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderFormIn;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderFormOut;
import cn.fennoto.gancao.doctor.nim.session.viewholder.MsgViewHolderSingleButton;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.Container;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderText;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.nim.uikit.impl.NimUIKitImpl;
import cn.fennoto.gancao.doctor.utils.RxBus;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message list of a chat window. Older pages are asked for with ImMessageEvent 11 (the chat
 * fragment fetches them from the server) and arrive through loader.onMessageLoaded.
 */
public class MessageListPanelEx {

    /** Messages shown more than five minutes apart get their time above them. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private Container container;
    /**
     * Shared with the adapter, which shows this same list; it is kept sorted by time, oldest
     * first.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private final RecyclerView listView;
    private final SwipeRefreshLayout refreshLayout;
    private MessageFragment.ReSendListener reSendListener;
    private boolean firstLoad = true;
    public MessageLoader loader = new MessageLoader();

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        listView = (RecyclerView) rootView.findViewById(R.id.messageListView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.messageSwipeRefresh);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter();
        listView.setAdapter(adapter);
        // Touching the list asks the window to collapse the input panel; returning false lets the
        // list still scroll.
        listView.setOnTouchListener((v, event) -> {
            container.proxy.shouldCollapseInputPanel();
            return false;
        });
        // Pulling down asks for the page older than the first listed message.
        refreshLayout.setOnRefreshListener(() -> loader.loadMore());
        loadLocal(anchor);
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        items.clear();
        loadLocal(anchor);
        // Set again so the next onResume asks the server for a fresh first page.
        firstLoad = true;
    }

    /** The messages of this session kept on the device, up to the anchor when there is one. */
    private void loadLocal(IMMessage anchor) {
        // With no anchor, the query starts from an empty message stamped now, so it fetches up to
        // messageCountLoadOnce stored messages, going back in time.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, NimUIKitImpl.getOptions().messageCountLoadOnce, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The result is added when it arrives, and addMessages merges it with
                        // whatever is already listed.
                        if (result != null) addMessages(result);
                    }
                });
        // The anchor itself is listed too; if the query also returns it, addMessages keeps only
        // one copy.
        if (anchor != null) addMessages(Collections.singletonList(anchor));
    }

    public List<IMMessage> getData() {
        return items;
    }

    public void setReSendListener(MessageFragment.ReSendListener listener) {
        reSendListener = listener;
    }

    public void setChattingBackground(String uriString, int color) {
        if (color != 0) listView.setBackgroundColor(color);
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : messages) {
            // Only messages whose session id equals this window's account are kept; if none are
            // left, nothing is added and nothing scrolls.
            if (TextUtils.equals(message.getSessionId(), container.account)) mine.add(message);
        }
        if (mine.isEmpty()) return;
        addMessages(mine);
        scrollToBottom();
    }

    private void addMessages(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            int at = indexOf(message);
            // A message already listed (isTheSame) is replaced in place, so a status update does
            // not add a second row.
            if (at >= 0) {
                items.set(at, message);
            } else {
                items.add(message);
            }
        }
        // Re-sorted after each merge, so pages may arrive in any order; the sort is stable, so
        // messages with equal times keep their insertion order.
        Collections.sort(items, (a, b) -> Long.compare(timeOf(a), timeOf(b)));
        adapter.notifyDataSetChanged();
    }

    private int indexOf(IMMessage message) {
        // Linear search, so merging m messages into n listed ones costs about n times m checks.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) return i;
        }
        return -1;
    }

    /** The message's time in milliseconds ("sendtime" holds the server's seconds, for paging the history). */
    private static long timeOf(IMMessage message) {
        return message.getTime();
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) listView.scrollToPosition(items.size() - 1);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
        // The first page of server history is asked for once the chat fragment listens.
        if (firstLoad) {
            firstLoad = false;
            loader.loadMore();
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Tells the patient that the messages up to the last one received have been read. */
    public void sendReceipt() {
        // Walks back from the newest message and sends a receipt for the first incoming one only;
        // with no incoming message, nothing is sent.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, items.get(i));
                return;
            }
        }
    }

    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    public class MessageLoader {
        /** Set when the page asked for is the first: a message sent meanwhile must not count as one. */
        private boolean firstPage;

        void loadMore() {
            firstPage = items.isEmpty();
            ImMessageEvent event = new ImMessageEvent(11);
            // The oldest listed message marks where the older page should end; null asks for the
            // newest page.
            event.message = items.isEmpty() ? null : items.get(0);
            RxBus.getInstance().post(event);
        }

        public void onMessageLoaded(List<IMMessage> messages) {
            // The refresh spinner stops even when the page is empty or null.
            refreshLayout.setRefreshing(false);
            if (messages != null && !messages.isEmpty()) addMessages(messages);
            // Only the first page scrolls to the newest message; later, older pages do not scroll.
            if (firstPage) scrollToBottom();
            firstPage = false;
        }
    }

    private class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

        MsgAdapter() {
            super(container.activity, items);
        }

        @Override
        protected Class<? extends MsgViewHolderBase> itemHolderClass(IMMessage message) {
            String endType = IMHelper.getMsgExt(message, "endType");
            // Order of choice: a tip with endType 142 or 144 gets the HTML tip holder, and other
            // tips get the plain tip holder, each only if registered. Next comes a holder
            // registered for a custom attachment, then the endType table, then image, then text.
            if (message.getMsgType() == MsgTypeEnum.tip) {
                if (("142".equals(endType) || "144".equals(endType)) && NimUIKitImpl.getTipMsgHtmlViewHolder() != null) {
                    return NimUIKitImpl.getTipMsgHtmlViewHolder();
                }
                if (NimUIKitImpl.getTipMsgViewHolder() != null) return NimUIKitImpl.getTipMsgViewHolder();
            }
            if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                Class<? extends MsgViewHolderBase> clazz = NimUIKitImpl.getViewHolder(message.getAttachment());
                if (clazz != null) return clazz;
            }
            switch (endType) {
                case "-99":
                    return MsgViewHolderSingleButton.class;
                case "105":
                    return MsgViewHolderFormOut.class;
                case "104":
                case "109":
                case "122":
                case "145":
                case "203":
                    return MsgViewHolderFormIn.class;
                default:
                    break;
            }
            if (message.getMsgType() == MsgTypeEnum.image) return MsgViewHolderPicture.class;
            return MsgViewHolderText.class;
        }

        @Override
        protected void bindItem(MsgViewHolderBase holder, IMMessage message, int position) {
            long time = timeOf(message);
            // A time shows on the first row, or when this message is more than TIME_GAP after the
            // previous one. For example, 10:00:00 then 10:05:01 is 301000 ms apart and shows a
            // time; exactly 300000 ms apart does not.
            boolean showTime = position == 0 || time - timeOf(items.get(position - 1)) > TIME_GAP;
            holder.bind(message, showTime, time, v -> {
                // The resend listener is read at click time, so one set after binding still
                // applies.
                if (reSendListener != null) reSendListener.onReSend(message);
            });
        }
    }
}
