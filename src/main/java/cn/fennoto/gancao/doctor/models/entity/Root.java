/*
 * Wraps a single JsonRootBean in its data field, extending Base.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Root extends Base {
	private JsonRootBean data;

	public JsonRootBean getData() {
		return data;
	}

	public void setData(JsonRootBean data) {
		this.data = data;
	}

}
