/*
 * Holds four String fields with a getter and setter each. Because the class is Serializable, an
 * instance can be written out with Java serialization, for example to pass it in an Android
 * Bundle.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

/**
 * Does not extend Base, unlike the response classes beside it, so it carries only these four
 * fields.
 */
public class Answer_list implements Serializable {
    private String answer_order;
    /**
     * Kept as text; nothing here limits it to particular values or relates it to answer_order.
     */
    private String answer_type;
    private String defAnswer_name;
    private String defQuestion_id;

    public void setDefQuestion_id(String defQuestion_id) {
        this.defQuestion_id = defQuestion_id;
    }

    public String getDefQuestion_id() {
        return defQuestion_id;
    }

    public void setDefAnswer_name(String defAnswer_name) {
        this.defAnswer_name = defAnswer_name;
    }

    public String getDefAnswer_name() {
        return defAnswer_name;
    }

    public void setAnswer_order(String answer_order) {
        this.answer_order = answer_order;
    }

    public String getAnswer_order() {
        return answer_order;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public String getAnswer_type() {
        return answer_type;
    }
}
