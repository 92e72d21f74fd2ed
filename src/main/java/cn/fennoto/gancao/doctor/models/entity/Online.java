/*
 * Response wrapper adding a list of Data records on top of Base, each a set of flags and times
 * held as text.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Online extends Base {

	private List<Data> data;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}

	/**
	 * Data is an inner, non-static class, so every instance belongs to an enclosing Online and is
	 * built with online.new Data().
	 */
	public class Data {

		private String id;
		private String did;
		/**
		 * The is_ flags are Strings, not booleans, so they are tested by string comparison and may
		 * be null.
		 */
		private String is_login;
		private String is_online;
		private String is_locked;
		/**
		 * token is typed Object, so its runtime type depends on whoever sets it, and callers must
		 * check it before casting.
		 */
		private Object token;
		private String timeline;
		private String time_login;
		private String time_online;

		public void setId(String id) {
			this.id = id;
		}

		public void setDid(String did) {
			this.did = did;
		}

		public void setIs_login(String is_login) {
			this.is_login = is_login;
		}

		public void setIs_online(String is_online) {
			this.is_online = is_online;
		}

		public void setIs_locked(String is_locked) {
			this.is_locked = is_locked;
		}

		public void setToken(Object token) {
			this.token = token;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}

		public void setTime_login(String time_login) {
			this.time_login = time_login;
		}

		public void setTime_online(String time_online) {
			this.time_online = time_online;
		}

		public String getId() {
			return id;
		}

		public String getDid() {
			return did;
		}

		public String getIs_login() {
			return is_login;
		}

		public String getIs_online() {
			return is_online;
		}

		public String getIs_locked() {
			return is_locked;
		}

		public Object getToken() {
			return token;
		}

		public String getTimeline() {
			return timeline;
		}

		public String getTime_login() {
			return time_login;
		}

		public String getTime_online() {
			return time_online;
		}
	}
}
