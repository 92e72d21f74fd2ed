package cn.fennoto.gancao.doctor.presenter;

/**
 * The view contract of {@link cn.fennoto.gancao.doctor.ui.view.DataView}, under the name that
 * the older prescription screens import.
 */
public interface DataView<T> extends cn.fennoto.gancao.doctor.ui.view.DataView<T> {
}
