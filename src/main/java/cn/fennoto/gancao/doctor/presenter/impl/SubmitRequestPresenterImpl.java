/*
 * Sends a message request with a type, a target id, a template and a token. Since success is not
 * overridden here, replies go to the inherited success and failure of BasePresenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.MessageApi;
import cn.fennoto.gancao.doctor.models.impl.MessageServiceImpl;
import cn.fennoto.gancao.doctor.presenter.SubmitRequestPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

public class SubmitRequestPresenterImpl extends BasePresenter implements SubmitRequestPresenter {

    MessageApi submitRequestModel;

    public SubmitRequestPresenterImpl(DataView view) {
        super(view);
        this.submitRequestModel = new MessageServiceImpl();
    }

    @Override
    public void submitRequest(String type, String toId, String template, String token) {
        // The presenter is the callback, so what the view sees depends entirely on BasePresenter's
        // handling.
        submitRequestModel.fetchMessage(type, toId, template, token, this);
    }

}
