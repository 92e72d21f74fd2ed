/*
 * Maps a reply whose data object holds ids, names and a photo for a user and a contact, plus an
 * order id and an int flag. Every getter returns the stored value as it is.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class FollowUp extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson matches by key name, so the order of the fields here has no effect on parsing.
         */
        private String user_easename;
        private String contact_id;
        private String contact_realname;
        /**
         * The only numeric field: a missing key gives 0, and a value Gson cannot read as an int
         * makes parsing fail.
         */
        private int flag;
        private String id;
        private String orderid;
        private String uid;
        private String user_accid;
        private String user_photo;

        public String getUser_easename() {
            return user_easename;
        }

        public String getContact_id() {
            return contact_id;
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public int getFlag() {
            return flag;
        }

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_accid() {
            return user_accid;
        }

        public String getUser_photo() {
            return user_photo;
        }
    }
}
