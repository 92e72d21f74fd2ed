/*
 * An optional reload hook whose default onReload does nothing, so implementers override it only
 * when needed.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface ReloadCallback {
    default void onReload() {
    }
}
