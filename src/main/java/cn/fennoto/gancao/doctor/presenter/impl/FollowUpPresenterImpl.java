/*
 * Adapts either a DataView or a GenericView of FollowUp into the FollowUpView that
 * FollowUpPresenter drives. Both constructors wrap the screen in SetDataView, whose showFollowUp
 * routes to setData. Each anonymous subclass then sends setData on to the screen's own setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.ui.common.BaseView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.FollowUpView;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

/**
 * {@link FollowUpPresenter} for the treatment screens, which take the FollowUp through setData.
 */
public class FollowUpPresenterImpl extends FollowUpPresenter implements cn.fennoto.gancao.doctor.presenter.FollowUpPresenter {

    /**
     * Overloaded for the two view types; each anonymous class calls setData on the captured view
     * through its declared type.
     */
    public FollowUpPresenterImpl(final DataView<FollowUp> view) {
        super(new SetDataView(view) {
            @Override
            public void setData(FollowUp followUp) {
                view.setData(followUp);
            }
        });
    }

    public FollowUpPresenterImpl(final GenericView<FollowUp> view) {
        super(new SetDataView(view) {
            @Override
            public void setData(FollowUp followUp) {
                view.setData(followUp);
            }
        });
    }

    /**
     * Hands the loaded FollowUp to setData; the other calls go on to the screen.
     */
    private abstract static class SetDataView extends ForwardingView<FollowUp> implements FollowUpView {
        /**
         * The base takes a BaseView, so both kinds of screen fit the same wrapper.
         */
        SetDataView(BaseView view) {
            super(view);
        }

        @Override
        public void showFollowUp(FollowUp followUp) {
            setData(followUp);
        }
    }
}
