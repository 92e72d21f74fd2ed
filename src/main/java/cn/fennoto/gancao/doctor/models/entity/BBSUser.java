/*
 * Holds a reply whose data array carries one entry per user, each with text fields and an int
 * is_listen, while status and msg come from Base. Gson fills the fields by reflection and matches
 * them by name, so a renamed field no longer matches its key and keeps its default.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class BBSUser extends Base {
    /**
     * Stays null when the reply has no data key, so check it before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String brief;
        private String caste_title;
        private String did;
        /**
         * The only int in the entry: a missing key gives 0, and a value Gson cannot read as an int
         * makes the whole parse fail.
         */
        private int is_listen;
        private String nickname;
        private String photo;
        private String tid;
        private String type;
        private String uid;

        public String getBrief() {
            return brief;
        }

        public String getCaste_title() {
            return caste_title;
        }

        public String getDid() {
            return did;
        }

        public int getIs_listen() {
            return is_listen;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }
    }
}
