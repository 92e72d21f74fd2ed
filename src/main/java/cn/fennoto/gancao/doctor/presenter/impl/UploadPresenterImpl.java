package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

/**
 * Photo upload (/upload/photo) for the prescription and treatment screens. A DataView receives
 * the Upload through setData; a GenericView through onUploadResult.
 */
public class UploadPresenterImpl extends UploadPresenter2 {

    public UploadPresenterImpl(DataView view) {
        super(view);
    }

    public UploadPresenterImpl(final GenericView<Upload> view) {
        super(new ForwardingView<Upload>(view) {
            @Override
            public void setData(Upload upload) {
                view.onUploadResult(upload);
            }
        });
    }
}
