/*
 * Event payload that pairs the integer code inherited from CodedValue with a public, mutable
 * count.
 */
package cn.fennoto.gancao.doctor.models.event;

public class CodedCount extends CodedValue {

    public static final int TYPE_FIRST = 1;
    public int count;

    public CodedCount(int code, int count) {
        super(code);
        this.count = count;
    }
}
