package cn.fennoto.gancao.doctor.models.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Chat event posted on RxBus. type (also readable as code) tells what happened, e.g. 10086 for a
 * batch of received messages, 11 for "load older messages"; the other fields carry its values.
 */
public class ImMessageEvent extends CodedValue {

    public int type;
    public String data;
    public String arg1;
    public String arg2;
    public IMMessage message;
    public List<IMMessage> messages;
    public List<IMMessage> incomingMessage;

    public ImMessageEvent(int type) {
        super(type);
        this.type = type;
    }

    public ImMessageEvent(int type, String data) {
        this(type);
        this.data = data;
    }

    public ImMessageEvent(int type, String data, String arg1, String arg2) {
        this(type, data);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public ImMessageEvent(int type, IMMessage message) {
        this(type);
        this.message = message;
    }

    public ImMessageEvent(int type, List<IMMessage> messages) {
        this(type);
        this.messages = messages;
        this.incomingMessage = messages;
    }
}
