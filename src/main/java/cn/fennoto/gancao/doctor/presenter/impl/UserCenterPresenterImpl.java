package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.presenter.UserCenterPresenter;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.ui.view.UserCenterView;

/**
 * {@link InfoPresenter} for the user centre screens; the loaded Info goes to both of
 * UserCenterView's callbacks, of which each screen implements one.
 */
public class UserCenterPresenterImpl extends InfoPresenter implements UserCenterPresenter {

    public UserCenterPresenterImpl(final UserCenterView view) {
        super(new InfoView() {
            @Override
            public void showInfo(Info info) {
                view.onUserInfoLoaded(info);
                view.onInfoReceived(info);
            }

            @Override
            public void showLoading() {
                view.showLoading();
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }

            @Override
            public void tokenError(Base base) {
                view.tokenError(base);
            }

            @Override
            public void isUpdate(Base base) {
                view.isUpdate(base);
            }
        });
    }
}
