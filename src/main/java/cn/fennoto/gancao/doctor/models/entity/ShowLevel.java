package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ShowLevel extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String level;
        private String rate;
        private String url;

        public String getLevel() {
            return level;
        }

        public String getRate() {
            return rate;
        }

        public String getUrl() {
            return url;
        }
    }
}
