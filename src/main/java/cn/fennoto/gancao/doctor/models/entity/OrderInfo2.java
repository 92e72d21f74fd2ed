/*
 * Holds one order record from a response: OrderInfo2 extends Base and carries a single Data
 * object. Data keeps every value as a plain field with a matching getter and setter and no logic
 * between them. Most values are Strings, two are lists of Strings and timeleft is an int. Nothing
 * is checked or converted, so each getter returns exactly what the last setter stored, or the
 * field's default if that setter was never called.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class OrderInfo2 extends Base {

    /**
     * The single nested record stays null until setData is called, so callers must check it before
     * reading any Data field.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so creating one with new requires an enclosing OrderInfo2
     * instance, as in outer.new Data().
     */
    public class Data {
        /**
         * The contact fields are all text, contact_age included, so an age arrives as a String
         * such as "35" and any arithmetic on it needs a parse by the caller.
         */
        private String contact_gender;
        private String contact_age;
        private String contact_realname;
        private String contact_id;

        private String id;
        private String sort_id;
        private String audit;
        private String lock;
        private String flag;
        private String did;
        private String user_easename;
        private String doctor_easename;
        private String easemob_msg_ids;
        private String photo;
        /**
         * create_time, time_end and timestart are kept as Strings with no parsing, so their format
         * is whatever was set.
         */
        private String create_time;
        private String time_end;
        private String timestart;
        private String uid;
        private String rid;
        private String content;
        private String timeline;
        private String close_count;

        /**
         * Both photo lists hold the caller's own list reference, because the setters assign it
         * directly, so later changes to that list show through the getters.
         */
        private List<String> inquiry_photo;
        private List<String> randomly_photo;
        private String orderid;
        private String chattype;

        private String is_judge;

        private String idt_types;

        private String remind_user;
        /**
         * timeleft is an int, unlike the other scalar fields, so it reads 0 rather than null when
         * never set; timeunit is a separate String kept beside it.
         */
        private int timeleft;
        private String timeunit;


        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }
        public String getSort_id() {
            return sort_id;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }
        public String getAudit() {
            return audit;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }
        public String getLock() {
            return lock;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
        public String getFlag() {
            return flag;
        }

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

        public void setRid(String rid) {
            this.rid = rid;
        }
        public String getRid() {
            return rid;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public String getContent() {
            return content;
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

        public void setTimestart(String timestart) {
            this.timestart = timestart;
        }
        public String getTimestart() {
            return timestart;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }
        public String getTime_end() {
            return time_end;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getPhoto() {
            return photo;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }
        public String getContact_id() {
            return contact_id;
        }

        public void setEasemob_msg_ids(String easemob_msg_ids) {
            this.easemob_msg_ids = easemob_msg_ids;
        }
        public String getEasemob_msg_ids() {
            return easemob_msg_ids;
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

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
        public String getOrderid() {
            return orderid;
        }

        public void setChattype(String chattype) {
            this.chattype = chattype;
        }
        public String getChattype() {
            return chattype;
        }


        public void setIs_judge(String is_judge) {
            this.is_judge = is_judge;
        }
        public String getIs_judge() {
            return is_judge;
        }
        public void setClose_count(String close_count) {
            this.close_count = close_count;
        }

        public String getClose_count() {
            return close_count;
        }

        public void setIdt_types(String idt_types) {
            this.idt_types = idt_types;
        }

        public String getIdt_types() {
            return idt_types;
        }

        public void setRemind_user(String remind_user) {
            this.remind_user = remind_user;
        }
        public String getRemind_user() {
            return remind_user;
        }

        /**
         * Stores the list as given; passing null clears it, and getRandomly_photo then returns
         * null.
         */
        public void setRandomly_photo(List<String> randomly_photo)
        {
            this.randomly_photo = randomly_photo;
        }

        public List<String> getRandomly_photo()
        {
            return randomly_photo;
        }

        /**
         * Takes a primitive, so no null can be stored; the value is kept unchanged, negative
         * numbers included.
         */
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

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public String getContact_realname() {
            return contact_realname;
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

        /**
         * Returns null until setInquiry_photo has been called with a list.
         */
        public List<String> getInquiry_photo() {
            return inquiry_photo;
        }

        /**
         * Assigns the reference directly, with no copy and no null check.
         */
        public void setInquiry_photo(List<String> inquiry_photo) {
            this.inquiry_photo = inquiry_photo;
        }
    }
}
