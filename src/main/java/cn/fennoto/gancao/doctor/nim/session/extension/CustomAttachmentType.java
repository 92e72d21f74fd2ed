/*
 * Integer type tags written into and read from the attachment JSON. The parser maps each ROW_TYPE
 * value to its own attachment class.
 */
package cn.fennoto.gancao.doctor.nim.session.extension;

public interface CustomAttachmentType {

    int ROW_TYPE_SINGLE_BUTTON = 11;
    int ROW_TYPE_DOUBLE_BUTTON = 12;
    int ROW_TYPE_FORM_IN = 13;
    int ROW_TYPE_FORM_OUT = 14;
    int ROW_TYPE_MALL_SHARE = 15;
    int ROW_TYPE_CALL = 16;

    /**
     * None of these values has a case in CustomAttachParser, so a message carrying one parses as
     * DefaultCustomAttachment.
     */
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
}
