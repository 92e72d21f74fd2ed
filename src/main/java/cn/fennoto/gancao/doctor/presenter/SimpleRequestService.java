/*
 * Declares load and refresh, plus a verify taking phone, code and action.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface SimpleRequestService {
    void load();

    void verify(String phone, String code, String action);

    void refresh();
}
