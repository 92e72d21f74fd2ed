/*
 * Models a response whose data payload is a list of records. Each record is a flat set of text
 * fields plus three int fields. Follow holds the list, and DataEntity holds one record. Values
 * pass through plain getters and setters with no validation or conversion, so each field keeps
 * exactly what was last set.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and DataEntity both implement Serializable, so Java serialization of a
 * non-null data list holding DataEntity objects is supported.
 */
public class Follow extends Base implements Serializable {

    /**
     * Stored and returned by reference, and null until setData is called. Fields declared in Base
     * are written by serialization only if Base itself implements Serializable; otherwise Base
     * needs an accessible no-argument constructor, and its state is reinitialized on reading
     * rather than restored.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Neither this class nor Follow declares a serialVersionUID, so the runtime derives one from
     * the class structure. Adding, removing or retyping a field changes that value, and streams
     * written before the change then fail to deserialize with InvalidClassException.
     */
    public static class DataEntity implements Serializable {

        private String id;
        private String did;
        private String uid;
        private String orderid;
        private String timeline;
        private String contact_realname;
        private String timestart;
        private String timeend;
        private String doctor_easename;
        private String user_easename;
        private String content;
        private String chattype;
        private String is_judge;
        private String timeleft;
        private String timeunit;
        private String doctor_photo;
        private String doctor_nickname;
        private String user_photo;
        private String user_nickname;
        /**
         * judge_value_star, judge_timeline and flag are ints, so unset values read as 0 and cannot
         * be told apart from an explicit 0; every other field is a String and reads null when
         * unset.
         */
        private int judge_value_star;
        private String judge_tags_star;
        /**
         * Held as int while timeline, timestart and timeend are Strings, so comparing it with them
         * needs one side converted first.
         */
        private int judge_timeline;
        /**
         * flag_title and flag are independent fields; setting one never updates the other.
         */
        private String flag_title;
        private int flag;
        /**
         * Age and gender are kept as text; no range, format or allowed values are enforced here.
         */
        private String contact_age;
        private String contact_gender;
        private String user_phone;

        public void setId(String id) {
            this.id = id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        /**
         * Accessors are not grouped the same way throughout. contact_realname, contact_age,
         * contact_gender and user_phone keep their getter and setter side by side, while the other
         * fields have all setters first and all getters afterwards.
         */
        public String getContact_realname() {
            return contact_realname;
        }

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public void setTimestart(String timestart) {
            this.timestart = timestart;
        }

        public void setTimeend(String timeend) {
            this.timeend = timeend;
        }

        public void setDoctor_easename(String doctor_easename) {
            this.doctor_easename = doctor_easename;
        }

        public void setUser_easename(String user_easename) {
            this.user_easename = user_easename;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setChattype(String chattype) {
            this.chattype = chattype;
        }

        public void setIs_judge(String is_judge) {
            this.is_judge = is_judge;
        }

        public void setTimeleft(String timeleft) {
            this.timeleft = timeleft;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public void setDoctor_nickname(String doctor_nickname) {
            this.doctor_nickname = doctor_nickname;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setJudge_value_star(int judge_value_star) {
            this.judge_value_star = judge_value_star;
        }

        public void setJudge_tags_star(String judge_tags_star) {
            this.judge_tags_star = judge_tags_star;
        }

        public void setJudge_timeline(int judge_timeline) {
            this.judge_timeline = judge_timeline;
        }

        public void setFlag_title(String flag_title) {
            this.flag_title = flag_title;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public String getDid() {
            return did;
        }

        public String getUid() {
            return uid;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getTimestart() {
            return timestart;
        }

        public String getTimeend() {
            return timeend;
        }

        public String getDoctor_easename() {
            return doctor_easename;
        }

        public String getUser_easename() {
            return user_easename;
        }

        public String getContent() {
            return content;
        }

        public String getChattype() {
            return chattype;
        }

        public String getIs_judge() {
            return is_judge;
        }

        public String getTimeleft() {
            return timeleft;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public String getDoctor_photo() {
            return doctor_photo;
        }

        public String getDoctor_nickname() {
            return doctor_nickname;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getJudge_value_star() {
            return judge_value_star;
        }

        public String getJudge_tags_star() {
            return judge_tags_star;
        }

        public int getJudge_timeline() {
            return judge_timeline;
        }

        public String getFlag_title() {
            return flag_title;
        }

        public int getFlag() {
            return flag;
        }

        public String getContact_age() {
            return contact_age;
        }

        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
