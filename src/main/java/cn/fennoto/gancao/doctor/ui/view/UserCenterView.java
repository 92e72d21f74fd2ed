package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

/**
 * View of the user centre: the doctor's info arrived (the two user centre screens name the
 * callback differently).
 */
public interface UserCenterView extends BaseView {
    default void onUserInfoLoaded(Info info) {
    }

    default void onInfoReceived(Info info) {
    }
}
