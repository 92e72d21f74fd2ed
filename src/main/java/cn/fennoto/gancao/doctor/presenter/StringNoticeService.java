/*
 * Declares one sendNotice call keyed by a transactionNo string.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.GranuleCheckPresenter}.
 */
public interface StringNoticeService {
    void sendNotice(String transactionNo);
}
