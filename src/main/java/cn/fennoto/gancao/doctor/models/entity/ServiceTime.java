package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ServiceTime extends Base {
    private String has_work_time;
    private String note;

    public String getHas_work_time() {
        return has_work_time;
    }

    public String getNote() {
        return note;
    }
}
