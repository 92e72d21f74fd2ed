/*
 * Callbacks for a screen that follows an upload. There is one method per upload event, each given
 * the Upload entity, plus showStatus for a Status result. Because none has a default body, an
 * implementer must provide every one of them, along with BaseView's methods.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface UploadView extends BaseView {
    void showUpload(Upload Upload);
    void showUploadStart(Upload Upload);
    void showUploadProgress(Upload Upload);
    void showUploadSuccess(Upload Upload);
    void showUploadFailure(Upload Upload);
    void showUploadCancel(Upload Upload);
    void showUploadRetry(Upload Upload);
    void showUploadPaused(Upload Upload);
    void showUploadResumed(Upload Upload);
    void showUploadQueued(Upload Upload);
    void showUploadSkipped(Upload Upload);
    void showUploadExpired(Upload Upload);
    void showUploadComplete(Upload Upload);
    void showStatus(Status mStatus);
}
