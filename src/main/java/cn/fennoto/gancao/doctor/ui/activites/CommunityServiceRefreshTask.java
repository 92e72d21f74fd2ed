package cn.fennoto.gancao.doctor.ui.activites;

/**
 * Posted to the UI thread when a chat message comes in: reloads the community service list.
 */
public class CommunityServiceRefreshTask implements Runnable {
    private final CommunityServiceActivity activity;

    public CommunityServiceRefreshTask(CommunityServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRefresh();
    }
}
