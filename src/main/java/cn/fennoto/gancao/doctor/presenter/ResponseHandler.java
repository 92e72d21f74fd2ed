/*
 * Shared result checks for presenters: each helper first hides the view's loading state, then
 * reports success or sends the failure to the view.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.common.BaseView;
import cn.fennoto.gancao.doctor.utils.Logger;

import retrofit.RetrofitError;

public class ResponseHandler {
    /**
     * Returns true only for status 1. A null response or status -1 returns false silently, and
     * unknown codes are only logged. For -2 and -4 the message is shown, -99 goes to tokenError
     * and -10000 goes to isUpdate, all returning false.
     */
    public static boolean checkResponse(Base response, BaseView view) {
        view.hideLoading();
        if (response != null) {
            if (response.getStatus() == 1) {
                return true;
            } else if (response.getStatus() == -1) {
                // nothing is shown for status -1
            } else if (response.getStatus() == -2) {
                view.showError(response.getMsg());
            } else if (response.getStatus() == -4) {
                view.showError(response.getMsg());
            } else if (response.getStatus() == -99) {
                view.tokenError(response);
            } else if (response.getStatus() == -10000) {
                view.isUpdate(response);
            } else {
                Logger.error("showError", response.getMsg());
            }
        }
        return false;
    }

    public static void handleError(RetrofitError error, BaseView view) {
        view.hideLoading();
        // Each RetrofitError kind shows a message: NETWORK uses fixed text, and HTTP puts fixed
        // text before the error message.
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
        }
    }
}
