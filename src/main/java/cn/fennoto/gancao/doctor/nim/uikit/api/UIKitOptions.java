package cn.fennoto.gancao.doctor.nim.uikit.api;

/**
 * Options of the chat UI.
 */
public class UIKitOptions {

    /** Whether the chat window sends and shows read receipts. */
    public boolean shouldHandleReceipt = true;

    /** How many messages one page of history holds. */
    public int messageCountLoadOnce = 20;
}
