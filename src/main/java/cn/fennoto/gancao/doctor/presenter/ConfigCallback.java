/*
 * A single callback that receives a version string as its result.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface ConfigCallback {
    void onResult(String version);
}
