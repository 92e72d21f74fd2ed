/*
 * Carries three text values as a plain bean with matching getters and setters and no logic. Each
 * stays null until set, and defQuestion_dtype is a String, so type checks compare text.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * 回答
 */
public class InquiryAnswer {
    private String defQuestion_id;
    private String invest_order;
    private String defQuestion_dtype;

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

    public void setDefQuestion_dtype(String defQuestion_dtype) {
        this.defQuestion_dtype = defQuestion_dtype;
    }

    public String getDefQuestion_dtype() {
        return defQuestion_dtype;
    }
}
