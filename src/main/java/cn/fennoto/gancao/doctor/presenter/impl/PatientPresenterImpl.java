package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

/**
 * The patient presenter ({@link PatientPresenter}) under the name the patient list, scan and chat
 * screens create.
 */
public class PatientPresenterImpl extends PatientPresenter {

    public PatientPresenterImpl(DataView<Object> view) {
        super(view);
    }

    /** The oldest add-patient screens take the reply through GenericView.onResult. */
    public PatientPresenterImpl(final GenericView<Object> view) {
        super(new DataView<Object>() {
            @Override
            public void setData(Object data) {
                view.onResult(data);
            }

            @Override
            public void showLoading() {
                view.showLoading();
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }

            @Override
            public void tokenError(Base base) {
                view.tokenError(base);
            }
        });
    }
}
