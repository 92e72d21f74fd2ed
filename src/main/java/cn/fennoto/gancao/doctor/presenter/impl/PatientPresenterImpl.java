package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * The patient presenter ({@link PatientPresenter}) under the name the patient list, scan and chat
 * screens create.
 */
public class PatientPresenterImpl extends PatientPresenter {

    public PatientPresenterImpl(DataView<Object> view) {
        super(view);
    }
}
