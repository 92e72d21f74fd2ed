/*
 * Maps a reply whose data array lists entries of id, title, listentimes and replies, all kept as
 * strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class HealthyQuestionList extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        /**
         * Counts are held as text, so sorting or summing them needs an explicit parse.
         */
        private String listentimes;
        private String replies;
        private String title;

        public String getId() {
            return id;
        }

        public String getListentimes() {
            return listentimes;
        }

        public String getReplies() {
            return replies;
        }

        public String getTitle() {
            return title;
        }
    }
}
