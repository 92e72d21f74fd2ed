/*
 * Wraps a list of MyContent entries, which stays null until setData assigns one.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ContentEntity {
    private List<MyContent> data;

    public List<MyContent> getData() {
        return data;
    }

    public void setData(List<MyContent> data) {
        this.data = data;
    }
}
