/*
 * Declares one submit of eight strings: a url, then status, pay and visit settings, and
 * time_human.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.FreeStatusPresenterImpl}.
 */
public interface FreeSettingPresenter {
    void submitFreeStatus(String url, String status, String pay_type, String pay_way, String pay_value, String visit_value, String visit_date, String time_human);
}
