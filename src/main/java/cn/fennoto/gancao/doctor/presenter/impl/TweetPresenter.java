/*
 * Loads a tweet for a token and delivers it to a DataView, using this presenter as the callback.
 * No loading indicator is shown before the request.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.TweetApi;
import cn.fennoto.gancao.doctor.models.entity.Tweet;
import cn.fennoto.gancao.doctor.models.impl.TweetServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.TweetContract;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class TweetPresenter extends BasePresenter implements TweetContract {
    private TweetApi service;

    public TweetPresenter(DataView view) {
        super(view);
        service = new TweetServiceImpl();
    }

    @Override
    public void loadTweet(String token) {
        service.fetchTweet(token,this);
    }

    @Override
    public void success(Object object, Response response) {
        Tweet tweet=(Tweet) object;
        handleTweet(tweet,response);
    }

    public void handleTweet(Tweet tweet, Response response) {
        // Base success handling runs before the check, so it sees rejected replies too. Only
        // accepted replies reach setData.
        super.success(tweet,response);
        if(!ResponseHandler.checkResponse(tweet,view)){
            return;
        }
        view.setData(tweet);
    }

}
