/*
 * Holds a list of schedule entries. ScheduleDetail extends Base and carries a List of nested Data
 * objects, each keeping its values in private fields behind plain getter and setter pairs. Every
 * accessor stores or returns its value unchanged, so there is no parsing, validation or derived
 * state. Values named total, remain, used and money are all Strings that the caller must convert.
 * ScheduleOne repeats most of this Data shape for a single entry rather than a list.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 病人预约医生出坐班号排班号
 */

public class ScheduleDetail extends Base {

    /**
     * Null, not an empty list, until setData is called; the getter returns the same list the
     * setter received.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Implements Serializable, but as a non-static inner class it also carries a hidden reference
     * to its enclosing ScheduleDetail, which Java serialization includes when writing a Data.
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
        private String user_photo;
        /**
         * Besides timestart and timeend, Data holds three numbered start and end pairs, timestart1
         * through timeend3. They are independent fields, and nothing keeps them consistent with
         * each other or with timestart.
         */
        private String timestart1;

        public String getTimestart1() {
            return timestart1;
        }

        public void setTimestart1(String timestart1) {
            this.timestart1 = timestart1;
        }

        public String getTimeend1() {
            return timeend1;
        }

        public void setTimeend1(String timeend1) {
            this.timeend1 = timeend1;
        }

        public String getTimestart2() {
            return timestart2;
        }

        public void setTimestart2(String timestart2) {
            this.timestart2 = timestart2;
        }

        public String getTimeend2() {
            return timeend2;
        }

        public void setTimeend2(String timeend2) {
            this.timeend2 = timeend2;
        }

        public String getTimestart3() {
            return timestart3;
        }

        public void setTimestart3(String timestart3) {
            this.timestart3 = timestart3;
        }

        public String getTimeend3() {
            return timeend3;
        }

        public void setTimeend3(String timeend3) {
            this.timeend3 = timeend3;
        }

        /**
         * timeend1 through timeend3 are declared here, below the accessors that already use them.
         * This compiles because field declaration order does not matter to methods.
         */
        private String timeend1;
        private String timestart2;
        private String timeend2;
        private String timestart3;
        private String timeend3;
        private String orderid;
        /**
         * Kept alongside the single addr_name String; the two are set separately and nothing keeps
         * them in agreement.
         */
        private List<String> addr_name_array;
        private String is_plus;
        private String hospital;
        /**
         * is_plus and is_del are Strings, not booleans, so a caller must compare the text itself
         * to test them.
         */
        private String is_del;

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        /**
         * As with every setter in Data, no null or format check is made and the previous value is
         * simply replaced.
         */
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
         * Its setter sits further down the class; the pair still reads and writes the same
         * plustime field.
         */
        public String getPlustime() {
            return plustime;
        }

        /**
         * total, remain and used are set independently; no method computes one from the others.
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
         * Stored as text, so a value like "30.00" comes back exactly as given, trailing zeros
         * included.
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
         * Stores the list by reference without copying, so later edits by the caller are visible
         * through getAddr_name_array.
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
         * Reads plus_photo, declared at the end of Data, and returns null until setPlus_photo has
         * been called.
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

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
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
         * user_photo exists here but not in ScheduleOne.Data, so code that moves an entry between
         * the two types loses it.
         */
        public String getUser_photo() {
            return user_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        /**
         * Declared last, after its accessors. Like the other list fields, it is held by reference
         * and starts null.
         */
        private List<String> plus_photo;

    }
}
