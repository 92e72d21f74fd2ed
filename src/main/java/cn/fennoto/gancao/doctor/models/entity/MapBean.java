package cn.fennoto.gancao.doctor.models.entity;

/**
 * One key/value pair of a payment request's signed parameters.
 */
public class MapBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public MapBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
