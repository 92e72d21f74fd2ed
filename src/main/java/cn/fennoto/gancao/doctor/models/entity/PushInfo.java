/*
 * Wraps one untyped data value on top of Base, so callers must check and cast its runtime type.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class PushInfo extends Base {

    Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
