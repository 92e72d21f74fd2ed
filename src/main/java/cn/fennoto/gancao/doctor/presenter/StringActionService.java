package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.InquiryFeePresenter}.
 */
public interface StringActionService {
    void loadInquiryFee(String actionId);
}
