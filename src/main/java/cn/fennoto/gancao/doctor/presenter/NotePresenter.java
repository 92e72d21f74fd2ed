package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url or pages with page and pageSize.
 */
public interface NotePresenter {
    void load(String url);

    void loadPage(String mobile, String timestamp, String s, String doctor, String page, String pageSize);
}
