package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Shortcut extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String content;
        private String did;
        private String id;

        public String getContent() {
            return content;
        }

        public String getDid() {
            return did;
        }

        public String getId() {
            return id;
        }
    }
}
