/*
 * Fetches the topic list for a token and hands it to a DataView, acting as its own callback.
 * success casts the reply to TopicList, and only replies accepted by ResponseHandler.checkResponse
 * reach setData. Failures use the base presenter's handling.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.TopicListApi;
import cn.fennoto.gancao.doctor.models.entity.TopicList;
import cn.fennoto.gancao.doctor.models.impl.TopicListServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.TopicListContract;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class TopicListPresenter extends BasePresenter implements TopicListContract {
    private TopicListApi service;

    public TopicListPresenter(DataView view) {
        super(view);
        service = new TopicListServiceImpl();
    }

    @Override
    public void loadTopics(String token) {
        view.showLoading();
        service.fetchTopicList(token, this);
    }

    @Override
    public void success(Object object, Response response) {
        // The cast requires fetchTopicList to reply with a TopicList; any other type throws
        // ClassCastException.
        TopicList topicList = (TopicList) object;
        handleTopicList(topicList, response);
    }

    public void handleTopicList(TopicList topicList, Response response) {
        if (!ResponseHandler.checkResponse(topicList, view)) {
            return;
        }
        view.setData(topicList);
    }


}
