/*
 * Response wrapper that adds a list of ListRecipelData as data on top of Base; the list is stored
 * by reference and stays null until set.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ListRecipel extends Base{

	private List<ListRecipelData> data;

	public void setData(List<ListRecipelData> data) {
		this.data = data;
	}

	public List<ListRecipelData> getData() {
		return data;
	}
}
