/*
 * Declares a note add with docId, id, type, name, age and sex, and a load by id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.NotePresenter}.
 */
public interface NotePresenter {
    void addNote(String docId, String id, String type, String name, String age, String sex);

    void loadNote(String id);
}
