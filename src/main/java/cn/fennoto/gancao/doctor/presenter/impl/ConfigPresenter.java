/*
 * Loads the app config for a token and hands a valid ConfigEntity to the view. The presenter
 * passes itself as the model's callback, so the response arrives in success as an Object and is
 * cast to ConfigEntity. It reaches view.setData only when ResponseHandler.checkResponse accepts
 * it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ConfigService;
import cn.fennoto.gancao.doctor.models.entity.ConfigEntity;
import cn.fennoto.gancao.doctor.models.impl.ConfigApi;
import cn.fennoto.gancao.doctor.presenter.IConfigPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ConfigPresenter extends BasePresenter implements IConfigPresenter {

    private cn.fennoto.gancao.doctor.models.ConfigApi configModel;

    @Override
    public void success(Object o, Response response) {
        showConfig((ConfigEntity) o,response);
    }

    public ConfigPresenter(DataView view) {
        super(view);
        configModel = new ConfigApi();
    }

    @Override
    public void loadConfig(String token) {
        configModel.fetchConfig(token, this);
    }

    public void showConfig(ConfigEntity config, Response response) {
        if (ResponseHandler.checkResponse(config, view)) {
            view.setData(config);
        }
    }
}
