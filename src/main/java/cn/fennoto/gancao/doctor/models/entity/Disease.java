/*
 * Maps a reply whose data object wraps a list, each element holding title, id and typeid strings;
 * one element is reached with getData().getList().get(n).
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Disease extends Base {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Either level can be null: data when the reply omits it, and list when data has no list
         * key.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String title;
            private String id;
            private String typeid;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getTypeid() {
                return typeid;
            }
        }
    }
}
