/*
 * Holds one reply record as a plain bean. ReplyDetail extends Base and carries a single nested
 * Data object, and Data keeps each value of the record in its own private field behind a getter
 * and setter pair. No method checks, converts or derives anything: each setter stores its argument
 * as given, null included, and each getter returns the stored value or reference unchanged. Almost
 * every value is a String, even ones whose names suggest amounts, times or flags, so callers that
 * need numbers must parse them themselves. timeleft is the only primitive, and the two inquiry
 * photo lists are the only collections.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * 回复详情
 */

public class ReplyDetail extends Base {

    /**
     * Stays null until setData is called; getData then returns that same Data instance, not a
     * copy.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Declared as a non-static inner class, so each Data instance is bound to an enclosing
     * ReplyDetail and can only be created through one, as in reply.new Data().
     */
    public class Data {

        private String id;
        /**
         * is_judge and the other flag-style values here are Strings, so callers must compare text
         * rather than read a boolean.
         */
        private String is_judge;
        private String did;
        private String uid;
        /**
         * Kept as text, so a value such as "12.50" comes back exactly as stored; no rounding or
         * numeric check happens here.
         */
        private String money;
        private String orderid;
        private String pay_orderid;
        private String status;
        private String timeline;
        private String time_start;
        private String time_end;
        private String doctor_is_replay;
        private String inquiry_type;
        private String status_pay;
        private String time_pay;
        private String easemob_msg_ids;
        private String doctor_easename;
        private String user_easename;
        private String content;
        private String photo;
        private String contact_id;
        private String contact_realname;
        private String contact_age;
        private String contact_gender;
        /**
         * The one primitive field. It reads 0 when never set, whereas every String and List field
         * reads null, so a caller cannot tell an unset timeleft from an explicit 0.
         */
        private int timeleft;
        /**
         * Stored separately from timeleft; nothing in this class links the two or converts between
         * them.
         */
        private String timeunit;
        private String invest_serial;
        private String invest_id;
        private String photo_tongue;
        private String invest_detail;
        private String reply_detail;
        /**
         * Times here are Strings in whatever format the source supplies. No method parses or
         * compares them, so any ordering by insert_time or reply_time must be done by the caller.
         */
        private String insert_time;
        private String reply_time;
        private String sort_id;
        private String result;
        private String describe;
        private String doctor_feedback;
        private String type_id;
        private String audit;
        /**
         * Both photo lists are stored and returned by reference, so changing a list obtained from
         * a getter changes what this Data holds. They stay null, not empty, until set.
         */
        private List<String> inquiry_photo;
        private List<String> inquiry_photo_tongue;

        /**
         * Accessor names repeat the field names with their underscores, as doctor_feedback gives
         * getDoctor_feedback and setDoctor_feedback. A field rename must therefore be mirrored in
         * both method names to keep the pair matching.
         */
        public String getDoctor_feedback() {
            return doctor_feedback;
        }

        public void setDoctor_feedback(String doctor_feedback) {
            this.doctor_feedback = doctor_feedback;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * Like every setter here, stores the argument without a null or format check and replaces
         * any earlier value.
         */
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

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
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

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setPay_orderid(String pay_orderid) {
            this.pay_orderid = pay_orderid;
        }

        public String getPay_orderid() {
            return pay_orderid;
        }

        /**
         * Status values are opaque strings; no method compares them against a fixed set, so any
         * text is accepted.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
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

        public void setInquiry_type(String inquiry_type) {
            this.inquiry_type = inquiry_type;
        }

        public String getInquiry_type() {
            return inquiry_type;
        }

        public void setStatus_pay(String status_pay) {
            this.status_pay = status_pay;
        }

        public String getStatus_pay() {
            return status_pay;
        }

        public void setTime_pay(String time_pay) {
            this.time_pay = time_pay;
        }

        public String getTime_pay() {
            return time_pay;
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

        public void setIs_judge(String is_judge) {
            this.is_judge = is_judge;
        }

        public String getIs_judge() {
            return is_judge;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        /**
         * The single photo String is kept apart from the inquiry_photo list; setting one leaves
         * the other untouched.
         */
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
         * Accepts any int, negatives included; no range is enforced.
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

        public void setInvest_serial(String invest_serial) {
            this.invest_serial = invest_serial;
        }

        public String getInvest_serial() {
            return invest_serial;
        }

        public void setInvest_id(String invest_id) {
            this.invest_id = invest_id;
        }

        public String getInvest_id() {
            return invest_id;
        }

        public void setPhoto_tongue(String photo_tongue) {
            this.photo_tongue = photo_tongue;
        }

        public String getPhoto_tongue() {
            return photo_tongue;
        }

        public void setInvest_detail(String invest_detail) {
            this.invest_detail = invest_detail;
        }

        public String getInvest_detail() {
            return invest_detail;
        }

        public void setReply_detail(String reply_detail) {
            this.reply_detail = reply_detail;
        }

        public String getReply_detail() {
            return reply_detail;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public String getReply_time() {
            return reply_time;
        }

        /**
         * Returns the stored list itself, or null if setInquiry_photo was never called, so callers
         * should check for null before iterating.
         */
        public List<String> getInquiry_photo() {
            return inquiry_photo;
        }

        public void setInquiry_photo(List<String> inquiry_photo) {
            this.inquiry_photo = inquiry_photo;
        }

        public List<String> getInquiry_photo_tongue() {
            return inquiry_photo_tongue;
        }

        public void setInquiry_photo_tongue(List<String> inquiry_photo_tongue) {
            this.inquiry_photo_tongue = inquiry_photo_tongue;
        }
    }
}
