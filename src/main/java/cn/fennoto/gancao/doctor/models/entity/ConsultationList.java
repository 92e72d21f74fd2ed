/*
 * Models a list of chat-based consultation entries. Each Data holds identifiers, chat fields,
 * patient and doctor display details, and several flags stored as strings. Unlike Consult.Data,
 * these entries do not implement Parcelable, so they cannot be placed in an Intent or Bundle as
 * Parcelables. Every value is a String except the two lists orderid_arr and tag, and each accessor
 * only stores or returns its field.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ConsultationList extends Base {

    /**
     * Null until setData assigns a list; the reference is kept as given, not copied.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is an inner, non-static class, so each instance is tied to an enclosing
     * ConsultationList. Code outside an instance method of ConsultationList must create one as
     * outer.new Data().
     */
    public class Data {
        private String uid;
        private String chat_key;


        private String user_phone;//	用户手机号

        private String chat_content;
        private String contact_id;
        private String chattype;
        private String id;
        private String did;
        private String user_accid;
        private String doctor_accid;
        /**
         * gmt_time and gmt_time_str have independent setters, and nothing here derives one from
         * the other, so each must be filled separately if it is to be read.
         */
        private String gmt_time;
        private String orderid;
        private String time_end;
        /**
         * timeleft is a String here, whereas Content stores a field of the same name as an int, so
         * moving a value between the two needs a conversion.
         */
        private String timeleft;
        private String timeunit;
        private String gmt_time_str;

        private String realname;
        /**
         * orderid_arr is kept separately from orderid, and this class does nothing to keep the two
         * in step.
         */
        private List<String> orderid_arr;
        private String contact_realname;
        private String contact_age;
        private String contact_gender;

        private String user_photo;
        private String user_easename;

        private String doctor_easename;
        private String doctor_nickname;


        private String doctor_photo;

        private String doctor_is_replay;


        private String chattype_str;


        /**
         * Holds the list passed to setTags without copying it; null until set.
         */
        private List<String> tag;
        private String spokesman;

        /**
         * These three flags are strings rather than booleans, so whatever encoding the source uses
         * reaches callers unchanged and must be compared as text.
         */
        private String is_recipel; //	是否有处方
        private String is_free; //	是否免费
        private String is_phone;// 	是否为电话

        private String from;//	来源

        public String getIs_recipel() {
            return is_recipel;
        }

        public void setIs_recipel(String is_recipel) {
            this.is_recipel = is_recipel;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_phone() {
            return is_phone;
        }

        public void setIs_phone(String is_phone) {
            this.is_phone = is_phone;
        }

        public List<String> getTag() {
            return tag;
        }

        /**
         * Named setTags, while the field and getter use tag. Tools that pair accessors by property
         * name therefore see a read-only tag and a separate write-only tags.
         */
        public void setTags(List<String> tag) {
            this.tag = tag;
        }

        public String getSpokesman() {
            return spokesman;
        }

        public void setSpokesman(String spokesman) {
            this.spokesman = spokesman;
        }

        public String getDoctor_accid() {
            return doctor_accid;
        }

        public void setDoctor_accid(String doctor_accid) {
            this.doctor_accid = doctor_accid;
        }

        public String getUser_accid() {
            return user_accid;
        }

        public void setUser_accid(String user_accid) {
            this.user_accid = user_accid;
        }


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

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setChat_content(String chat_content) {
            this.chat_content = chat_content;
        }

        public String getChat_content() {
            return chat_content;
        }

        public void setChattype(String chattype) {
            this.chattype = chattype;
        }

        public String getChattype() {
            return chattype;
        }

        public void setGmt_time(String gmt_time) {
            this.gmt_time = gmt_time;
        }

        public String getGmt_time() {
            return gmt_time;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setDoctor_nickname(String doctor_nickname) {
            this.doctor_nickname = doctor_nickname;
        }

        public String getDoctor_nickname() {
            return doctor_nickname;
        }

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public String getDoctor_photo() {
            return doctor_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }

        public String getContact_age() {
            return contact_age;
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


        public void setTimeleft(String timeleft) {
            this.timeleft = timeleft;
        }

        public String getTimeleft() {
            return timeleft;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public void setGmt_time_str(String gmt_time_str) {
            this.gmt_time_str = gmt_time_str;
        }

        public String getGmt_time_str() {
            return gmt_time_str;
        }

        public List<String> getOrderid_arr() {
            return orderid_arr;
        }

        public void setOrderid_arr(List<String> orderid_arr) {
            this.orderid_arr = orderid_arr;
        }


        public String getChat_key() {
            return chat_key;
        }

        public void setChat_key(String chat_key) {
            this.chat_key = chat_key;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getDoctor_is_replay() {
            return doctor_is_replay;
        }

        public void setDoctor_is_replay(String doctor_is_replay) {
            this.doctor_is_replay = doctor_is_replay;
        }

        public String getChattype_str() {
            return chattype_str;
        }

        public void setChattype_str(String chattype_str) {
            this.chattype_str = chattype_str;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }


    }

}
