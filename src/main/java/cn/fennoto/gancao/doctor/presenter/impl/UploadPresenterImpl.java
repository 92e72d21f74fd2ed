package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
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
        super(new DataView<Upload>() {
            @Override
            public void setData(Upload upload) {
                view.onUploadResult(upload);
            }

            @Override
            public void showLoading() {
                view.showLoading();
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }

            @Override
            public void tokenError(Base base) {
                view.tokenError(base);
            }

            @Override
            public void isUpdate(Base base) {
                view.isUpdate(base);
            }
        });
    }
}
