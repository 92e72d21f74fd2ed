/*
 * Single callback that hands a screen a loaded FollowUp.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface FollowUpView extends BaseView {
    void showFollowUp(FollowUp followUp);
}
