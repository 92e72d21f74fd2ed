/*
 * Holds a tree of plain values: a Data object with a String shuList and two lists, of FangList and
 * YaoList entries, each entry a flat set of fields behind getters and setters. Nothing here
 * parses, checks or converts values, so each reference field stays null and each int stays zero
 * until its setter is called.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Adds one field, data, to whatever Base supplies; getData returns null until setData has run.
 */
public class SearchAll extends Base {
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data keeps a reference to an enclosing SearchAll, and
     * creating one with new needs an outer instance, as in searchAll.new Data(); FangList and
     * YaoList likewise need a Data.
     */
    public class Data {
        /**
         * A single String, unlike fangList and yaoList; no splitting or parsing of it happens in
         * this class.
         */
        private String shuList;
        private List<FangList> fangList;
        private List<YaoList> yaoList;

        public void setShuList(String shuList) {
            this.shuList = shuList;
        }

        public String getShuList() {
            return shuList;
        }

        public void setFangList(List<FangList> fangList) {
            this.fangList = fangList;
        }

        public List<FangList> getFangList() {
            return fangList;
        }

        public void setYaoList(List<YaoList> yaoList) {
            this.yaoList = yaoList;
        }

        public List<YaoList> getYaoList() {
            return yaoList;
        }

        /**
         * The underscore in book_name carries into getBook_name and setBook_name, so the bean
         * property name stays book_name.
         */
        public class FangList {
            private int id;
            private String name;
            private String book_name;
            /**
             * An int rather than a boolean, so whatever value the setter receives is kept without
             * any range check.
             */
            private int isCollection;
            private String path;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getBook_name() {
                return book_name;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPath() {
                return path;
            }
        }

        /**
         * Shares id, name, isCollection and path with FangList but has no common supertype, so
         * code walking both lists must handle them as separate types.
         */
        public class YaoList {
            private int id;
            private String name;
            private String alias_name;
            private String icon;
            private String xingwei;
            private int isCollection;
            private String dbpy;
            private String path;

            public String getDbpy() {
                return dbpy;
            }

            public void setDbpy(String dbpy) {
                this.dbpy = dbpy;
            }

            public String getAlias_name() {
                return alias_name;
            }

            public void setAlias_name(String alias_name) {
                this.alias_name = alias_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIcon() {
                return icon;
            }

            public void setXingwei(String xingwei) {
                this.xingwei = xingwei;
            }

            public String getXingwei() {
                return xingwei;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
