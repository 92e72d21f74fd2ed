/*
 * Maps a two-level list: each entry of data has a name and a sub array of id and name pairs, which
 * gives a group-then-item structure.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class CreamClass extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        /**
         * Null when the entry has no sub key; an empty JSON array gives an empty list instead.
         */
        private List<Sub> sub;

        public String getName() {
            return name;
        }

        public List<Sub> getSub() {
            return sub;
        }

        public static class Sub {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
