package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

/**
 * View of LoginPresenterImpl: a log-in or a password change succeeded. Each screen overrides the
 * one it asks for.
 */
public interface LoginView extends BaseView {
    default void onLoginSuccess(User user) {
    }

    default void onPasswordChanged(User user) {
    }
}
