/*
 * Declares a multipart upload of a ready-built MultipartTypedOutput and a single TypedFile upload
 * that comes with a timestamp string.
 */
package cn.fennoto.gancao.doctor.presenter;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2}.
 */
public interface UploadPresenter {
    void uploadMultipart(MultipartTypedOutput multipartTypedOutput);

    void uploadFile(TypedFile typedFile, String timestamp);
}
