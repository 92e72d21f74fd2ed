package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.TagApi;
import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.CreateTag;
import cn.fennoto.gancao.doctor.models.entity.DelTag;

import retrofit.Callback;

/**
 * The tag fields are the only input for create, delete and bind; fetchAllTags uses a fixed argument.
 */
public class TagServiceImpl extends BaseModel implements TagApi {
    @Override
    public void createTag(String tag_name, Callback<CreateTag> callback) {
        api.createPatientTag(tag_name,callback);
    }

    @Override
    public void deleteTag(String tag_id, Callback<DelTag> callback) {
        api.deletePatientTag(tag_id,callback);
    }

    @Override
    public void bindTag(String tag_ids, String id, String tag_names, Callback<BingingTag> callback) {
        // The three fields are forwarded by position to bindPatientTag.
        api.bindPatientTag(tag_ids,id,tag_names,callback);
    }

    @Override
    public void fetchAllTags(Callback<AllTag> callback) {
        api.showPatientTags("3",callback);
    }
}
