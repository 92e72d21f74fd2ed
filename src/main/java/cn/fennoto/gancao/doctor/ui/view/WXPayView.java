/*
 * Single callback that hands a screen a WXPay result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.WXPay;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface WXPayView extends BaseView {
    void showWXPay(WXPay mWXPay);
}
