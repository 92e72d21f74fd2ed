/*
 * Implements NoteService on the inherited api object. loadNote calls createPatientNote with six
 * string fields in a fixed order, and loadNoteById calls deletePatientNote.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.NoteService;
import cn.fennoto.gancao.doctor.models.entity.Note;

import retrofit.Callback;
import retrofit.http.Field;

public class NoteApi extends BaseModel implements NoteService {
    @Override
    public void loadNote(String auth,String contact_id,String type,
                         String notes,String table_type, String created_at,
                         Callback<Note> callback) {
        api.createPatientNote(auth,contact_id,type,notes,table_type,created_at,callback);
    }

    @Override
    public void loadNoteById(@Field("note_id") String type,Callback<Note> callback) {
        // Its type argument is the only value passed to deletePatientNote.
        api.deletePatientNote(type,callback);
    }
}
