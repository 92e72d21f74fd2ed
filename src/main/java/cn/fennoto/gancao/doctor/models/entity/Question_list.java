/*
 * Holds one question: its text attributes, a list of Answer_list entries, and a selected flag that
 * is its only non-text state. Equality depends only on defQuestion_id, so a list can find or
 * remove a question by id whatever its selection or answers.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

public class Question_list implements Serializable {

    private String defQuestion_id;

    private String invest_order;
    private String defQuestion_name;
    private String defQuestion_type;
    private String defQuestion_dtype;
    private String defanswer_num;
    private List<Answer_list> answer_list;
    /**
     * Defaults to false and is left out of equals, so flipping it does not change which question
     * an object matches.
     */
    private boolean selected;

    public void setDefQuestion_id(String defQuestion_id) {
        this.defQuestion_id = defQuestion_id;
    }

    public String getDefQuestion_id() {
        return defQuestion_id;
    }

    public void setInvest_order(String invest_order) {
        this.invest_order = invest_order;
    }

    public String getInvest_order() {
        return invest_order;
    }

    public void setDefQuestion_name(String defQuestion_name) {
        this.defQuestion_name = defQuestion_name;
    }

    public String getDefQuestion_name() {
        return defQuestion_name;
    }

    public void setDefQuestion_type(String defQuestion_type) {
        this.defQuestion_type = defQuestion_type;
    }

    public String getDefQuestion_type() {
        return defQuestion_type;
    }

    public void setDefQuestion_dtype(String defQuestion_dtype) {
        this.defQuestion_dtype = defQuestion_dtype;
    }

    public String getDefQuestion_dtype() {
        return defQuestion_dtype;
    }

    public void setDefanswer_num(String defanswer_num) {
        this.defanswer_num = defanswer_num;
    }

    public String getDefanswer_num() {
        return defanswer_num;
    }

    public void setAnswer_list(List<Answer_list> answer_list) {
        this.answer_list = answer_list;
    }

    public List<Answer_list> getAnswer_list() {
        return answer_list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Two objects are equal when they have the same exact runtime class and the same
     * defQuestion_id text. For example, two objects with id "7", one selected and one not, compare
     * equal, so List.contains or remove treats them as the same question. Because of the getClass
     * check, a subclass instance never equals a plain Question_list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        Question_list that = (Question_list) o;

        if (!getDefQuestion_id().equals(that.getDefQuestion_id())) return false;

        return true;
    }
}
