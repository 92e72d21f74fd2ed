package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class InquiryDetailAnswer {
    private String answer_name;
    private String answer_id;

    public String getAnswer_name() {
        return answer_name;
    }

    public void setAnswer_name(String answer_name) {
        this.answer_name = answer_name;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
