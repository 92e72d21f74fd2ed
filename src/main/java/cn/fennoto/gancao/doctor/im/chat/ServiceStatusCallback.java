/*
 * Success callback for service requests that shows the server's status message as a toast.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.presenter.contract.ServiceContract;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

class ServiceStatusCallback implements ServiceContract.SuccessCallback {
    final ChatActivity activity;

    ServiceStatusCallback(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void success(Status status) {
        ToastUtil.show(activity, status.getMsg());
    }
}
