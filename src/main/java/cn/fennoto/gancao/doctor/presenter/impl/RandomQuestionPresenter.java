/*
 * Loads a RandomQuestion for a DataView through RandomQuestionApi. loadRandomQuestion passes this
 * presenter to the model as the callback, and success casts the reply to RandomQuestion.
 * showRandomQuestion then sets it on the view once ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.RandomQuestionService;
import cn.fennoto.gancao.doctor.models.entity.RandomQuestion;
import cn.fennoto.gancao.doctor.models.impl.RandomQuestionApi;
import cn.fennoto.gancao.doctor.presenter.RandomQuestionContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class RandomQuestionPresenter extends BasePresenter implements RandomQuestionContract {


    private RandomQuestionService model;

    @Override
    public void success(Object o, Response response) {
        // Any reply of another type throws ClassCastException at this cast.
        showRandomQuestion((RandomQuestion) o, response);
    }

    public RandomQuestionPresenter(DataView view) {
        super(view);
        model = new RandomQuestionApi();
    }

    @Override
    public void loadRandomQuestion(String params) {
        // The request goes out without showLoading, so the view's loading state is not changed by
        // this call.
        model.loadRandomQuestion(params, this);
    }

    public void showRandomQuestion(RandomQuestion randomQuestion, Response response) {
        if (ResponseHandler.checkResponse(randomQuestion, view)) {
            view.setData(randomQuestion);
        }
    }
}
