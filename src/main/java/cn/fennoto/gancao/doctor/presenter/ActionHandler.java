/*
 * Declares a single callback method, handle, with no arguments or result.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface ActionHandler {
    void handle();
}
