package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.TagApi;
import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.CreateTag;
import cn.fennoto.gancao.doctor.models.entity.DelTag;

import retrofit.Callback;

/**
 * key is the only input for create, delete and bind; fetchAllTags uses a fixed argument.
 */
public class TagServiceImpl extends BaseModel implements TagApi {
    @Override
    public void createTag(String key, Callback<CreateTag> callback) {
        api.createPatientTag(key,callback);
    }

    @Override
    public void deleteTag(String key, Callback<DelTag> callback) {
        api.deletePatientTag(key,callback);
    }

    @Override
    public void bindTag(String key, String key2, String key3, Callback<BingingTag> callback) {
        // The three keys are forwarded by position to bindPatientTag.
        api.bindPatientTag(key,key2,key3,callback);
    }

    @Override
    public void fetchAllTags(Callback<AllTag> callback) {
        api.showPatientTags("3",callback);
    }
}
