/*
 * Fetches random, consult and follow data from a ConsultApi model. It does not extend
 * BasePresenter, so it keeps its own view and its own error mapping. Each load passes a callback
 * held in a field, and that callback is reused for every call of the same kind. On success a null
 * body is ignored, status -99 goes to view.tokenError, and anything else goes straight to
 * view.setData without ResponseHandler.checkResponse. No loading indicator is shown or hidden in
 * this class.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.models.entity.Follow;
import cn.fennoto.gancao.doctor.models.entity.Random;
import cn.fennoto.gancao.doctor.models.impl.ConsultApi;
import cn.fennoto.gancao.doctor.presenter.ParamRequestService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConsultPresenter implements ParamRequestService {

    private DataView<Object> view;

    private cn.fennoto.gancao.doctor.models.ConsultApi model;

    public ConsultPresenter(DataView<Object> view) {
        this.view = view;
        this.model = new ConsultApi();
    }

    @Override
    public void loadRandom(String doctor_id, String order_no, String chat_status, String push_sys_no_msg) {
        model.fetchRandom(doctor_id, order_no, chat_status, push_sys_no_msg, randomCallback);
    }

    /**
     * Field initialisers run before the constructor body, but view is only read when a response
     * arrives, and by then the constructor has set it.
     */
    private Callback<Random> randomCallback = new Callback<Random>() {
        @Override
        public void success(Random random, Response response) {
            handleRandom(random, response);
        }

        private void handleRandom(Random random, Response response) {
            // A null body produces no view call at all, neither data nor error.
            if (random != null) {
                // -99 marks an invalid token
                if (random.getStatus() == -99) {
                    view.tokenError(random);
                } else {
                    view.setData(random);
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }
    };

    @Override
    public void loadConsult(String doctor_id, String order_no, String status, String cost, String priceScope) {
        model.fetchConsult(doctor_id, order_no, status, cost, priceScope, consultCallback);
    }

    private Callback<Consult> consultCallback = new Callback<Consult>() {
        @Override
        public void success(Consult consult, Response response) {
            handleConsult(consult, response);
        }

        private void handleConsult(Consult consult, Response response) {
            if (consult != null) {
                // Same rule as the random handler: any status other than -99, including failures,
                // is handed to setData.
                if (consult.getStatus() == -99) {
                    view.tokenError(consult);
                } else {
                    view.setData(consult);
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }
    };

    @Override
    public void loadFollow(String name, String startTime, String diseaseInfo, String order_no) {
        model.fetchFollow(name, startTime, diseaseInfo, order_no, followCallback);
    }

    private Callback<Follow> followCallback = new Callback<Follow>() {
        @Override
        public void success(Follow follow, Response response) {
            handleFollow(follow, response);
        }

        private void handleFollow(Follow follow, Response response) {
            if (follow != null) {
                if (follow.getStatus() == -99) {
                    view.tokenError(follow);
                } else {
                    view.setData(follow);
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }
    };

    /**
     * CONVERSION and UNEXPECTED show the raw exception message, HTTP prefixes it with a fixed
     * server-error text, and NETWORK shows a fixed timeout text without the detail. Any other kind
     * shows nothing.
     */
    private void handleError(RetrofitError error) {
        switch (error.getKind()) {
            case CONVERSION:
                view.showError(error.getMessage());
                break;

            case HTTP:
                view.showError("服务器异常:" + error.getMessage());
                break;

            case NETWORK:
                view.showError("服务器超时");
                break;

            case UNEXPECTED:
                view.showError(error.getMessage());
                break;

            default:
                break;
        }
    }
}
