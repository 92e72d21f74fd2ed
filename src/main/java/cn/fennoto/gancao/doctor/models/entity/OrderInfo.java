/*
 * Response wrapper whose data holds one DataEntity, a flat set of String values with plain
 * accessors.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class OrderInfo extends Base{

	private DataEntity data;

	public void setData(DataEntity data) {
		this.data = data;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {

		private String id;
		private String did;
		private String uid;
		private String time_end;
		private String orderid;
		/**
		 * timeleft and timeunit are separate strings, so any caller turning them into a number
		 * must parse both and handle null.
		 */
		private String timeleft;
		private String timeunit;
		/**
		 * close_count, like every field here, is text, so a count must be parsed and may be null.
		 */
		private String close_count;

		/**
		 * The close_count accessors sit above the others but work the same way, by plain
		 * assignment and return.
		 */
		public String getClose_count() {
			return close_count;
		}

		public void setClose_count(String close_count) {
			this.close_count = close_count;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setDid(String did) {
			this.did = did;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setTime_end(String time_end) {
			this.time_end = time_end;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public void setTimeleft(String timeleft) {
			this.timeleft = timeleft;
		}

		public void setTimeunit(String timeunit) {
			this.timeunit = timeunit;
		}

		public String getId() {
			return id;
		}

		public String getDid() {
			return did;
		}

		public String getUid() {
			return uid;
		}

		public String getTime_end() {
			return time_end;
		}

		public String getOrderid() {
			return orderid;
		}

		public String getTimeleft() {
			return timeleft;
		}

		public String getTimeunit() {
			return timeunit;
		}
	}
}
