/*
 * Describes one schedule slot as a mutable bean of strings and, unlike most entities here, does
 * not extend Base. Seven fields have getter and setter pairs. The other six, is_del, money,
 * place_id, timeend, timestart and type_title, can be set but not read back through this class.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Schedule2 {
    private String hospital;
    private String id;
    private String is_plus;
    private String period;
    /**
     * total and used are both strings, so counting free places means parsing each; for example,
     * "10" and "3" give 7.
     */
    private String total;
    private String used;
    private String weekday;
    private String is_del;
    private String money;
    private String place_id;
    private String timeend;
    private String timestart;
    private String type_title;

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_plus() {
        return is_plus;
    }

    public void setIs_plus(String is_plus) {
        this.is_plus = is_plus;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    /**
     * From here on, fields have setters but no getters, so this class never reads these values
     * back.
     */
    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public void setTimeend(String timeend) {
        this.timeend = timeend;
    }

    public void setTimestart(String timestart) {
        this.timestart = timestart;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }
}
