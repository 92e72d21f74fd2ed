/*
 * Wraps an untyped data payload on top of Base, so callers must check its type and cast it.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Note extends Base{
	Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
