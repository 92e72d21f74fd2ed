package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ReviseApi;
import cn.fennoto.gancao.doctor.models.entity.Revise;

import retrofit.Callback;

/**
 * Uses RemoteApiBase's service rather than BaseModel's api, so requests go through that client's
 * configuration.
 */
public class ReviseServiceImpl extends RemoteApiBase implements ReviseApi {
    @Override
    public void submitReviseBrief(String key, String token, String id, Callback<Revise> callback) {
        service.reviseAdd(key,token,id,callback);
    }

    @Override
    public void submitRevise(String token, String key, String key2, String key3, String key4,
                             Callback<Revise> callback) {
        // Interface method submitRevise calls service.updateRevise; the names are swapped on
        // purpose to match the remote calls.
        service.updateRevise(token,key,key2,key3,key4,callback);
    }

    @Override
    public void updateRevise(String key, String token, String id, String title, String tag, Callback<Revise> callback) {
        // Interface method updateRevise calls service.submitRevise, mirroring the swap above.
        service.submitRevise(key,token,id,title,tag,callback);
    }
}
