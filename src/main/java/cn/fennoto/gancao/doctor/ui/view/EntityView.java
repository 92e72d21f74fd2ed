/*
 * Callback that hands a screen a value typed as the Base entity.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface EntityView extends BaseView {
    void showEntity(Base mEntity);
}
