/*
 * Holds a single record under data, not a list; every field, including ids and flags such as
 * is_default, is kept as a string.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class PayAddress extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String decoction;
        private String addr;
        /**
         * This is a string like the rest, so any split into separate ids is left to callers.
         */
        private String addr_ids;
        private String addr_name;
        private String id;
        /**
         * This is a string flag, so tests against it must be string comparisons, not boolean
         * checks.
         */
        private String is_default;
        private String phone;
        private String realname;
        private String timeline;
        private String uid;

        /**
         * There are getters only and no setters, so instances are read-only after parsing.
         */
        public String getDecoction() {
            return decoction;
        }

        public String getAddr() {
            return addr;
        }

        public String getAddr_ids() {
            return addr_ids;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public String getId() {
            return id;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getUid() {
            return uid;
        }
    }
}
