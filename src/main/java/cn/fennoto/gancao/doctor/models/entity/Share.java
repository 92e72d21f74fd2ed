/*
 * Holds one record under data: a url, a title, text content, and two image fields, photo_url and
 * photo, kept separate as the server sends them.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Share extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * These are strings as received; nothing here checks that url is well-formed.
         */
        private String url;
        private String title;
        private String content;
        private String photo_url;
        private String photo;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
