package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.presenter.UserCenterPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseView;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.ui.view.UserCenterView;

/**
 * {@link InfoPresenter} for the user centre screens; the loaded Info goes to both of
 * UserCenterView's callbacks, of which each screen implements one.
 */
public class UserCenterPresenterImpl extends InfoPresenter implements UserCenterPresenter {

    public UserCenterPresenterImpl(final UserCenterView view) {
        super(new SetDataView(view) {
            @Override
            public void setData(Info info) {
                view.onUserInfoLoaded(info);
                view.onInfoReceived(info);
            }
        });
    }

    /**
     * Hands the loaded Info to setData; the other calls go on to the screen.
     */
    private abstract static class SetDataView extends ForwardingView<Info> implements InfoView {
        SetDataView(BaseView view) {
            super(view);
        }

        @Override
        public void showInfo(Info info) {
            setData(info);
        }
    }
}
