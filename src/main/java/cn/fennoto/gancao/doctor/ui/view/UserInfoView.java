/*
 * Single callback that hands a screen a loaded User for its info display.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface UserInfoView extends BaseView {
    void showUserInfo(User mUser);
}
