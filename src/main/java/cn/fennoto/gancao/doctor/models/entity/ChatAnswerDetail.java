/*
 * Holds one question's answer data as plain fields: an id, a list of answer strings, a list of
 * default answer names and a default question type. Unlike most types here, it does not extend
 * Base.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ChatAnswerDetail {

    private String question_id;
    private List<String> defAnswer_name;
    private String defQuestion_type;

    public String getDefQuestion_type() {
        return defQuestion_type;
    }

    public void setDefQuestion_type(String defQuestion_type) {
        this.defQuestion_type = defQuestion_type;
    }

    public List<String> getDefAnswer_name() {
        return defAnswer_name;
    }

    public void setDefAnswer_name(List<String> defAnswer_name) {
        this.defAnswer_name = defAnswer_name;
    }

    /**
     * Declared below the accessors and reached only through setString and getString, despite those
     * method names.
     */
    private List<String> answer;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setString(List<String> answer) {
        this.answer = answer;
    }

    public List<String> getString() {
        return answer;
    }
}
