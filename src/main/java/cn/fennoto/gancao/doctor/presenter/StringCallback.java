/*
 * Declares one callback method, onResult, that receives a single string.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface StringCallback {
    void onResult(String test);
}
