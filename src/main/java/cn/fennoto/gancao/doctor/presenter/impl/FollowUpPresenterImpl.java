package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.ui.common.BaseView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.FollowUpView;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

/**
 * {@link FollowUpPresenter} for the treatment screens, which take the FollowUp through setData.
 */
public class FollowUpPresenterImpl extends FollowUpPresenter implements cn.fennoto.gancao.doctor.presenter.FollowUpPresenter {

    public FollowUpPresenterImpl(final DataView<FollowUp> view) {
        super(new SetDataView(view) {
            @Override
            public void showFollowUp(FollowUp followUp) {
                view.setData(followUp);
            }
        });
    }

    public FollowUpPresenterImpl(final GenericView<FollowUp> view) {
        super(new SetDataView(view) {
            @Override
            public void showFollowUp(FollowUp followUp) {
                view.setData(followUp);
            }
        });
    }

    /**
     * Passes the loading, error and status calls on to the screen.
     */
    private abstract static class SetDataView implements FollowUpView {
        private final BaseView view;

        SetDataView(BaseView view) {
            this.view = view;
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
    }
}
