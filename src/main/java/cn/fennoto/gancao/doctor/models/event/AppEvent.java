package cn.fennoto.gancao.doctor.models.event;

/**
 * App-wide event posted on RxBus; status says what to do (-2: reload the config, -1: refresh
 * the unread badge).
 */
public class AppEvent {

    public int status;

    public AppEvent(int status) {
        this.status = status;
    }
}
