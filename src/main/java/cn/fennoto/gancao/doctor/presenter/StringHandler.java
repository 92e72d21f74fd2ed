/*
 * Declares one handle method that accepts a single string argument.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface StringHandler {
    void handle(String s);
}
