/*
 * Callback with one method, invoked when UI kit initialization finishes.
 */
package cn.fennoto.gancao.doctor.nim.uikit.api;

/**
 * Function: 云信初始化状态通知
 */

public interface UIKitInitStateListener {
    void onFinish();
}
