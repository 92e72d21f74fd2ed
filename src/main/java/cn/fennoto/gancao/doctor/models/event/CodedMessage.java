/*
 * Event payload that carries the inherited integer code plus a text message. The message stays
 * null when the one-argument constructor is used.
 */
package cn.fennoto.gancao.doctor.models.event;

public class CodedMessage extends CodedValue {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public String message;

    /**
     * Leaves message at its default of null, so readers of this event must handle a missing
     * message.
     */
    public CodedMessage(int code) {
        super(code);
    }

    public CodedMessage(int code, String message) {
        super(code);
        this.message = message;
    }
}
