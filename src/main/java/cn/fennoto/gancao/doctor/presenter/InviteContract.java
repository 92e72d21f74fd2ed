/*
 * Declares an invite index load with no arguments and a detail load by token and invite_id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.InvitePresenter}.
 */
public interface InviteContract {
    void loadInviteIndex();

    void loadInviteDetail(String token, String invite_id);
}
