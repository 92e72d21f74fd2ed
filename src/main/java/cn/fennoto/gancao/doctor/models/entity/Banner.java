/*
 * Maps a reply whose data array holds entries of id, photo_url, title and url, all kept as the
 * strings received.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Banner extends Base {
    /**
     * Null when the reply omits data; an empty JSON array gives an empty list instead.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String photo_url;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
