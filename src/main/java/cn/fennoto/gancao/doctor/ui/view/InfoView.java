/*
 * Single callback that hands a screen a loaded Info.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface InfoView extends BaseView {
    void showInfo(Info mInfo);
}
