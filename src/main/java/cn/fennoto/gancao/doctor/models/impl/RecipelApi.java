/*
 * Implements RecipelService by passing type, key and auth, in that order, with the callback to
 * getRecipelContacts on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.RecipelService;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;

import retrofit.Callback;

public class RecipelApi extends BaseModel implements RecipelService {

    @Override
    public void loadRecipelList(String type, String key, String auth, Callback<ListRecipel> callback) {
        api.getRecipelContacts(type,key,auth,callback);
    }
}
