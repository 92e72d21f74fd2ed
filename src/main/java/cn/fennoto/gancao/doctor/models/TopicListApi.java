package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.TopicList;

import retrofit.Callback;

/**
 * The result is delivered only through the callback.
 */
public interface TopicListApi {

    void fetchTopicList(String category,
                        Callback<TopicList> callback);
}
