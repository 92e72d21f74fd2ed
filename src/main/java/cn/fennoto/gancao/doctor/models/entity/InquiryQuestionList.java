/*
 * Wraps Base with a list of QuestionData as its data; the list is stored and returned by
 * reference, not copied.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

public class InquiryQuestionList extends Base implements Serializable {

    private List<QuestionData> data;

    public void setData(List<QuestionData> data) {
        this.data = data;
    }

    public List<QuestionData> getData() {
        return data;
    }

}
