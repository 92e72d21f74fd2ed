/*
 * Loads Note data either by a paged query or by a single note id.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Note;

import retrofit.Callback;
import retrofit.http.Field;

public interface NoteService {
    void loadNote(String id, String password, String cookie, String user_id, String page, String pagesize,
                  Callback<Note> callback);

    void loadNoteById(@Field("note_id") String id, Callback<Note> callback);
}
