/*
 * Holds a single schedule entry. ScheduleOne extends Base and wraps one nested Data rather than
 * the list that ScheduleDetail carries. Its Data mirrors ScheduleDetail.Data's fields and
 * accessors, minus user_photo, orderid and the numbered timestart1 to timeend3 pairs. Like
 * ScheduleDetail.Data, it stores and returns every value unchanged, with no parsing or validation.
 * The two Data classes are distinct types with no shared parent or conversion, so an edit to one
 * does not reach the other.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 病人预约医生出坐班号排班号
 */

public class ScheduleOne extends Base {


    /**
     * Null until setData is called; getData returns that same instance, not a copy.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Serializable, yet as a non-static inner class it holds a reference to its enclosing
     * ScheduleOne that serialization writes along with it.
     */
    public class Data implements Serializable {

        private String id;
        private String place_id;
        private String weekday;
        private String period;
        private String total;
        private String timeline;
        private String money;
        private String timestart;
        private String timeend;
        private String addr_name;
        private String addr;
        private String province;
        private String city;
        private String region;
        private String remain;
        private String used;
        private String plustime;
        private String type_title;
        private String time;
        private String contact_realname;
        private String contact_phone;
        private String plustime_title;
        private String plustime_detail;
        private String flag;
        private String content;
        private String contact_gender;
        private String contact_age;
        private String weekday_title;
        private String period_title;
        private String usertype;
        /**
         * The list addr_name_array and the single addr_name are separate fields; setting one
         * leaves the other as it was.
         */
        private List<String> addr_name_array;
        private String is_plus;
        private String hospital;
        /**
         * is_plus and is_del are kept as Strings, so testing them means comparing text rather than
         * reading a boolean.
         */
        private String is_del;

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public String getPlace_id() {
            return place_id;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPeriod() {
            return period;
        }

        /**
         * plustime, plustime_title and plustime_detail are three independent Strings; none is
         * computed from another.
         */
        public String getPlustime() {
            return plustime;
        }

        /**
         * Like every setter here, it takes any String, null or empty included, and overwrites the
         * earlier value.
         */
        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        /**
         * A price like "30.00" is kept as that exact text; no numeric form is stored.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setTimestart(String timestart) {
            this.timestart = timestart;
        }

        public String getTimestart() {
            return timestart;
        }

        public void setTimeend(String timeend) {
            this.timeend = timeend;
        }

        public String getTimeend() {
            return timeend;
        }

        public void setAddr_name(String addr_name) {
            this.addr_name = addr_name;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr() {
            return addr;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRegion() {
            return region;
        }

        public String getIs_plus() {
            return is_plus;
        }

        public void setIs_plus(String is_plus) {
            this.is_plus = is_plus;
        }

        /**
         * Keeps the caller's list itself, so later changes to it show through getAddr_name_array.
         */
        public void setAddr_name_array(List<String> addr_name_array) {
            this.addr_name_array = addr_name_array;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public List<String> getAddr_name_array() {
            return addr_name_array;
        }


        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public void setPlustime(String plustime) {
            this.plustime = plustime;
        }


        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getPlustime_title() {
            return plustime_title;
        }

        public void setPlustime_title(String plustime_title) {
            this.plustime_title = plustime_title;
        }

        public String getPlustime_detail() {
            return plustime_detail;
        }

        public void setPlustime_detail(String plustime_detail) {
            this.plustime_detail = plustime_detail;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns null until setPlus_photo runs. plus_photo is declared at the bottom of Data,
         * which Java permits.
         */
        public List<String> getPlus_photo() {
            return plus_photo;
        }

        public void setPlus_photo(List<String> plus_photo) {
            this.plus_photo = plus_photo;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }

        public String getContact_age() {
            return contact_age;
        }

        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }


        public String getWeekday_title() {
            return weekday_title;
        }

        public void setWeekday_title(String weekday_title) {
            this.weekday_title = weekday_title;
        }

        public String getPeriod_title() {
            return period_title;
        }

        public void setPeriod_title(String period_title) {
            this.period_title = period_title;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        /**
         * Declared after all the accessors, but still a normal instance field that starts null for
         * each new Data.
         */
        private List<String> plus_photo;

    }
}
