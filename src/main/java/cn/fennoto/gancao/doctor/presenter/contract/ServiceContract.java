package cn.fennoto.gancao.doctor.presenter.contract;

import cn.fennoto.gancao.doctor.models.entity.Status;

/**
 * Callback of the chat screen's service status request.
 */
public interface ServiceContract {

    interface SuccessCallback {
        void success(Status status);
    }
}
