/*
 * Single callback that hands a screen a loaded Prescriptions result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface PrescriptionsView extends BaseView {
    void showPrescriptions(Prescriptions mPrescriptions);
}
