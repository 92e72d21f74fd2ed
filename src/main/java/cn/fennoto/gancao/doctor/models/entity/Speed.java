/*
 * Holds a list of rows, each pairing a contact's realname, age and gender with content, an id, a
 * timeline string and an int flag.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Speed extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Age is kept as a string, so callers must parse it before comparing values.
         */
        private String contact_age;
        private String contact_gender;
        private String contact_realname;
        private String content;
        /**
         * This is the only int in a row: a missing key reads as 0, and a non-numeric value makes
         * Gson fail the whole parse.
         */
        private int flag;
        private String id;
        private String timeline;

        public String getContact_age() {
            return contact_age;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public String getContent() {
            return content;
        }

        public int getFlag() {
            return flag;
        }

        public String getId() {
            return id;
        }

        public String getTimeline() {
            return timeline;
        }
    }
}
