package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Wxcash extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String wx_cash;

        public String getWx_cash() {
            return wx_cash;
        }
    }
}
