/*
 * Declares a doctor's bank-account calls: submit the account, load it, and a detail submit that
 * also carries a password.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BankPresenter}.
 */
public interface OrderCallback {
    void submitBank(String auth, String doctor_id, String area, String code, String bank, String bank_account);

    void loadBank(String doctor_id);

    void submitBankDetail(String auth, String doctor_id, String area, String code, String bank, String bank_account, String password);
}
