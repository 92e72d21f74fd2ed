/*
 * Holds one response: a list of Data records that sit beside whatever the Base superclass carries.
 * Each Data is a plain holder of fifteen fields, twelve String and three int, with a getter and
 * setter per field. No method checks, parses or converts a value, so dates, times, weekdays and
 * money stay exactly as they were set. Nothing here links one record to another. Each Data is a
 * non-static inner class, so every record belongs to an enclosing Add instance.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Add extends Base {

    /**
     * Stays null until setData is called, so callers must check for null before iterating. The
     * list is stored and returned as the same reference, so changes made through getData show up
     * here.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Because Data is not static, creating one in code needs an outer instance, as in add.new
     * Data(); it cannot be built on its own.
     */
    public class Data {

        /**
         * The only numeric key in the record; it is 0 until set, since Java gives int fields that
         * default.
         */
        private int id;
        private String did;
        private String place_id;
        private String addr_ids;
        /**
         * Kept as raw text: getTimestart and getTimeend return exactly what was set, and nothing
         * checks that the start comes before the end.
         */
        private String timestart;
        private String timeend;
        private String weekday;
        private String plustime;
        /**
         * total, remain and used are ints that start at 0. No code ties them together, so remain
         * is not worked out from total minus used.
         */
        private int total;
        private int remain;
        private int used;
        private String timeline;
        /**
         * Money is kept as a String, so any arithmetic on it needs parsing first, and a malformed
         * value would only fail there.
         */
        private String money;
        private String addr;
        private String addr_name;

        public void setId(int id) {
            this.id = id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public void setPlustime(String plustime) {
            this.plustime = plustime;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getId() {
            return id;
        }

        public String getDid() {
            return did;
        }

        public String getPlace_id() {
            return place_id;
        }

        public String getPlustime() {
            return plustime;
        }

        public int getTotal() {
            return total;
        }

        public int getRemain() {
            return remain;
        }

        public int getUsed() {
            return used;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getMoney() {
            return money;
        }

        /**
         * The timestart, timeend, weekday and address accessors come after the money accessors,
         * but they behave the same way: plain reads and writes with no checks.
         */
        public String getTimestart() {
            return timestart;
        }

        public void setTimestart(String timestart) {
            this.timestart = timestart;
        }

        public String getTimeend() {
            return timeend;
        }

        public void setTimeend(String timeend) {
            this.timeend = timeend;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr_ids() {
            return addr_ids;
        }

        public void setAddr_ids(String addr_ids) {
            this.addr_ids = addr_ids;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public void setAddr_name(String addr_name) {
            this.addr_name = addr_name;
        }
    }
}
