/*
 * Holds one Data object of four strings that Gson reads from the reply.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class AliPay extends Base {
    /**
     * A single object, not a list as in Address; it is null when the reply has no data key.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static so Gson can create it without an AliPay instance. Each field keeps the JSON key
     * spelling, so its getter names do too.
     */
    public static class Data {
        private String notify_url;
        private String partner;
        private String partnerprivkey;
        private String seller_id;

        public String getNotify_url() {
            return notify_url;
        }

        public String getPartner() {
            return partner;
        }

        public String getPartnerprivkey() {
            return partnerprivkey;
        }

        public String getSeller_id() {
            return seller_id;
        }
    }
}
