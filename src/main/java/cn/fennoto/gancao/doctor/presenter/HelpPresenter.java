/*
 * Declares three help loads: by user_id, by params with page, and by params with type.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl}.
 */
public interface HelpPresenter {
    void loadHelp(String user_id);

    void loadHelpItem(String params, String page);

    void loadHelpDetail(String params, String type);
}
