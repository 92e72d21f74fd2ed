/*
 * Wraps Base with one Data payload: a record's header values as Strings plus a list of
 * Question_list entries. Nothing is computed or checked. question_num is stored on its own and is
 * neither derived from nor kept equal to the size of question_list.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class InquiryDetail extends Base {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so creating one in Java needs an enclosing instance,
     * written detail.new Data(). Each Data keeps a hidden reference to that InquiryDetail.
     */
    public class Data {

        private String id;
        private String invest_name;
        private String is_default;
        private String question_num;
        private String invest_source;
        private List<Question_list> question_list;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setInvest_name(String invest_name) {
            this.invest_name = invest_name;
        }

        public String getInvest_name() {
            return invest_name;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setQuestion_num(String question_num) {
            this.question_num = question_num;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public void setInvest_source(String invest_source) {
            this.invest_source = invest_source;
        }

        public String getInvest_source() {
            return invest_source;
        }

        public void setQuestion_list(List<Question_list> question_list) {
            this.question_list = question_list;
        }

        public List<Question_list> getQuestion_list() {
            return question_list;
        }

    }
}
