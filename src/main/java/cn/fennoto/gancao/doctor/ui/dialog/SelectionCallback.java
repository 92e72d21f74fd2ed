/*
 * Receives a chosen entry's value, display text and list position.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

public abstract class SelectionCallback {

    public abstract void onResult(String value, String text, int position);
}
