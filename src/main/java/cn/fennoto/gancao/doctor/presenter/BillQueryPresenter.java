/*
 * Declares one load call taking a url, doctor and payType.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface BillQueryPresenter {
    void load(String url, String doctor, String payType);
}
