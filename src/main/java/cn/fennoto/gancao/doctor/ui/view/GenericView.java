package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.ui.common.BaseView;

/**
 * View that receives one result of type T. Its screens name the callback after what arrives
 * (loaded data, an upload, a submit, a message...), so each callback is a default that does
 * nothing and a screen overrides the one its presenter calls.
 */
public interface GenericView<T> extends BaseView {
    default void onDataLoaded(T data) {
    }

    default void onResult(T result) {
    }

    default void setData(T data) {
    }

    default void onUploadResult(T upload) {
    }

    default void onSubmitSuccess(T result) {
    }

    default void showMessage(T data) {
    }
}
