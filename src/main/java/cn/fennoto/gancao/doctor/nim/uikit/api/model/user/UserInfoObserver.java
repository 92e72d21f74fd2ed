package cn.fennoto.gancao.doctor.nim.uikit.api.model.user;

import java.util.List;

/**
 * Told when the profile of some accounts has changed.
 */
public interface UserInfoObserver {

    void onUserInfoChanged(List<String> accounts);
}
