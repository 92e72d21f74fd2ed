/*
 * Holds three lists from one response: DataBean items with their default name/value pairs,
 * Data1Bean tags, and Data2Bean dtype ids. Each list is null when its key is absent. Only
 * is_default has a setter, so it is the one field callers can change after parsing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class InquiryMannager extends Base {
    private List<DataBean> data;
    private List<Data1Bean> data1;
    private List<Data2Bean> data2;

    public List<DataBean> getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public static class Data1Bean {
        private String tag_id;
        private String tag_name;
        private String tag_short_name;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_short_name() {
            return tag_short_name;
        }
    }

    public static class Data2Bean {
        private String dtype_id;

        public String getDtype_id() {
            return dtype_id;
        }
    }

    public static class DataBean {
        /**
         * Nested list of name/value pairs read as DefaultsBean; null when the item has no defaults
         * key.
         */
        private List<DefaultsBean> defaults;
        private String id;
        private String invest_name;
        /**
         * A string flag, not a boolean; setIs_default changes it on this item alone, so marking
         * one item does not unmark the others.
         */
        private String is_default;
        private String question_num;

        public List<DefaultsBean> getDefaults() {
            return defaults;
        }

        public String getId() {
            return id;
        }

        public String getInvest_name() {
            return invest_name;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public static class DefaultsBean {
            private String default_name;
            private String default_value;

            public String getDefault_name() {
                return default_name;
            }

            public String getDefault_value() {
                return default_value;
            }
        }
    }
}
