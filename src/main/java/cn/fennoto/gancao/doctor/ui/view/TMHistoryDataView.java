/*
 * Single setData callback through which a screen receives a TMHistoryData result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface TMHistoryDataView extends BaseView {
    void setData(TMHistoryData mTMHistoryData);

}
