package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SendInquiry extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String invest_serial;

        public String getInvest_serial() {
            return invest_serial;
        }
    }
}
