package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ShowPaperPresenter}.
 */
public interface ShowPaperPresenter {
    void loadShowPaper(String id);
}
