/*
 * Maps four history calls onto the inherited api object's recipe endpoints, each forwarding its
 * strings positionally and answering with TMHistory through the callback. The methods differ in
 * argument shape: a full filter list, the token alone, a short search, and a token with an id.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HistoryService;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;

import retrofit.Callback;

public class TMHistoryServiceImpl extends BaseModel implements HistoryService {

    @Override
    public void getTMHistoryDetailed(String token, String id, String startTime, String group,
                                     String selectPatientId, String docDiseaseId, String patientBirthDay,
                                     String patientSex, String orderBy, String pageNo, String pageSize,
                                     Callback<TMHistory> callback) {
        // Eleven strings go positionally to getRecipelList; filters and paging are not validated,
        // so order errors between adjacent string fields go unnoticed.
        api.getRecipelList(token,id,startTime,group,selectPatientId,docDiseaseId,patientBirthDay,
                patientSex,orderBy,pageNo,pageSize,callback);
    }

    @Override
    public void getTMHistory(String token, Callback<TMHistory> callback) {
        // Only the token is sent, to getRecipelOne.
        api.getRecipelOne(token,callback);
    }

    @Override
    public void getTMHistoryByParams(String token, String id, String diseaseId, String pageNo,
                                     Callback<TMHistory> callback) {
        // The disease id and page number follow the id when sent to searchRecipel.
        api.searchRecipel(token,id,diseaseId,pageNo,callback);
    }

    @Override
    public void getTMHistoryByPair(String token, String id, Callback<TMHistory> callback) {
        // The token and id are forwarded to api.deleteRecipel.
        api.deleteRecipel(token,id,callback);
    }
}
