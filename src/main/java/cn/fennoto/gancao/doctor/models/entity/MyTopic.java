/*
 * Holds a list of rows in which only is_listen is typed as int; brief, id and title are strings
 * read as given.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class MyTopic extends Base {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String brief;
        private String id;
        /**
         * As an int, a missing key leaves it at 0 rather than null, so 0 cannot be told apart from
         * absent.
         */
        private int is_listen;
        private String title;

        public String getBrief() {
            return brief;
        }

        public String getId() {
            return id;
        }

        public int getIs_listen() {
            return is_listen;
        }

        public String getTitle() {
            return title;
        }
    }
}
