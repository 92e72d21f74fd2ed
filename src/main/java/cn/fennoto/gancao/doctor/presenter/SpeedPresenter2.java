package cn.fennoto.gancao.doctor.presenter;

/**
 * Paged load taking mobile, pageId and pageSize.
 */
public interface SpeedPresenter2 {
    void load(String mobile, String pageId, String pageSize);
}
