package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that hands back a note's text with its id.
 */
public interface NoteCallback {
    void onResult(String note, String id);
}
