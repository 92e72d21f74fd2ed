package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class PatientCounts extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int patient_count;
        private int scan_count;

        public int getPatient_count() {
            return patient_count;
        }

        public int getScan_count() {
            return scan_count;
        }
    }
}
