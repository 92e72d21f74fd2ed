/*
 * Declares one docks load taking id, userId and name strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.DocksPresenter}.
 */
public interface TripleService {
    void loadDocks(String id, String userId, String name);
}
