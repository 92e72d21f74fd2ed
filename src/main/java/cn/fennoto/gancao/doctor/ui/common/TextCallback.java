package cn.fennoto.gancao.doctor.ui.common;

/**
 * Receives a text result.
 */
public interface TextCallback {
    void onResult(String result);
}
