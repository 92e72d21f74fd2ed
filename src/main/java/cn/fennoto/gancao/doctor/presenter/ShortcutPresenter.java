/*
 * Declares shortcut loads by one id, or by one or two ids together with a
 * ShortcutPresenterImpl.ShortcutListener supplied with the call.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl}.
 */
public interface ShortcutPresenter {
    void loadShortcut(String id);

    void loadShortcutById(String id, ShortcutPresenterImpl.ShortcutListener listener);

    void loadShortcutByPair(String id1, String id2, ShortcutPresenterImpl.ShortcutListener listener);
}
