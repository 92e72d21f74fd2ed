/*
 * Holds one record under data with APPID, MCHID, notify_url and KEY, each exposed through a getter
 * named after its field.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class WXPay extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Keep this upper-case spelling, because Gson matches keys case-sensitively.
         */
        private String APPID;
        private String MCHID;
        private String notify_url;
        private String KEY;

        public String getAPPID() {
            return APPID;
        }

        public String getMCHID() {
            return MCHID;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getKEY() {
            return KEY;
        }
    }
}
