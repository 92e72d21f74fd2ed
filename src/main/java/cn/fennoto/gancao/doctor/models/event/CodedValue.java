/*
 * Base event payload that holds one public, mutable integer code.
 */
package cn.fennoto.gancao.doctor.models.event;

public class CodedValue {
    public int code;

    public CodedValue(int code) {
        this.code = code;
    }
}
