/*
 * Describes a question set: its id, name, source, default flag, question count and a list of
 * Question_list entries. Each field is kept as given with plain accessors, and the class has no
 * Base superclass.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ChatQuestionDetail {

    private String id;
    private String invest_name;
    private String invest_source;
    /**
     * is_default is a String rather than a boolean, so callers must compare its text.
     */
    private String is_default;
    /**
     * question_num is stored on its own and is never compared with question_list's size here, so
     * the two can differ.
     */
    private String question_num;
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
