/*
 * Maps a reply whose data object carries five strings, content, sms, title, url and xcode, read
 * through getters only.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class DirectInvite extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * There are no setters because Gson sets these fields by reflection; a missing key leaves
         * its field null.
         */
        private String content;
        private String sms;
        private String title;
        private String url;
        private String xcode;

        public String getContent() {
            return content;
        }

        public String getSms() {
            return sms;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getXcode() {
            return xcode;
        }
    }
}
