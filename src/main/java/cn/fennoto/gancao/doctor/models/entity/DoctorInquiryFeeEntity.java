package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class DoctorInquiryFeeEntity extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String start_time;

        public String getStart_time() {
            return start_time;
        }
    }
}
