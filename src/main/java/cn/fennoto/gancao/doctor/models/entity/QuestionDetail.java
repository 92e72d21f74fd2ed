package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class QuestionDetail extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String defQuestion_id;

        public String getDefQuestion_id() {
            return defQuestion_id;
        }
    }
}
