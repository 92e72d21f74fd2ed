/*
 * Receives a single string through onText, which subclasses implement.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

public abstract class TextCallback {
    public abstract void onText(String text);
}
