package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Acdirection extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String doctor_is_replay;

        public String getDoctor_is_replay() {
            return doctor_is_replay;
        }
    }
}
