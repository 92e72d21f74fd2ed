package cn.fennoto.gancao.doctor.presenter;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * Upload contract taking either a multipart body or a single file with a timestamp.
 */
public interface UploadPresenter {
    void upload(MultipartTypedOutput multipartTypedOutput);
    void uploadFile(TypedFile typedFile, String timestamp);
}
