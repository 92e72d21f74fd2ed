/*
 * Holds a list of Help.Data entries, each with names, a book name, a file path and version, image
 * fields, an int id and a collection marker. Gson fills them from the response; a missing key
 * leaves a string null and id at 0. Within Data, only isCollection has a setter, so it is the one
 * entry value callers can change after parsing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Help extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Serializable so an entry can be written with Java serialization; every field is a String or
     * an int, so no field stands in the way.
     */
    public static class Data implements java.io.Serializable {
        private String alias_name;
        private String book_name;
        private String dbpy;
        private String file_version;
        private String icon;
        private int id;
        private String isCollection;
        private String name;
        private String path;
        private String pic;
        private String xingwei;

        public String getAlias_name() {
            return alias_name;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getDbpy() {
            return dbpy;
        }

        public String getFile_version() {
            return file_version;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getIsCollection() {
            return isCollection;
        }

        /**
         * Lets a caller change the collection marker locally after parsing; the value stays a
         * string in whatever form the server sent.
         */
        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getPic() {
            return pic;
        }

        public String getXingwei() {
            return xingwei;
        }
    }
}
