package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Upload extends Base {
    private String data;
    private String url;

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
