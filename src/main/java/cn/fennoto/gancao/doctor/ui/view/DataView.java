/*
 * Generic callback that hands a screen one loaded value of type T.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface DataView<T> extends BaseView {
    void setData(T cleatTreasuryOper);

}
