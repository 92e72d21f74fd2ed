package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class TopicList extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String brief;
        private String id;
        private String title;

        public String getBrief() {
            return brief;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
