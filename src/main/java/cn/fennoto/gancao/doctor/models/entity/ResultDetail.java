/*
 * Holds one result record. ResultDetail extends Base and wraps a single nested Data, whose private
 * fields are each exposed through a getter and setter that store and return values unchanged. All
 * fields are Strings apart from photo_arr, a List<String>, so nothing here parses, validates or
 * derives a value, and unset fields read null. It shares field names such as uid, did, orderid,
 * time_start and contact_age with ReplyDetail.Data, but the two are separate types with no
 * conversion between them.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ResultDetail extends Base {

    /**
     * Null until setData is called, so a fresh ResultDetail has no Data.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class: each instance keeps a reference to its enclosing ResultDetail and
     * must be created through one.
     */
    public class Data {

        private String id;
        private String uid;
        private String did;
        private String openid;
        private String unionid;
        private String doctor_easename;
        private String user_easename;
        private String chattype;
        private String orderid;
        private String time_start;
        private String time_end;
        private String contact_id;
        private String contact_age;
        private String contact_gender;
        /**
         * Named contact_name here, whereas ReplyDetail.Data uses contact_realname, so code mapping
         * between the two cannot rely on matching names.
         */
        private String contact_name;
        private String photo;
        private String is_send;
        private String timeline;
        /**
         * photo holds one String while photo_arr holds a list. The setters keep them independent,
         * so setting one never updates the other.
         */
        private List<String> photo_arr;
        private String user_photo;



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

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getOpenid() {
            return openid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setDoctor_easename(String doctor_easename) {
            this.doctor_easename = doctor_easename;
        }

        public String getDoctor_easename() {
            return doctor_easename;
        }

        public void setUser_easename(String user_easename) {
            this.user_easename = user_easename;
        }

        public String getUser_easename() {
            return user_easename;
        }

        public void setChattype(String chattype) {
            this.chattype = chattype;
        }

        public String getChattype() {
            return chattype;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }

        public String getContact_age() {
            return contact_age;
        }

        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        public String getIs_send() {
            return is_send;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getPhoto_arr.
         */
        public void setPhoto_arr(List<String> photo_arr) {
            this.photo_arr = photo_arr;
        }

        public List<String> getPhoto_arr() {
            return photo_arr;
        }

        /**
         * Returns null until setUser_photo is called.
         */
        public String getUser_photo() {
            return user_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }
    }
}
