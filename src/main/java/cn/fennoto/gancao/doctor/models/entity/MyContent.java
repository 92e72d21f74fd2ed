/*
 * Holds one public String c, which can be reached directly or through its accessors.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class MyContent {
	public String c;

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}
}
