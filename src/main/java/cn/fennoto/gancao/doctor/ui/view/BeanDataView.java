/*
 * Callbacks that tell a screen a BeanData was selected or changed, on top of BaseView.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.BeanData;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface BeanDataView extends BaseView {
    void onBeanDataSelected(BeanData mBeanData);

  void onBeanDataChanged(BeanData mBeanData);

}
