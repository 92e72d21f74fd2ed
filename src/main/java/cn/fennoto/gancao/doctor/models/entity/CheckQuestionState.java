package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class CheckQuestionState extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String invest_name;
        private String question_num;

        public String getId() {
            return id;
        }

        public String getInvest_name() {
            return invest_name;
        }

        public String getQuestion_num() {
            return question_num;
        }
    }
}
