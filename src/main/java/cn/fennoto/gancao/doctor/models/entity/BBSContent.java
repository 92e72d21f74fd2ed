/*
 * Maps a reply whose data is a JSON array of records with five string fields each. Gson fills the
 * records by field name.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class BBSContent extends Base {
    /**
     * Null when the data key is absent; an empty JSON array gives an empty list.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static so Gson can build it without a BBSContent instance. comment and support are strings,
     * so any numbers in them come as text.
     */
    public static class DataEntity {
        private String comment;
        private String support;
        private String tid;
        private String title;
        private String type;

        public String getComment() {
            return comment;
        }

        public String getSupport() {
            return support;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
