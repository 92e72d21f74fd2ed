/*
 * Wraps one DataBean record on top of what Base carries. All ten DataBean fields are Strings with
 * plain getters and setters. Nothing is validated or converted, so times, counts and ids stay as
 * text, and each is null until set.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class ChatEnd extends Base {

    /**
     * Null until setData is called, so a chain such as getData().getOrderid() needs a null check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without a ChatEnd instance.
     */
    public static class DataBean {

        private String addtime;
        private String msg_line;
        private String doctor_accid;
        private String user_accid;
        private String orderid;
        /**
         * time_end, timeleft and timeunit are separate strings, and no shared format is enforced
         * here. Any countdown arithmetic requires the caller to parse them first.
         */
        private String time_end;
        private String timeleft;
        private String timeunit;
        private String doctor_easename;
        /**
         * msg_quantity, like msg_line, is kept as text and must be parsed before any numeric
         * comparison.
         */
        private String msg_quantity;

        public String getMsg_quantity() {
            return msg_quantity;
        }

        public void setMsg_quantity(String msg_quantity) {
            this.msg_quantity = msg_quantity;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getMsg_line() {
            return msg_line;
        }

        public void setMsg_line(String msg_line) {
            this.msg_line = msg_line;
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

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getDoctor_easename() {
            return doctor_easename;
        }

        public void setDoctor_easename(String doctor_easename) {
            this.doctor_easename = doctor_easename;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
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
    }
}
