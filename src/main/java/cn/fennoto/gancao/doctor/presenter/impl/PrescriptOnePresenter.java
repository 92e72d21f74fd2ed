/*
 * Loads one PrescriptOne by id through PrescriptOneServiceImpl, showing loading first and passing
 * this presenter as the callback. Its success handler casts the body to PrescriptOne and calls
 * view.setData only if ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PrescriptOneApi;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.impl.PrescriptOneServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class PrescriptOnePresenter extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.PrescriptionDetailPresenter {

    private PrescriptOneApi prescriptOneModel;

    public PrescriptOnePresenter(DataView view) {
        super(view);
        this.prescriptOneModel = new PrescriptOneServiceImpl();
    }

    @Override
    public void loadPrescriptOne(String id) {
        view.showLoading();
        prescriptOneModel.fetchPrescriptOne(id, this);
    }

    @Override
    public void success(Object data, Response response) {
        onPrescriptOneResult((PrescriptOne) data, response);
    }

    /**
     * A rejected result never reaches setData, so whatever checkResponse does with the view is the
     * only feedback.
     */
    public void onPrescriptOneResult(PrescriptOne prescriptOne, Response response) {
        if (ResponseHandler.checkResponse(prescriptOne, view)) {
            view.setData(prescriptOne);
        }
    }

}
