/*
 * Receives the first visible contact's label and the index header's offset.
 */
package cn.fennoto.gancao.doctor.ui.contact;

public interface ContactIndexListener {
    void onIndexOffset(int offset);

    void onLetterChanged(String letterIndex);
}
