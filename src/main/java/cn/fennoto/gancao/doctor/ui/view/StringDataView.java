/*
 * Two callbacks that give a screen StringData, one for the whole result and one for a single item.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface StringDataView extends BaseView {
    void showStringData(StringData mStringData);

    void showStringDataItem(StringData mStringData);
}
