package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class AnswerCommon extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String question_name;
        private String replay_name;

        public String getQuestion_name() {
            return question_name;
        }

        public String getReplay_name() {
            return replay_name;
        }
    }
}
