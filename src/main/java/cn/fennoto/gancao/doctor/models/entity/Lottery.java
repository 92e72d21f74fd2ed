/*
 * Response wrapper whose data holds one Data object alongside whatever Base carries.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Lottery extends Base {

	private Data data;

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}


	/**
	 * Data is an inner, non-static class, so each instance is tied to an enclosing Lottery and
	 * must be created as lottery.new Data(). Reflective tools that build it without an outer
	 * instance have to supply one.
	 */
	public class Data {

		/**
		 * draw_left is a String while the other values are ints, so when unset it reads as null
		 * whereas the ints read as 0.
		 */
		private String draw_left;
		private int count_left;
		private int has_gift;
		private int has_entity_gift;
		private int price_sum;
		private int next_draw__money_left;

		public void setNext_draw__money_left(int next_draw__money_left) {
			this.next_draw__money_left = next_draw__money_left;
		}

		public int getNext_draw__money_left() {
			return next_draw__money_left;
		}

		public void setCount_left(int count_left) {
			this.count_left = count_left;
		}

		public int getCount_left() {
			return count_left;
		}

		public void setHas_gift(int has_gift) {
			this.has_gift = has_gift;
		}

		public int getHas_gift() {
			return has_gift;
		}

		public void setHas_entity_gift(int has_entity_gift) {
			this.has_entity_gift = has_entity_gift;
		}

		public int getHas_entity_gift() {
			return has_entity_gift;
		}

		public void setPrice_sum(int price_sum) {
			this.price_sum = price_sum;
		}

		public int getPrice_sum() {
			return price_sum;
		}

		public String getDraw_left() {
			return draw_left;
		}

		public void setDraw_left(String draw_left) {
			this.draw_left = draw_left;
		}
	}
}
