/*
 * Single callback that hands a screen a loaded CreamList.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.CreamList;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface CreamListView extends BaseView {
    void showCreamList(CreamList mCreamList);
}
