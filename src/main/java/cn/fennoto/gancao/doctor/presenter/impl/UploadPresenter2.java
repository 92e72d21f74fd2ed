/*
 * Uploads either a single TypedFile with a token or a prebuilt multipart body. Both paths show
 * loading first and pass this presenter as the callback. Either reply is cast to Upload and
 * reaches setData only if ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.UploadRepository;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.impl.UploadRepositoryImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * description: 文件上传
 */

public class UploadPresenter2 extends BasePresenter implements UploadPresenter {

    private UploadRepository service;

    public UploadPresenter2(DataView view) {
        super(view);
        service = new UploadRepositoryImpl();
    }

    @Override
    public void uploadFile(TypedFile file, String token) {
        view.showLoading();
        service.uploadFile(file, token, this);
    }

    @Override
    public void uploadMultipart(MultipartTypedOutput multipartTypedOutput) {
        view.showLoading();
        // The multipart path has no token argument of its own; the caller builds the whole request
        // body.
        service.uploadMultipart(multipartTypedOutput, this);
    }

    @Override
    public void success(Object object, Response response) {
        // Both upload paths land here, so each must reply with an Upload or the cast throws
        // ClassCastException.
        Upload upload = (Upload) object;
        handleUpload(upload, response);
    }

    public void handleUpload(Upload upload, Response response) {
        if (!ResponseHandler.checkResponse(upload, view)) {
            return;
        }
        view.setData(upload);
    }
}
