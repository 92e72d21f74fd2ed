package cn.fennoto.gancao.doctor.presenter;

/**
 * Community consultation lists: the service list and the quick (random) question list, each by
 * page size and page.
 */
public interface CommunityPresenter {
    void loadServices(String limit, String page);

    void loadSpeedQuestions(String limit, String page);
}
