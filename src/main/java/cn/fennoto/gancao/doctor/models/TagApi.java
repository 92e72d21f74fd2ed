/*
 * Four tag requests, each with its own result type. createTag takes a name, bindTag takes token,
 * id and doctor_tag_id, fetchAllTags takes nothing, and deleteTag takes an id.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.CreateTag;
import cn.fennoto.gancao.doctor.models.entity.DelTag;

import retrofit.Callback;

public interface TagApi {

    void createTag(String name,
                   Callback<CreateTag> callback);

    void bindTag(String token,
                 String id,
                 String doctor_tag_id,
                 Callback<BingingTag> callback);

    void fetchAllTags(Callback<AllTag> callback);

    void deleteTag(String id,
                   Callback<DelTag> callback);
}
