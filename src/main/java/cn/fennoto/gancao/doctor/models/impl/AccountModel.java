/*
 * Implements the bank-card calls of BankApi by handing each request, with its arguments unchanged
 * and in the same order, to the DoctorApi proxy that BaseModel's constructor builds; Retrofit runs
 * the call and reports the outcome to the given callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BankApi;
import cn.fennoto.gancao.doctor.models.entity.Bank;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class AccountModel extends BaseModel implements BankApi {
    /**
     * Creates a card, so no card id is sent, unlike submitBank below.
     */
    @Override
    public void submitBankBrief(String auth, String bankCardName, String bankCardBranch, String bankCardNum, String bankCardAccount, String bankCardInfo, Callback<Status> callback) {
        api.createBankCard(auth, bankCardName, bankCardBranch, bankCardNum, bankCardAccount, bankCardInfo, callback);
    }

    @Override
    public void fetchBank(String auth, Callback<Bank> callback) {
        api.getBankCards(auth, callback);
    }

    /**
     * The extra bankCardId picks which stored card editBankCard changes.
     */
    @Override
    public void submitBank(String auth, String bankCardId, String bankCardName, String bankCardBranch, String bankCardNum, String bankCardAccount, String bankCardInfo, Callback<Status> callback) {
        api.editBankCard(auth, bankCardId, bankCardName, bankCardBranch, bankCardNum, bankCardAccount, bankCardInfo, callback);
    }
}
