/*
 * Declares two revise submits keyed by token, active and id, the second adding details and type,
 * plus a five-string save.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.RevisePresenterImpl}.
 */
public interface RevisePresenter {
    void submitRevise(String token, String active, String id);

    void saveRevise(String method, String suggest, String verify, String verify_time, String id);

    void submitReviseWithDetails(String token, String active, String id, String details, String type);
}
