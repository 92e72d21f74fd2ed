/*
 * Models a response whose data payload is one settings record of nine text fields, all held as
 * String. DoctorFreeEntity wraps a single DataBean, and each field passes through a matching
 * getter and setter with no parsing or checks.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class DoctorFreeEntity extends Base {

    /**
     * Null until setData runs; getData never creates a default DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can exist without an enclosing DoctorFreeEntity.
     */
    public static class DataBean {
        private String did;
        /**
         * Flag-like and count-like values such as is_open and num are Strings too, so callers
         * compare or parse the text; an unset field is null, not false or 0.
         */
        private String is_open;
        private String inquiry_type;
        private String frequency_time;
        private String frequency_day;
        private String week_day;
        private String week_time;
        private String num;
        private String continued_time;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getInquiry_type() {
            return inquiry_type;
        }

        public void setInquiry_type(String inquiry_type) {
            this.inquiry_type = inquiry_type;
        }

        public String getFrequency_time() {
            return frequency_time;
        }

        public void setFrequency_time(String frequency_time) {
            this.frequency_time = frequency_time;
        }

        public String getFrequency_day() {
            return frequency_day;
        }

        public void setFrequency_day(String frequency_day) {
            this.frequency_day = frequency_day;
        }

        public String getWeek_day() {
            return week_day;
        }

        public void setWeek_day(String week_day) {
            this.week_day = week_day;
        }

        public String getWeek_time() {
            return week_time;
        }

        public void setWeek_time(String week_time) {
            this.week_time = week_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getContinued_time() {
            return continued_time;
        }

        public void setContinued_time(String continued_time) {
            this.continued_time = continued_time;
        }
    }
}
