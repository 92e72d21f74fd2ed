/*
 * Holds one record under data with code, frequency, image, protocol and url, all as strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Tweet extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String code;
        /**
         * This is a string, so using it as a count or interval needs parsing and a fallback for
         * null.
         */
        private String frequency;
        private String image;
        private String protocol;
        private String url;

        public String getCode() {
            return code;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getImage() {
            return image;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getUrl() {
            return url;
        }
    }
}
