/*
 * Single callback that hands a screen TMHistoryData for display as history.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface TMHistoryView extends BaseView {
    void showTMHistory(TMHistoryData mTMHistoryData);
}
