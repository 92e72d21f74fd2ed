/*
 * Single setData callback through which a screen receives a Version result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface VersionView extends BaseView {
    void setData(Version mVersion);

}
