/*
 * Groups the community requests, each returning void and delivering its typed entity to the
 * last-argument Retrofit Callback. Most take a token first; fetchRoot, fetchRefund,
 * fetchRecipebbsList and fetchCommunityServiceBrief do not. Three methods share the
 * CommunityService result, so the same entity type arrives from differently parameterised calls.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.AnswerCommon;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.models.entity.PreviewTransfer;
import cn.fennoto.gancao.doctor.models.entity.Recipebbs;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.Refund;
import cn.fennoto.gancao.doctor.models.entity.Root;
import cn.fennoto.gancao.doctor.models.entity.WebPhone;

import retrofit.Callback;

public interface CommunityApi {

    void fetchRoot(String tag,
                   Callback<Root> callback);

    void fetchAnswerCommon(String token,
                           Callback<AnswerCommon> callback);

    void fetchWebPhone(String token,
                       String subaccountsid,
                       Callback<WebPhone> callback);

    void fetchCommunityService(String token,
                               String consu_type,
                               String doctor_login,
                               String id,
                               Callback<CommunityService> callback);

    /**
     * Takes the same consu_type and doctor_login as fetchCommunityService, but without token and
     * id.
     */
    void fetchCommunityServiceBrief(String consu_type,
                               String doctor_login,
                               Callback<CommunityService> callback);

    /**
     * Takes token and get_zhiding instead of the consu_type pair, yet answers with the same
     * CommunityService type.
     */
    void fetchCommunityServiceAlt(String token,
                               String get_zhiding,
                               Callback<CommunityService> callback);

    void fetchRefund(String id,
                     Callback<Refund> callback);

    /**
     * fetchRecipebbs adds token to casey and yields Recipebbs; fetchRecipebbsList takes casey
     * alone and yields RecipebbsList.
     */
    void fetchRecipebbs(String token,
                        String casey,
                        Callback<Recipebbs> callback);

    void fetchRecipebbsList(String casey,
                            Callback<RecipebbsList> callback);

    /**
     * Eleven strings follow token, all positional and of one type, so swapping two such as
     * diagnosis and diagnosisResult still compiles. Keep call sites in exactly this order, ending
     * with age_year.
     */
    void submitPreviewTransfer(String token,
                               String id,
                               String xcode,
                               String office,
                               String hospital,
                               String diagnosis,
                               String symptom,
                               String caseHistory,
                               String diagnosisResult,
                               String name,
                               String remark,
                               String age_year,
                               Callback<PreviewTransfer> callback);
}
