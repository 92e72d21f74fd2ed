/*
 * Single callback that hands a screen a loaded User.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface UserView extends BaseView {
    void showUser(User mUser);
}
