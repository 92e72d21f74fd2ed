/*
 * Declares load, delete and mark-read notice calls, each taking only a docId.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.NoticePresenterImpl}.
 */
public interface NoticePresenter {
    void loadNotice(String docId);

    void deleteNotice(String docId);

    void markNoticeRead(String docId);
}
