/*
 * Holds one record under data with description, force, patch_url, url and version, all as strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Version extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String description;
        /**
         * This is a string, not a boolean, so it is tested by string comparison.
         */
        private String force;
        private String patch_url;
        private String url;
        /**
         * Compared as strings, versions order by character, so "10" sorts before "9"; parsed parts
         * order by number.
         */
        private String version;

        public String getDescription() {
            return description;
        }

        public String getForce() {
            return force;
        }

        public String getPatch_url() {
            return patch_url;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
