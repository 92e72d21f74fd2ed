package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Config extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String district_version;
        private boolean cream_2018;

        public String getDistrict_version() {
            return district_version;
        }

        public boolean isCream_2018() {
            return cream_2018;
        }
    }
}
