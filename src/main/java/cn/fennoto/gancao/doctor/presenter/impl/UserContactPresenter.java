/*
 * Searches contacts by phone number or name, one page at a time, and hands matches to a DataView.
 * Only replies with status 1 are delivered.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.UserContactApi;
import cn.fennoto.gancao.doctor.models.entity.UserContact;
import cn.fennoto.gancao.doctor.models.impl.UserContactServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ContactSearchPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * description: 联系人搜索
 */

public class UserContactPresenter extends BasePresenter implements ContactSearchPresenter {
    private UserContactApi service;

    public UserContactPresenter(DataView view) {
        super(view);
        service = new UserContactServiceImpl();
    }

    /**
     * @param userName   手机号或者姓名
     * @param lastBackPh 上一条接口返回数据中的lastBackPh
     * @param token      当前用户token
     */
    @Override
    public void loadUserContact(String userName, String lastBackPh, String token) {
        view.showLoading();
        // The presenter stores no cursor, so the caller must pass the lastBackPh from the previous
        // reply each time.
        service.fetchUserContact(userName, lastBackPh, token, this);
    }

    @Override
    public void success(Object object, Response response) {
        UserContact userContact = (UserContact) object;
        handleUserContact(userContact, response);
    }

    public void handleUserContact(UserContact userContact, Response response) {
        view.hideLoading();
        // Checks status directly instead of using ResponseHandler. Any status other than 1, or a
        // null body, just hides loading and shows no message.
        if (userContact != null && userContact.getStatus() == 1) {
            view.setData(userContact);
        }
    }

}
