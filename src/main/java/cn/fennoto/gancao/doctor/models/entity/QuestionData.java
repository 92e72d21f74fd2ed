/*
 * Groups one label, made of an int id and a text value, with a list of Question_list entries; it
 * is Serializable and has only plain accessors.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionData implements Serializable {

    /**
     * An int, so it reads 0 until set rather than null.
     */
    private int label_id;
    private String label_value;
    /**
     * Stored and returned by reference, so changes made through the returned list show up in this
     * object.
     */
    private List<Question_list> question_list;

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_value(String label_value) {
        this.label_value = label_value;
    }

    public String getLabel_value() {
        return label_value;
    }

    public void setQuestion_list(List<Question_list> question_list) {
        this.question_list = question_list;
    }

    public List<Question_list> getQuestion_list() {
        return question_list;
    }

}
