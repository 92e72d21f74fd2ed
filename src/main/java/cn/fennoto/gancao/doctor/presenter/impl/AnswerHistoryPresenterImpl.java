/*
 * Wraps a GenericView in a ForwardingView so that TMHistoryPresenter can drive it as a DataView.
 * Loading, error and token calls pass straight through to the screen.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.presenter.AnswerHistoryPresenter;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

/**
 * {@link TMHistoryPresenter} for the treatment history list, which takes each page through
 * onDataLoaded.
 */
public class AnswerHistoryPresenterImpl extends TMHistoryPresenter implements AnswerHistoryPresenter {

    public AnswerHistoryPresenterImpl(final GenericView<TMHistory> view) {
        super(new ForwardingView<TMHistory>(view) {
            @Override
            public void setData(TMHistory history) {
                // Each TMHistory the base presenter would hand to setData goes to the screen's
                // onDataLoaded instead.
                view.onDataLoaded(history);
            }
        });
    }
}
