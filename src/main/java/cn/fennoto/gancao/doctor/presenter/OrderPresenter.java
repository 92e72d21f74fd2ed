/*
 * Declares the history record calls, all taking Strings: save a full record, load one by id, add a
 * short record, and load a page.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter}.
 */
public interface OrderPresenter {
    void saveHistory(String token, String jlid, String bsid, String illnessType, String chiefComplaint, String currentSmallHistory, String smallHistory, String bodyType, String tongue, String pulse, String bst);

    void loadHistory(String jlId);

    void addHistoryRecord(String token, String currentHistory, String historyType, String pastHistory);

    void loadHistoryPage(String token, String pageIndex);
}
