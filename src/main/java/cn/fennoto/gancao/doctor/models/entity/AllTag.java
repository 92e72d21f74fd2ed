/*
 * Holds a list of tag records, each with five String fields and a getter and setter for each, next
 * to whatever Base carries. No value is parsed or checked here.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class AllTag extends Base {

    /**
     * Null until setData is called, and returned as the same list reference.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A non-static inner class, so creating a record in code needs an enclosing AllTag instance.
     */
    public class Data {

        private String id;
        private String did;
        private String tag_name;
        private String timeline;
        /**
         * Kept as text; this class applies no filtering based on it, so any record that was set
         * stays in the list.
         */
        private String is_del;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getIs_del() {
            return is_del;
        }
    }
}
