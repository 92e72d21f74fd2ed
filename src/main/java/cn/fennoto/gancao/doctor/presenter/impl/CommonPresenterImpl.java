/*
 * Makes two independent requests for the signed-in doctor, each keyed by the doctor id read from
 * DoctorPrefs at call time. searchHerbs sends the keyword with empty paging values and shows
 * accepted results. save posts a title and content and turns the Prescriptions reply into a Ticket
 * for the caller's Callback. The view's loading indicator is shown around the save request only.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.Callback;
import cn.fennoto.gancao.doctor.models.HerbsSearchService;
import cn.fennoto.gancao.doctor.models.PrescriptionModel;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.Ticket;
import cn.fennoto.gancao.doctor.models.impl.HerbsSearchApi;
import cn.fennoto.gancao.doctor.models.impl.PrescriptionModelImpl;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.CommonPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.SearchView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Herb search (/medicine/search) for the signed-in doctor, answered through
 * SearchView.showSearchResults, and saving a herb list as a common prescription
 * (/prescript/create, which takes no type).
 */
public class CommonPresenterImpl implements CommonPresenter {

    /**
     * Set once in the constructor; both requests reuse these for the life of the presenter.
     */
    private final SearchView view;
    private final HerbsSearchService searchModel;
    private final PrescriptionModel prescriptionModel;

    public CommonPresenterImpl(SearchView view) {
        this.view = view;
        searchModel = new HerbsSearchApi();
        prescriptionModel = new PrescriptionModelImpl();
    }

    @Override
    public void searchHerbs(String keyword) {
        // The doctor id is read on every call, not cached. The three empty strings fill the page,
        // per-page and total parameters that follow the keyword.
        searchModel.searchHerbs(DoctorPrefs.getDid(App.context), keyword, "", "", "", new retrofit.Callback<HerbsSearch>() {
            @Override
            public void success(HerbsSearch herbsSearch, Response response) {
                if (ResponseHandler.checkResponse(herbsSearch, view)) {
                    view.showSearchResults(herbsSearch);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and conversion errors go to ResponseHandler with the view; no indicator
                // was shown for a search, so none is hidden.
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void save(String content, String title, int type, final Callback<Ticket> callback) {
        // Both the success and failure paths hide the indicator before anything else, so it clears
        // on every reply.
        view.showLoading();
        prescriptionModel.queryPrescriptions(DoctorPrefs.getDid(App.context), title, content, new retrofit.Callback<Prescriptions>() {
            @Override
            public void success(Prescriptions prescriptions, Response response) {
                view.hideLoading();
                if (ResponseHandler.checkResponse(prescriptions, view)) {
                    // Only status and message are copied into the new Ticket; the rest of the
                    // Prescriptions body is not handed to the caller.
                    Ticket ticket = new Ticket();
                    ticket.setStatus(prescriptions.getStatus());
                    ticket.setMsg(prescriptions.getMsg());
                    callback.onSuccess(ticket);
                } else {
                    // A rejected reply becomes an Exception carrying the server message, or an
                    // empty message when the body is null. The callback therefore hears back once
                    // on every success path.
                    callback.onError(new Exception(prescriptions == null ? "" : prescriptions.getMsg()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                // The RetrofitError itself goes to the caller; the view is not asked to show it.
                callback.onError(error);
            }
        });
    }
}
