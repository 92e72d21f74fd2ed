package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class UserContact extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String realname;
        private String age;
        private String gender;

        public String getRealname() {
            return realname;
        }

        public String getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }
    }
}
