/*
 * Holds a response whose data payload carries one integer counter and a list of records. Each
 * record is a flat set of text fields plus one integer count. Docks wraps a single Data object,
 * Data wraps the counter and the list, and ListEntity holds one record. Values move in and out
 * only through plain setters and getters, with no checks or conversion. Every field therefore
 * keeps exactly what was last set, and anything never set stays null for references and 0 for
 * ints.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Docks extends Base {

    /**
     * Null until setData is called, and getData returns it as is, so callers must check for null
     * before reaching the counter or the list.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Plain int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int leftnum;
        /**
         * Stored and returned by reference with no copy, so changes made through the list from
         * getList are seen by every holder of this Data; it is null until setList runs.
         */
        private List<ListEntity> list;

        public void setLeftnum(int leftnum) {
            this.leftnum = leftnum;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getLeftnum() {
            return leftnum;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Static nested, so a record can be built without a Docks or Data instance around it.
         */
        public static class ListEntity {
            private String id;
            private String did;
            private String doctor_nickname;
            private String phone;
            private String doctor_photo;
            private String gid;
            private String audit;
            private String referee_id;
            private String typename;
            private String timeline;
            private String timeupload;
            private String timeaudit;
            /**
             * Amount is kept as text; nothing here parses or validates it, so callers convert it
             * and handle malformed values themselves.
             */
            private String money;
            private String orderid;
            private String audit_title;
            /**
             * The only int in the record: it reads 0 when never set, while every String field here
             * reads null.
             */
            private int recipel_count;
            /**
             * timeleft and timeunit are independent strings; nothing here checks that they are set
             * together or agree.
             */
            private String timeleft;
            private String timeunit;

            public void setId(String id) {
                this.id = id;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public void setDoctor_nickname(String doctor_nickname) {
                this.doctor_nickname = doctor_nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setDoctor_photo(String doctor_photo) {
                this.doctor_photo = doctor_photo;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setAudit(String audit) {
                this.audit = audit;
            }

            public void setReferee_id(String referee_id) {
                this.referee_id = referee_id;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            public void setTimeupload(String timeupload) {
                this.timeupload = timeupload;
            }

            public void setTimeaudit(String timeaudit) {
                this.timeaudit = timeaudit;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public void setAudit_title(String audit_title) {
                this.audit_title = audit_title;
            }

            public void setRecipel_count(int recipel_count) {
                this.recipel_count = recipel_count;
            }

            public void setTimeleft(String timeleft) {
                this.timeleft = timeleft;
            }

            public void setTimeunit(String timeunit) {
                this.timeunit = timeunit;
            }

            public String getId() {
                return id;
            }

            public String getDid() {
                return did;
            }

            public String getDoctor_nickname() {
                return doctor_nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getDoctor_photo() {
                return doctor_photo;
            }

            public String getGid() {
                return gid;
            }

            public String getAudit() {
                return audit;
            }

            public String getReferee_id() {
                return referee_id;
            }

            public String getTypename() {
                return typename;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getTimeupload() {
                return timeupload;
            }

            public String getTimeaudit() {
                return timeaudit;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getAudit_title() {
                return audit_title;
            }

            public int getRecipel_count() {
                return recipel_count;
            }

            public String getTimeleft() {
                return timeleft;
            }

            public String getTimeunit() {
                return timeunit;
            }
        }
    }
}
