/*
 * Callbacks a screen implements to receive an AliPay entity or a StringData result, on top of
 * BaseView.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.AliPay;
import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface AliPayView extends BaseView {
    void showAliPay(AliPay mAliPay);

    void showAliPayStringData(StringData mStringData);
}
