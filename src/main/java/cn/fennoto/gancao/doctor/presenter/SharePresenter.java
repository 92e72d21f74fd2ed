/*
 * Declares a share load with one argument and a four-string share with token and prescription.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SharePresenterImpl}.
 */
public interface SharePresenter {
    void loadShare(String arg);

    void shareWithDetails(String token, String active, String disease, String prescription);
}
