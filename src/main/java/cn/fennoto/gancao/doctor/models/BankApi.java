/*
 * Declares bank requests that report through a Retrofit Callback rather than a return value.
 * submitBank and submitBankBrief both send token, id, type, amount, content and status, and both
 * yield Status.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Bank;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface BankApi {
    void submitBank(String token,
                    String id,
                    String type,
                    String amount,
                    String content,
                    String status,
                    String remark,
                    Callback<Status> callback);

    /**
     * Takes the same arguments as submitBank without remark, so the two differ only in that last
     * string.
     */
    void submitBankBrief(String token,
                         String id,
                         String type,
                         String amount,
                         String content,
                         String status,
                         Callback<Status> callback);

    /**
     * fetchBank needs only token and delivers the Bank entity; amount elsewhere travels as a
     * String, so any number formatting is left to the caller.
     */
    void fetchBank(String token,
                   Callback<Bank> callback);
}
