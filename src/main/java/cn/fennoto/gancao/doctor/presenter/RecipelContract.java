/*
 * Declares one recipel load by token, paged with offset and count.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.RecipelPresenter}.
 */
public interface RecipelContract {
    void loadRecipel(String token, String offset, String count);
}
