package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ServiceForm extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String im_user;

        public String getId() {
            return id;
        }

        public String getIm_user() {
            return im_user;
        }
    }
}
