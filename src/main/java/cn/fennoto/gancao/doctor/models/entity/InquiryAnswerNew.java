/*
 * Pairs two Strings, invest_id and question_num, with bare accessors. question_num is text, so it
 * must be parsed before use as a number.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class InquiryAnswerNew {
    private String invest_id;
    private String question_num;

    public String getInvest_id() {
        return invest_id;
    }

    public void setInvest_id(String invest_id) {
        this.invest_id = invest_id;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public String getQuestion_num() {
        return question_num;
    }
}
