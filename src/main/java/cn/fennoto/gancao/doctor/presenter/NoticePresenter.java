package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with load, fetch and query calls, each keyed by mobile.
 */
public interface NoticePresenter {
    void load(String mobile);

    void fetch(String mobile);

    void query(String mobile);
}
