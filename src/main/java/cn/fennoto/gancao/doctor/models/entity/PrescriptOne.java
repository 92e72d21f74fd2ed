/*
 * Carries a list of Prescription objects as its data; the list is stored and returned by
 * reference.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class PrescriptOne extends Base {

    private List<Prescription> data;

    public void setData(List<Prescription> data) {
        this.data = data;
    }

    public List<Prescription> getData() {
        return data;
    }
}
