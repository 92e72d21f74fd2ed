package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenterImpl}: loads the
 * follow-up state of a prescription order.
 */
public interface FollowUpPresenter {
    void loadFollowUp(String orderId);
}
