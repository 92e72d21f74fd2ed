package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class DoctorPlus extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String period;
        private String plustime;
        private String used;

        public String getPeriod() {
            return period;
        }

        public String getPlustime() {
            return plustime;
        }

        public String getUsed() {
            return used;
        }
    }
}
