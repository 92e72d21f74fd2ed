package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SearchFang extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** One result: the same fields as FangOne's. */
    public static class Data extends FangOne.Data {
    }
}
