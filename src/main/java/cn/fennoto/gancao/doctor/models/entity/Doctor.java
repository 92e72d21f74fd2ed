/*
 * Maps a reply that puts the strings brief, caste_title, doctor_countor, nickname and photo at the
 * top level, beside status and msg, together with a data array of entries holding caste_title,
 * hospital, photo and type_title.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Doctor extends Base {
    /**
     * These keys sit at the top of the reply, next to status and msg, not inside data.
     */
    private String brief;
    private String caste_title;
    /**
     * Each element repeats the key names caste_title and photo, but those values belong to the
     * list entry, not to the top-level record.
     */
    private List<Data> data;
    private String doctor_countor;
    private String nickname;
    private String photo;

    public String getBrief() {
        return brief;
    }

    public String getCaste_title() {
        return caste_title;
    }

    public List<Data> getData() {
        return data;
    }

    public String getDoctor_countor() {
        return doctor_countor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public static class Data {
        private String caste_title;
        private String hospital;
        private String photo;
        private String type_title;

        public String getCaste_title() {
            return caste_title;
        }

        public String getHospital() {
            return hospital;
        }

        public String getPhoto() {
            return photo;
        }

        public String getType_title() {
            return type_title;
        }
    }
}
