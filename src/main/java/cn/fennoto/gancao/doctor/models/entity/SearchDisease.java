package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SearchDisease extends Base {
    private String data;

    public String getData() {
        return data;
    }
}
