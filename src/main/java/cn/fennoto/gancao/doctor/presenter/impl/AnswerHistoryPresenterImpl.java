package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.presenter.AnswerHistoryPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

/**
 * {@link TMHistoryPresenter} for the treatment history list, which takes each page through
 * onDataLoaded.
 */
public class AnswerHistoryPresenterImpl extends TMHistoryPresenter implements AnswerHistoryPresenter {

    public AnswerHistoryPresenterImpl(final GenericView<TMHistory> view) {
        super(new DataView<TMHistory>() {
            @Override
            public void setData(TMHistory history) {
                view.onDataLoaded(history);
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
