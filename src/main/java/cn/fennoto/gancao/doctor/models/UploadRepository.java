/*
 * Declares three upload calls answered with Upload and one form submission answered with Status.
 * All replies go through retrofit.Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;

import retrofit.Callback;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * Photo uploads (/upload/photo) and the qualification form that names the uploaded photos.
 */
public interface UploadRepository {
    /**
     * upload and uploadFile share one signature: a Retrofit TypedFile plus a type string.
     */
    void upload(TypedFile file, String type, Callback<Upload> callback);

    void uploadFile(TypedFile file, String type, Callback<Upload> callback);

    /**
     * Takes a prebuilt MultipartTypedOutput, so the caller assembles every part itself.
     */
    void uploadMultipart(MultipartTypedOutput multipartTypedOutput, Callback<Upload> callback);

    /**
     * Takes fifteen positional strings, eight photos followed by seven text fields. No token is
     * passed.
     */
    void submitRegistration(String photo, String photoIdcardFront, String photoBadge, String photoCert,
                            String photoReg, String photoReg2, String photoOccupation,
                            String photoOccupation2, String hospital, String department,
                            String workPhone, String nickname, String province, String city,
                            String region, Callback<Status> callback);
}
