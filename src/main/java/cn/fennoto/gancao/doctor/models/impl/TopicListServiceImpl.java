/*
 * Forwards the token to api.getTopicList and returns the TopicList result through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.TopicListApi;
import cn.fennoto.gancao.doctor.models.entity.TopicList;

import retrofit.Callback;

public class TopicListServiceImpl extends BaseModel implements TopicListApi {
    @Override
    public void fetchTopicList(String token, Callback<TopicList> callback) {
        api.getTopicList(token,callback);
    }
}
