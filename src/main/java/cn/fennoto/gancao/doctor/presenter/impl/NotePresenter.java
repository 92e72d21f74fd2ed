/*
 * Adds a note or loads one by id through NoteApi, showing loading first. Both requests pass this
 * presenter as the callback, so either result arrives in success. There it is cast to Note and
 * reaches view.setData only if ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.NoteService;
import cn.fennoto.gancao.doctor.models.entity.Note;
import cn.fennoto.gancao.doctor.models.impl.NoteApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class NotePresenter extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.NotePresenter {

    private NoteService noteModel;

    public NotePresenter(DataView view) {
        super(view);
        noteModel = new NoteApi();
    }

    @Override
    public void addNote(String docId, String id, String type, String name, String age, String sex) {
        view.showLoading();
        // The add path goes through loadNote with docId, id, type, name, age and sex. Both paths
        // share the one success handler, so each must return a Note.
        noteModel.loadNote(docId, id, type, name, age, sex, this);
    }

    @Override
    public void success(Object data, Response response) {
        onNoteResult((Note) data, response);
    }

    @Override
    public void loadNote(String id) {
        view.showLoading();
        noteModel.loadNoteById(id, this);
    }

    public void onNoteResult(Note note, Response response) {
        if (ResponseHandler.checkResponse(note, view)) {
            view.setData(note);
        }
    }

}
