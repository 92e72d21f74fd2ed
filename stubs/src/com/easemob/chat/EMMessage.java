// Stands in for the Easemob 2.x chat SDK (com.easemob, which no registry serves): a chat message with
// its string attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /** Where a message stands in its sending. */
    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public Status status = Status.CREATE;
    private final long msgTime = System.currentTimeMillis();
    private final String msgId = UUID.randomUUID().toString();
    private final Map<String, String> attributes = new HashMap<>();
    private String from;
    private String to;
    private String text;

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** The attribute's value; throws when the message has no such attribute. */
    public String getStringAttribute(String key) throws Exception {
        String value = attributes.get(key);
        if (value == null) {
            throw new Exception("attribute " + key + " not found");
        }
        return value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + text + ", attributes:" + attributes + "}";
    }
}
