/*
 * Holds a list of Data records, each a set of text fields plus an int flag and an untyped photo
 * value, with plain accessors and no logic. Data is a non-static inner class, so each record is
 * tied to an enclosing Random instance. Nothing here sorts, filters or validates the list.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Random extends Base {

    /**
     * Null until setData is called; the list reference is stored and returned as is, so edits made
     * through getData change this object's list.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static, so creating one outside Random needs an enclosing instance, as in random.new
     * Data(), and each record keeps a hidden reference to that instance.
     */
    public class Data {

        private String orderid;
        /**
         * The only primitive field: it reads 0 until set, while the String fields read null.
         */
        private int flag;
        private String id;
        private String uid;
        private String did;
        private String content;
        private String contact_id;
        /**
         * Typed Object, so it holds whatever was set, whether a string, a list or a map; callers
         * must check its type before casting.
         */
        private Object photo;
        /**
         * timeline and time_end are kept as raw text, with no parsing and no check that one comes
         * before the other.
         */
        private String timeline;
        private String time_end;
        private String user_photo;
        private String user_nickname;
        private String user_easename;

        private String contact_realname;
        private String contact_gender;
        private String contact_age;
        private String contact_phone;
        /**
         * is_judge and the star fields are text, so a rating such as "4.5" must be parsed by the
         * reader, and null means the field was never set.
         */
        private String is_judge;
        private String avg_star;
        private String judge_value_star;
        /**
         * timeleft and timeunit are separate strings, so pairing the number with its unit is left
         * to callers; timestart is not checked against time_end.
         */
        private String timeleft;
        private String timeunit;
        private String timestart;

        public String getJudge_value_star() {
            return judge_value_star;
        }

        public void setJudge_value_star(String judge_value_star) {
            this.judge_value_star = judge_value_star;
        }

        public String getTimeleft() {
            return timeleft;
        }

        public void setTimeleft(String timeleft) {
            this.timeleft = timeleft;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public String getIs_judge() {
            return is_judge;
        }

        public void setIs_judge(String is_judge) {
            this.is_judge = is_judge;
        }

        public String getAvg_star() {
            return avg_star;
        }

        public void setAvg_star(String avg_star) {
            this.avg_star = avg_star;
        }

        /**
         * Setters overwrite the previous value without checks and accept null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public void setPhoto(Object photo) {
            this.photo = photo;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }

        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getDid() {
            return did;
        }

        public String getContent() {
            return content;
        }

        public String getContact_id() {
            return contact_id;
        }

        public Object getPhoto() {
            return photo;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public String getContact_age() {
            return contact_age;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getUser_easename() {
            return user_easename;
        }

        public void setUser_easename(String user_easename) {
            this.user_easename = user_easename;
        }

        public String getTimestart() {
            return timestart;
        }

        public void setTimestart(String timestart) {
            this.timestart = timestart;
        }
    }
}
