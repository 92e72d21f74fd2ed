/*
 * Loads a Disease for a string value and maps the reply's status onto three view outcomes. The
 * presenter passes itself as the Retrofit callback, so the reply arrives through success, which
 * casts it to Disease.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.DiseaseService;
import cn.fennoto.gancao.doctor.models.entity.Disease;
import cn.fennoto.gancao.doctor.models.impl.DiseaseApi;
import cn.fennoto.gancao.doctor.presenter.StringService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class DiseasePresenter extends BasePresenter implements StringService {

    DiseaseService model = new DiseaseApi();

    public DiseasePresenter(DataView view) {
        super(view);
    }

    @Override
    public void loadDisease(String value) {
        model.loadDisease(value, this);
    }

    /**
     * Status -99 goes to view.tokenError and status 1 to setData. Any other value, say 0, goes to
     * showError with the reply's message. A null body changes nothing on the view.
     */
    public void handleDisease(Disease disease, Response response) {
        if (disease != null) {
            if (disease.getStatus() == -99) {
                view.tokenError(disease);
            } else if (disease.getStatus() == 1) {
                view.setData(disease);
            } else {
                view.showError(disease.getMsg());
            }
        }
    }

    @Override
    public void success(Object obj, Response response) {
        handleDisease((Disease) obj, response);
    }
}
