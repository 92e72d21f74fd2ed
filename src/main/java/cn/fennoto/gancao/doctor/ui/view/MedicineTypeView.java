/*
 * Single callback that hands a screen a loaded MedicineType.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.MedicineType;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface MedicineTypeView extends BaseView {
    void showMedicineType(MedicineType mMedicineType);
}
