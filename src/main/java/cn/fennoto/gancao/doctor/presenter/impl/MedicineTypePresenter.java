/*
 * Loads the medicine types that match a pattern and passes an accepted result to the view's
 * showMedicineType. The class stands alone instead of extending BasePresenter and holds its own
 * view and model. Its own handleError hides the loading indicator and then turns each Retrofit
 * failure kind into an error message.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.MedicineTypeService;
import cn.fennoto.gancao.doctor.models.entity.MedicineType;
import cn.fennoto.gancao.doctor.models.impl.MedicineTypeApi;
import cn.fennoto.gancao.doctor.presenter.MedicineTypeContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.MedicineTypeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MedicineTypePresenter implements MedicineTypeContract {

    private MedicineTypeView view;
    private MedicineTypeService model;

    public MedicineTypePresenter(MedicineTypeView view) {
        this.view = view;
        this.model = new MedicineTypeApi();
    }

    @Override
    public void loadMedicineType(String pattern) {
        view.showLoading();
        model.loadMedicineType(pattern, new Callback<MedicineType>() {
            @Override
            public void success(MedicineType medicineType, Response response) {
                onMedicineTypeLoaded(medicineType, response);
            }

            public void onMedicineTypeLoaded(MedicineType result, Response response) {
                // Nothing on the success path in this class hides the loading indicator. Only
                // handleError does so here.
                if (ResponseHandler.checkResponse(result, view)) {
                    view.showMedicineType(result);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
    /**
     * NETWORK shows a fixed text. HTTP puts a fixed label in front of Retrofit's message.
     * CONVERSION and UNEXPECTED show the message as it is. Any other kind only clears the
     * indicator.
     */
    public void handleError(RetrofitError error) {
        view.hideLoading();
        switch (error.getKind()) {

            case NETWORK:
                view.showError("服务器超时");
                break;

            case CONVERSION:
                view.showError(error.getMessage());
                break;

            case HTTP:
                view.showError("服务器异常:" + error.getMessage());
                break;

            case UNEXPECTED:
                view.showError(error.getMessage());
                break;

            default:
                break;
        }
    }
}
