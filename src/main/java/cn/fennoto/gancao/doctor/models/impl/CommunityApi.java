/*
 * Implements the community interface by forwarding each call to the matching method on the api
 * object inherited from BaseModel, with no logic of its own. Arguments keep their order, and
 * results come back asynchronously through the supplied Retrofit callback. Several interface names
 * differ from the endpoint they reach: fetchCommunityService calls putInquiryCommunity, fetchRoot
 * calls getInquiryHistory, and fetchRefund calls applyRefund. Check the target method before
 * changing what a caller expects.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.AnswerCommon;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.models.entity.PreviewTransfer;
import cn.fennoto.gancao.doctor.models.entity.Recipebbs;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.Refund;
import cn.fennoto.gancao.doctor.models.entity.Root;
import cn.fennoto.gancao.doctor.models.entity.WebPhone;

import retrofit.Callback;

public class CommunityApi extends BaseModel implements cn.fennoto.gancao.doctor.models.CommunityApi {

    @Override
    public void fetchCommunityServiceBrief(String token, String id, Callback<CommunityService> callback) {
        // The brief variant reaches the inquiry community list endpoint, keyed by a generic id.
        api.getInquiryCommunityList(token, id, callback);
    }

    @Override
    public void fetchCommunityServiceAlt(String token, String consultId, Callback<CommunityService> callback) {
        // Takes a consult id and reaches the random inquiry endpoint rather than the list
        // endpoint.
        api.getRandomInquiryCommunity(token, consultId, callback);
    }

    @Override
    public void fetchCommunityService(String token, String id, String content, String type, Callback<CommunityService> callback) {
        api.putInquiryCommunity(token, id, content, type, callback);
    }

    @Override
    public void fetchRoot(String consultId, Callback<Root> callback) {
        api.getInquiryHistory(consultId, callback);
    }

    @Override
    public void fetchRecipebbs(String consultId, String type, Callback<Recipebbs> callback) {
        api.getRecipeBbs(consultId, type, callback);
    }

    @Override
    public void submitPreviewTransfer(String token, String consultId, String targetDoctorId, String targetDoctorName, String isOpenInsure, String opentime, String patientSex, String patientName, String patientAge, String patientId, String diagnosis, String notesinfo, Callback<PreviewTransfer> callback) {
        // The eleven request strings after the token pass by position. All parameters share the
        // String type, so reordering either signature would silently swap patient, doctor or
        // diagnosis values without a compile error.
        api.previewInquiryTransfer(token, consultId, targetDoctorId, targetDoctorName, isOpenInsure, opentime, patientSex, patientName, patientAge, patientId, diagnosis, notesinfo, callback);
    }

    @Override
    public void fetchRefund(String consultId, Callback<Refund> callback) {
        api.applyRefund(consultId, callback);
    }

    @Override
    public void fetchRecipebbsList(String token, Callback<RecipebbsList> callback) {
        api.getRecipeBbsList(token, callback);
    }

    @Override
    public void fetchWebPhone(String consultId, String token, Callback<WebPhone> callback) {
        // Here the consult id comes before the token, unlike every other method in this class that
        // takes a token.
        api.startWebPhone(consultId, token, callback);
    }

    @Override
    public void fetchAnswerCommon(String token, Callback<AnswerCommon> callback) {
        api.getCommonAnswer(token, callback);
    }
}
