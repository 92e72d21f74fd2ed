/*
 * Receives a chosen option's text and its position through onOption.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

public abstract class OptionCallback {

    public abstract void onOption(String text, int position);
}
