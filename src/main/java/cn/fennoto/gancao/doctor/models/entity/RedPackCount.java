package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class RedPackCount extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
