/*
 * Holds patient records from a response as a list of lists of Data, so records come grouped and
 * each inner list is one group. Data and its Content are plain holders with getters and setters,
 * and nothing is checked or converted.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class PatientInfo extends Base {

    public List<List<Data>> getData() {
        return data;
    }

    public void setData(List<List<Data>> data) {
        this.data = data;
    }

    /**
     * With nested lists, getData().get(0).get(1) is the second record of the first group; any
     * level may be null if it was never set.
     */
    private List<List<Data>> data;

    /**
     * Data is a non-static inner class, as is Content inside it. A Content created with new
     * therefore needs a Data instance, and a Data needs a PatientInfo instance.
     */
    public class Data {
        private String id;
        private String uid;

        private String contact_id;
        private String did;
        private String orderid;

        private String timeline;

        /**
         * content is a list of Content entries rather than one String; each entry carries its own
         * c1 and c2 values.
         */
        private List<Content> content;
        private String chattype;
        private String state;
        private String time_create;
        private String is_del;
        private String chattype_name;
        private String time_create_format;
        /**
         * The getter returns the stored reference, which is null until set.
         */
        private List<String> photo_urls;
        /**
         * isShowYear is a primitive boolean, unlike the other fields, so it never holds null and
         * reads false until setIsShowYear is called.
         */
        private boolean isShowYear;

        public boolean isShowYear() {
            return isShowYear;
        }

        public void setIsShowYear(boolean isShowYear) {
            this.isShowYear = isShowYear;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
        public String getUid() {
            return uid;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }
        public String getContact_id() {
            return contact_id;
        }

        public void setDid(String did) {
            this.did = did;
        }
        public String getDid() {
            return did;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
        public String getOrderid() {
            return orderid;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }
        public List<Content> getContent() {
            return content;
        }

        public void setChattype(String chattype) {
            this.chattype = chattype;
        }
        public String getChattype() {
            return chattype;
        }

        public void setState(String state) {
            this.state = state;
        }
        public String getState() {
            return state;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }
        public String getTime_create() {
            return time_create;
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

        public void setChattype_name(String chattype_name) {
            this.chattype_name = chattype_name;
        }
        public String getChattype_name() {
            return chattype_name;
        }

        public void setTime_create_format(String time_create_format) {
            this.time_create_format = time_create_format;
        }
        public String getTime_create_format() {
            return time_create_format;
        }

        public List<String> getPhoto_urls() {
            return photo_urls;
        }

        public void setPhoto_urls(List<String> photo_urls) {
            this.photo_urls = photo_urls;
        }

        public class Content {
            // field names match the JSON keys of the response
            private String c1;
            private String c2;

            public void setC1(String c1) {
                this.c1 = c1;
            }
            public String getC1() {
                return c1;
            }

            public String getC2() {
                return c2;
            }

            public void setC2(String c2) {
                this.c2 = c2;
            }
        }
    }
}
