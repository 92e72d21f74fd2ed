/*
 * Makes three help requests, each showing the loading indicator and answering through its own
 * anonymous Callback<Help>. In every case an accepted Help goes to setData, and a RetrofitError
 * goes to BasePresenter's handleError. Only the model method and its arguments differ:
 * loadHelpById takes one id, loadHelp a page, and loadHelpList a type.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.HelpService;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.models.impl.HelpApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the interface of the same simple name, so it must be written fully qualified to avoid
 * a name clash.
 */
public class HelpPresenterImpl extends BasePresenter<Help> implements cn.fennoto.gancao.doctor.presenter.HelpPresenter {

    /**
     * Created in the constructor and shared by all three requests.
     */
    private HelpService model;

    public HelpPresenterImpl(DataView<Help> view) {
        super(view);
        model = new HelpApi();
    }

    @Override
    public void loadHelp(String user_id) {
        view.showLoading();
        model.loadHelpById(user_id, new Callback<Help>() {

            // A plain method of the anonymous class, reachable only from its own success; each of
            // the three callbacks declares its own copy.
            public void handleResult(Help help, Response response) {
                // A rejected Help is not passed on, and this callback does not hide the loading
                // indicator.
                if (ResponseHandler.checkResponse(help, view)) {
                    view.setData(help);
                }
            }

            @Override
            public void success(Help help, Response response) {
                handleResult(help, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // handleError here is the enclosing presenter's inherited method, not one of the
                // callback's.
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadHelpItem(String params, String page) {
        view.showLoading();
        // page is forwarded unchanged as a string.
        model.loadHelp(params, page, new Callback<Help>() {
            @Override
            public void success(Help help, Response response) {
                handleResult(help, response);
            }

            public void handleResult(Help help, Response response) {
                if (ResponseHandler.checkResponse(help, view)) {
                    view.setData(help);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadHelpDetail(String params, String type) {
        view.showLoading();
        // Same flow as loadHelpItem, keyed by type instead of page.
        model.loadHelpList(params, type, new Callback<Help>() {
            public void handleResult(Help help, Response response) {
                if (ResponseHandler.checkResponse(help, view)) {
                    view.setData(help);
                }
            }

            @Override
            public void success(Help help, Response response) {
                handleResult(help, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }
}
