package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.presenter.impl.ForwardingView;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

/**
 * A presenter's answer for one request of a screen: loading, errors and an expired token go on to
 * the screen, a subclass handles the loaded value (setData). A forced update is not passed on.
 */
public abstract class ScreenCallback<A extends SwipeBackActivity, T> extends ForwardingView<T> {
    protected final A activity;

    public ScreenCallback(A activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void isUpdate(Base base) {
    }
}
