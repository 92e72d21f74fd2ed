/*
 * Declares calls to create, delete, bind and list all tags; only bindTag takes a token and urId.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.TagPresenter}.
 */
public interface LabelPresenter {
    void createTag(String tag);

    void deleteTag(String labelId);

    void bindTag(String token, String urId, String tag);

    void loadAllTags();
}
