/*
 * Takes name, idcardnum, mobile and password together in one chooseStorage call.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ChooseStoragePresenter}.
 */
public interface RegisterCallback {
    void chooseStorage(String name, String idcardnum, String mobile, String password);
}
