/*
 * Models a response whose data payload is a list of question entries. Each entry has text
 * descriptors and its own list of answer entries. Feedback holds the outer list, DataBean holds
 * one question with its answers, and AnswersBean holds the two text fields of one answer.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Feedback extends Base {

    /**
     * Read through getData but written through setDataX, so code that looks for a setter named
     * setData finds none here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setDataX(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setAnswers is called; the list is stored and returned by reference, without
         * copying.
         */
        private List<AnswersBean> answers;
        private String defQuestion_name;
        private String defQuestion_type;
        private String did;
        private String defQuestion_dtype;

        public String getDefQuestion_name() {
            return defQuestion_name;
        }

        public void setDefQuestion_name(String defQuestion_name) {
            this.defQuestion_name = defQuestion_name;
        }

        public String getDefQuestion_type() {
            return defQuestion_type;
        }

        public void setDefQuestion_type(String defQuestion_type) {
            this.defQuestion_type = defQuestion_type;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getDefQuestion_dtype() {
            return defQuestion_dtype;
        }

        public void setDefQuestion_dtype(String defQuestion_dtype) {
            this.defQuestion_dtype = defQuestion_dtype;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        /**
         * Static nested, so an answer can be built independently of any question.
         */
        public static class AnswersBean {

            private String answer_type;
            private String defAnswer_name;

            public String getDefAnswer_name() {
                return defAnswer_name;
            }

            public void setDefAnswer_name(String defAnswer_name) {
                this.defAnswer_name = defAnswer_name;
            }

            public String getAnswer_type() {
                return answer_type;
            }

            public void setAnswer_type(String answer_type) {
                this.answer_type = answer_type;
            }
        }
    }
}
