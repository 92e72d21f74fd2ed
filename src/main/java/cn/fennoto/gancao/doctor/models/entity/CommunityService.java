/*
 * Holds a list of Data records read and written only through getters and setters. Each record is a
 * flat set of String fields plus a photo list and an int count of remaining time. The outer list
 * and each record's inquiry_photo list are stored by reference and stay null until set, and no
 * method here copies, sorts or checks them.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class CommunityService extends Base {

    /**
     * Holds a List of records, unlike CommunityRndomOne, whose data is a single object. getData
     * returns null until setData runs, not an empty list.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each record needs an enclosing CommunityService and is created
     * from outside as service.new Data().
     */
    public class Data {
        private String did;
        private String uid;
        private String did_bbs;
        private String orderid;
        /**
         * Field names match those in CommunityRndomOne.Data.Content where they overlap. This
         * record has gender but no separate u_gender field.
         */
        private String gender;
        private String u_nickname;
        private String u_age;
        private String timeline;
        private String create_time;
        private String time_start;
        private String doctor_is_replay;
        private String time_end;
        private String model_type;
        private String order_type;
        private String user_easename;
        /**
         * The only list in the record and null until set. The setter keeps the caller's reference,
         * so later edits to that list show through getInquiry_photo.
         */
        private List<String> inquiry_photo;
        private String orderid_easemob;
        /**
         * Kept as a String, so compare it with equals, since == on Strings tests identity.
         */
        private String status_pay;
        /**
         * Being a primitive int, it reads 0 when never set, so a missing value cannot be told from
         * a real zero. Negative numbers are stored as given.
         */
        private int timeleft; //剩余时间数
        /**
         * Free text with no link to timeleft enforced here; any conversion between the two is left
         * to callers.
         */
        private String timeunit;

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        public void setDid_bbs(String did_bbs) {
            this.did_bbs = did_bbs;
        }

        public String getDid_bbs() {
            return did_bbs;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }

        public void setU_nickname(String u_nickname) {
            this.u_nickname = u_nickname;
        }

        public String getU_nickname() {
            return u_nickname;
        }

        public void setU_age(String u_age) {
            this.u_age = u_age;
        }

        public String getU_age() {
            return u_age;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setDoctor_is_replay(String doctor_is_replay) {
            this.doctor_is_replay = doctor_is_replay;
        }

        public String getDoctor_is_replay() {
            return doctor_is_replay;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setModel_type(String model_type) {
            this.model_type = model_type;
        }

        public String getModel_type() {
            return model_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setTimeleft(int timeleft) {
            this.timeleft = timeleft;
        }

        public int getTimeleft() {
            return timeleft;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public String getUser_easename() {
            return user_easename;
        }

        public void setUser_easename(String user_easename) {
            this.user_easename = user_easename;
        }

        public List<String> getInquiry_photo() {
            return inquiry_photo;
        }

        public void setInquiry_photo(List<String> inquiry_photo) {
            this.inquiry_photo = inquiry_photo;
        }

        public String getOrderid_easemob() {
            return orderid_easemob;
        }

        public void setOrderid_easemob(String orderid_easemob) {
            this.orderid_easemob = orderid_easemob;
        }

        public String getStatus_pay() {
            return status_pay;
        }

        public void setStatus_pay(String status_pay) {
            this.status_pay = status_pay;
        }
    }
}
