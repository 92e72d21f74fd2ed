/*
 * Callbacks for a payment screen, which receives its Distribution, PayAddress and PayInfo data
 * through three separate methods, on top of BaseView.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Distribution;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface PayView extends BaseView {
    void showDistribution(Distribution mDistribution);

    void showPayAddress(PayAddress mPayAddress);

    void showPayInfo(PayInfo mPayInfo);

}
