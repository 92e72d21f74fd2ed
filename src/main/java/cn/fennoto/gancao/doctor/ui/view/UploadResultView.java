/*
 * The same upload callbacks as UploadView; it redeclares showUpload with an unchanged signature.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Upload;

public interface UploadResultView extends UploadView {
    @Override
    void showUpload(Upload Upload);
}
