package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class DistrictTable extends Base {
    private List<District> data;

    public List<District> getData() {
        return data;
    }
}
