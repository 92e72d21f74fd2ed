package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl;

/**
 * Shortcut contract. The list and update calls report through
 * ShortcutPresenterImpl.ShortcutListener.
 */
public interface ShortcutPresenter {
    void loadShortcuts(String url, ShortcutPresenterImpl.ShortcutListener listener);

    void load(String mobile);

    void update(String mobile, String action, ShortcutPresenterImpl.ShortcutListener listener);
}
