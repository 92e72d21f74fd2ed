/*
 * Loads an image by URL, and submits a file record with its MD5 and a token.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ImagePresenter}.
 */
public interface SubmitCallback {
    void loadImage(String imageUrl);

    void submitRecord(String filename, String md5, String token);
}
