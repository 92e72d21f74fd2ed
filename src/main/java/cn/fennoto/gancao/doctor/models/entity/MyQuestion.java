/*
 * Holds a list of rows whose counts and id all arrive as strings, so any arithmetic on them needs
 * parsing by the caller.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class MyQuestion extends Base {
    /**
     * Left null when the key is absent, so check it before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String listentimes;
        private String replies;
        private String tid;
        private String title;

        public String getListentimes() {
            return listentimes;
        }

        public String getReplies() {
            return replies;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }
    }
}
