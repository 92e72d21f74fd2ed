package cn.fennoto.gancao.doctor.presenter.impl;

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
        super(new ForwardingView<Object>(view) {
            @Override
            public void setData(Object data) {
                view.onResult(data);
            }
        });
    }
}
