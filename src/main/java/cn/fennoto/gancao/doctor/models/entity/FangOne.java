/*
 * Maps a reply whose data object is a single record of book_name, id, name and path strings, not a
 * list.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class FangOne extends Base {
    /**
     * Null when the reply has no data key, so check getData() before reading its fields.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String book_name;
        private String id;
        private String name;
        private String path;

        public String getBook_name() {
            return book_name;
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
