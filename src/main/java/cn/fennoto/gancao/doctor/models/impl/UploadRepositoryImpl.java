/*
 * Routes photo uploads and the doctor's qualification form to the api object from BaseModel. Each
 * method is one pass-through call with no state.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.UploadRepository;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;

import retrofit.Callback;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

public class UploadRepositoryImpl extends BaseModel implements UploadRepository {
    /**
     * Uploads file through api.uploadPhotoWithWatermark.
     */
    @Override
    public void upload(TypedFile file, String type, Callback<Upload> callback) {
        api.uploadPhotoWithWatermark(file, type, callback);
    }

    /**
     * Makes the same call as upload, so the two methods can be swapped freely.
     */
    @Override
    public void uploadFile(TypedFile file, String type, Callback<Upload> callback) {
        api.uploadPhotoWithWatermark(file, type, callback);
    }

    /**
     * Sends a prebuilt multipart body through api.uploadPhoto; the caller assembles its parts.
     */
    @Override
    public void uploadMultipart(MultipartTypedOutput multipartTypedOutput, Callback<Upload> callback) {
        api.uploadPhoto(multipartTypedOutput, callback);
    }

    /**
     * Submits the 15 qualification fields through api.setQualification, in declared order. The
     * photo arguments are values from earlier uploads, not files.
     */
    @Override
    public void submitRegistration(String photo, String photoIdcardFront, String photoBadge, String photoCert,
                                   String photoReg, String photoReg2, String photoOccupation,
                                   String photoOccupation2, String hospital, String department,
                                   String workPhone, String nickname, String province, String city,
                                   String region, Callback<Status> callback) {
        api.setQualification(photo, photoIdcardFront, photoBadge, photoCert, photoReg, photoReg2,
                photoOccupation, photoOccupation2, hospital, department, workPhone, nickname,
                province, city, region, callback);
    }
}
