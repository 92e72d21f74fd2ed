/*
 * Wraps a list of groups, each holding its own list of Prescription entries, plus add_status and
 * an HerbsAlert that sit beside the list.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Prescriptions extends Base {
    private int add_status;
    private HerbsAlert alert;
    private List<Data> data;

    public int getAdd_status() {
        return add_status;
    }

    public HerbsAlert getAlert() {
        return alert;
    }

    /**
     * Unlike data, add_status and alert have setters, so callers can change them on a parsed
     * instance.
     */
    public void setAdd_status(int add_status) {
        this.add_status = add_status;
    }

    public void setAlert(HerbsAlert alert) {
        this.alert = alert;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Left null if a group has no content key, so check it before iterating.
         */
        private List<Prescription> content;
        private String id;
        private String timeline;
        private String title;

        public List<Prescription> getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getTitle() {
            return title;
        }
    }
}
