/*
 * Holds a list of rows, each keeping its id, names, icon, path and other text fields as strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SearchYao extends Base {
    /**
     * Null when the data key is missing, and an empty list when the server sends an empty array.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Has the fields of YaoOne.Data plus icon and xingwei, but the two types are unrelated, so
     * neither can stand in for the other.
     */
    public static class Data {
        private String alias_name;
        private String dbpy;
        private String icon;
        private String id;
        private String name;
        private String path;
        private String xingwei;

        public String getAlias_name() {
            return alias_name;
        }

        public String getDbpy() {
            return dbpy;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getXingwei() {
            return xingwei;
        }
    }
}
