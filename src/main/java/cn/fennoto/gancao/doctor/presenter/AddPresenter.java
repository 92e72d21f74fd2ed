/*
 * Declares two submits that share docId, userId and orderNumber; the detailed one adds level and
 * recordNumber.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.AddPresenter}.
 */
public interface AddPresenter {
    void submitAdd(String docId, String userId, String orderNumber);

    void submitAddDetailed(String docId, String userId, String level, String orderNumber, String recordNumber);
}
