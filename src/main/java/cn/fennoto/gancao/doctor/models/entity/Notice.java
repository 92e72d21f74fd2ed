/*
 * Holds a list of rows plus no_send_counts, which sits at the top level of the response beside the
 * list rather than inside each row.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Notice extends Base {
    private List<DataBean> data;
    /**
     * This is a string, so callers must parse it before using it as a number.
     */
    private String no_send_counts;

    public List<DataBean> getData() {
        return data;
    }

    public String getNo_send_counts() {
        return no_send_counts;
    }

    public static class DataBean {
        private String id;
        private String notice;
        private String timeline;

        public String getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public String getTimeline() {
            return timeline;
        }
    }
}
