/*
 * Uploads files and submits the registration form, turning each Retrofit outcome into UploadView
 * calls. Every public method first calls view.showLoading, then gives an UploadRepositoryImpl
 * request an anonymous callback. Upload results pass through ResponseHandler.checkResponse, and
 * the registration result passes through a status switch, before the view sees them. Every failure
 * goes to the private handleError, which hides loading and picks a message by error kind. Unlike
 * the other presenters it does not extend BasePresenter and keeps its own view and repository
 * fields.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;

import cn.fennoto.gancao.doctor.models.UploadRepository;
import cn.fennoto.gancao.doctor.models.impl.UploadRepositoryImpl;
import cn.fennoto.gancao.doctor.presenter.FileUploadService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.UploadView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class UploadPresenter implements FileUploadService {
    /**
     * Type code sent with every upload except the avatar, which is sent with "0" instead.
     */
    public static final String DEFAULT_TYPE = "1";
    /**
     * Receives the loading, error and result callbacks; assigned once in the constructor.
     */
    private UploadView view;
    private UploadRepository repository;

    public UploadPresenter(UploadView view) {
        this.view = view;
        repository = new UploadRepositoryImpl();
    }

    /**
     * Hides loading before showing the error, so the indicator is cleared whatever the failure
     * kind. The switch covers all four Retrofit 1 error kinds: NETWORK shows a fixed message, HTTP
     * shows a fixed prefix followed by the exception message, and CONVERSION and UNEXPECTED show
     * the exception message alone.
     */
    private void handleError(RetrofitError e) {
        view.hideLoading();
        switch (e.getKind()) {
            case NETWORK:
                view.showError("\u670d\u52a1\u5668\u8d85\u65f6");
                break;
            case CONVERSION:
                view.showError(e.getMessage());
                break;
            case HTTP:
                view.showError("\u670d\u52a1\u5668\u5f02\u5e38:" + e.getMessage());
                break;
            case UNEXPECTED:
                view.showError(e.getMessage());
                break;
        }
    }

    @Override
    public void uploadAvatar(TypedFile avatar) {
        view.showLoading();
        // The avatar is the only upload sent with type "0" rather than DEFAULT_TYPE.
        repository.upload(avatar, "0", new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                // Only a result accepted by ResponseHandler.checkResponse reaches the view. This
                // callback never calls hideLoading itself, so clearing the loading state after a
                // response depends on checkResponse or the view method.
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUpload(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void uploadLicense(TypedFile file) {
        view.showLoading();
        // The remaining upload methods share this shape and DEFAULT_TYPE. They differ only in
        // which UploadView method receives an accepted result, so adding a document type means
        // copying one and choosing its view callback.
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadStart(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures from every upload share handleError, so their messages depend only on
                // the error kind and not on the file type.
                handleError(error);
            }
        });
    }

    /**
     * Uploads with DEFAULT_TYPE like uploadLicense; an accepted result goes to showUploadProgress.
     */
    @Override
    public void uploadCertificate(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadProgress(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadSuccess.
     */
    @Override
    public void uploadIdCard(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadSuccess(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadFailure.
     */
    @Override
    public void uploadDiploma(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadFailure(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadCancel.
     */
    @Override
    public void uploadPracticeCert(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadCancel(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadRetry.
     */
    @Override
    public void uploadQualification(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadRetry(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadPaused.
     */
    @Override
    public void uploadHeadshot(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadPaused(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadResumed.
     */
    @Override
    public void uploadSignature(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadResumed(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadQueued.
     */
    @Override
    public void uploadAttachment(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadQueued(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadSkipped.
     */
    @Override
    public void uploadReport(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadSkipped(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadExpired.
     */
    @Override
    public void uploadScan(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadExpired(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Same DEFAULT_TYPE flow; an accepted result is reported through showUploadComplete.
     */
    @Override
    public void uploadRecord(TypedFile file) {
        view.showLoading();
        repository.upload(file, DEFAULT_TYPE, new Callback<Upload>() {
            @Override
            public void success(Upload upload, Response response) {
                if (ResponseHandler.checkResponse(upload, view)) {
                    view.showUploadComplete(upload);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }


    /**
     * All fifteen strings are forwarded to the repository positionally in the order received, so
     * swapping two parameters here silently sends values in the wrong fields.
     */
    @Override
    public void submitRegistration(String token, String ID_Card, String assoc_nation_code, String doc_sex, String head_url, String nation_code, String prof_practice_area, String province, String resume, String surgery_good, String id_card_face_url, String id_card_back_url, String certificate_url, String identity_url, String prct_registrate_url) {
        view.showLoading();
        repository.submitRegistration(token, ID_Card, assoc_nation_code, doc_sex, head_url, nation_code, prof_practice_area, province, resume, surgery_good, id_card_face_url, id_card_back_url, certificate_url, identity_url, prct_registrate_url, new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                onStatusLoaded(status, response);
            }

            // Loading is hidden before the status is examined. Status 1 goes to showStatus, -99
            // goes to tokenError, and any other value shows the status message; for example, a
            // status of 0 calls showError(status.getMsg()). A null status only hides loading and
            // shows nothing else.
            public void onStatusLoaded(Status status, Response response) {
                view.hideLoading();
                if (status != null) {
                    if (status.getStatus() == 1) {
                        view.showStatus(status);
                    } else if (status.getStatus() == -99) {
                        view.tokenError(status);
                    } else {
                        view.showError(status.getMsg());
                    }
                }
            }

            // Transport failures bypass the status switch and use the shared handleError.
            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
