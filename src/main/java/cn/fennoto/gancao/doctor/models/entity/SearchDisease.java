package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SearchDisease extends Base {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
