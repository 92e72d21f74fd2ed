/*
 * Holds a single record under data rather than a list, with id, name, alias_name, dbpy and path as
 * strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class YaoOne extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Shares five field names with SearchYao.Data but is a separate type with no common parent.
     */
    public static class Data {
        private String alias_name;
        private String dbpy;
        private String id;
        private String name;
        private String path;

        public String getAlias_name() {
            return alias_name;
        }

        public String getDbpy() {
            return dbpy;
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
    }
}
