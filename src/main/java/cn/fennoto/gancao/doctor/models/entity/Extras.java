/*
 * Holds eight string values, among them ids, a type, a title and a url, read through getters only.
 * It does not extend Base, so it has no status or msg fields.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Extras {
    /**
     * Every field is a String, so an id sent as a JSON number is still kept as text.
     */
    private String jpush_code;
    private String msg_id;
    private String orderid;
    private String pid;
    private String tid;
    private String title;
    private String type;
    private String url;

    public String getJpush_code() {
        return jpush_code;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPid() {
        return pid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
