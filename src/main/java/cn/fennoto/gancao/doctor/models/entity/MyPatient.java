/*
 * Holds a patient overview in one Data object: a tag_list of Tag_list items and a contact_list of
 * Contact_list entries. Each contact extends SortModel2 and carries identity, contact and recency
 * fields, a list of Tags and a boolean checked flag. Most contact fields have setters so callers
 * can edit or build entries; openid, recently_chattype_str, recently_time, tag_name, time_create
 * and user_nickname do not.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class MyPatient extends Base {
    /**
     * Null when the response has no data object, so getData() needs a check before either list is
     * read.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Tag_list> tag_list;
        private List<Contact_list> contact_list;

        public List<Tag_list> getTag_list() {
            return tag_list;
        }

        public List<Contact_list> getContact_list() {
            return contact_list;
        }

        /**
         * id, contact_id and uid are three separate keys; each has its own setter and none is
         * derived from another.
         */
        public static class Contact_list extends SortModel2 {
            private String age;
            private String contact_id;
            private String contact_source_str;
            private String gender;
            private String id;
            private String openid;
            private String patient_flag;
            private String phone;
            private String realname;
            private String recently_chattype_str;
            private String recently_time;
            /**
             * A single string beside the tags list; neither is computed from the other here, so
             * replacing tags with setTags leaves tag_name as parsed.
             */
            private String tag_name;
            private List<Tags> tags;
            private String time_create;
            private String uid;
            private String user_nickname;
            private String user_photo;
            /**
             * Starts false unless the response has a checked key; setChecked changes it.
             */
            private boolean checked;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getContact_id() {
                return contact_id;
            }

            public void setContact_id(String contact_id) {
                this.contact_id = contact_id;
            }

            public String getContact_source_str() {
                return contact_source_str;
            }

            public void setContact_source_str(String contact_source_str) {
                this.contact_source_str = contact_source_str;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOpenid() {
                return openid;
            }

            public String getPatient_flag() {
                return patient_flag;
            }

            public void setPatient_flag(String patient_flag) {
                this.patient_flag = patient_flag;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getRecently_chattype_str() {
                return recently_chattype_str;
            }

            public String getRecently_time() {
                return recently_time;
            }

            public String getTag_name() {
                return tag_name;
            }

            public List<Tags> getTags() {
                return tags;
            }

            /**
             * Stores the caller's list reference rather than a copy, so later edits to that list
             * show here.
             */
            public void setTags(List<Tags> tags) {
                this.tags = tags;
            }

            public String getTime_create() {
                return time_create;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_photo() {
                return user_photo;
            }

            public void setUser_photo(String user_photo) {
                this.user_photo = user_photo;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
