/*
 * Maps a reply whose data array holds entries with id, title, efficacy, indications and info
 * strings, plus an isExpand flag that the app can toggle on each entry after parsing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class CreamList extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String efficacy;
        private String id;
        private String indications;
        private String info;
        private String title;
        /**
         * Starts false unless the reply has an isExpand key. setIsExpand changes it per entry, and
         * the state lives only in this object, so a fresh parse resets it.
         */
        private boolean isExpand;

        public String getEfficacy() {
            return efficacy;
        }

        public String getId() {
            return id;
        }

        public String getIndications() {
            return indications;
        }

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }
}
