/*
 * Declares a handle method whose only argument is a string.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface TextHandler {
    void handle(String s);
}
