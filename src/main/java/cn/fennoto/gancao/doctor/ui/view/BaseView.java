package cn.fennoto.gancao.doctor.ui.view;

/**
 * A ui.common.BaseView that receives one loaded value of type T (like DataView).
 */
public interface BaseView<T> extends cn.fennoto.gancao.doctor.ui.common.BaseView {
    void setData(T data);
}
