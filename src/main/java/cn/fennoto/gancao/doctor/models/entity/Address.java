package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Address extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private List<String> addr_name;
        private String addr;
        private String addr_ids;
        private List<String> addr_name_array;
        private String hospital;
        private String id;
        private String money;
        private String timeend1;
        private String timeend2;
        private String timeend3;
        private String timestart1;
        private String timestart2;
        private String timestart3;
        private String type_title;

        public List<String> getAddr_name() {
            return addr_name;
        }

        public String getAddr() {
            return addr;
        }

        public String getAddr_ids() {
            return addr_ids;
        }

        public List<String> getAddr_name_array() {
            return addr_name_array;
        }

        public String getHospital() {
            return hospital;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTimeend1() {
            return timeend1;
        }

        public String getTimeend2() {
            return timeend2;
        }

        public String getTimeend3() {
            return timeend3;
        }

        public String getTimestart1() {
            return timestart1;
        }

        public String getTimestart2() {
            return timestart2;
        }

        public String getTimestart3() {
            return timestart3;
        }

        public String getType_title() {
            return type_title;
        }
    }
}
