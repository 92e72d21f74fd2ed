/*
 * Checks a doctor's default setting through an anonymous callback typed to CheckDefaultEntity.
 * Successful replies go to the view with no status check, so the view must handle error statuses
 * itself. Failures use the inherited handleError. The presenter's own inherited success and
 * failure play no part in this request.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.CheckDefaultApi;
import cn.fennoto.gancao.doctor.models.entity.CheckDefaultEntity;
import cn.fennoto.gancao.doctor.models.impl.CheckModel;
import cn.fennoto.gancao.doctor.presenter.LoginCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckDefaultPresenter extends BasePresenter<CheckDefaultEntity> implements LoginCallback{

    private CheckDefaultApi repository;

    public CheckDefaultPresenter(DataView<CheckDefaultEntity> view) {
        super(view);
        repository = new CheckModel();
    }

    @Override
    public void loadCheckDefault(String doctor_id,String token) {
        repository.fetchCheckDefault(doctor_id,token,new Callback<CheckDefaultEntity>() {

            @Override
            public void success(CheckDefaultEntity checkDefaultEntity, Response response) {
                handleCheckDefault(checkDefaultEntity,response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleCheckDefault(CheckDefaultEntity response, Response response1) {
                // Passes the reply straight through, null or not, with no status check and no
                // hideLoading call.
                view.setData(response);
            }

        });
    }

}
