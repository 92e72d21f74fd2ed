package cn.fennoto.gancao.doctor.ui.event;

/**
 * EventBus event posted when a prescription is done and the main screen is to be shown again;
 * action says what to do ("start").
 */
public class MainStartEvent {

    private final String action;

    public MainStartEvent(String action) {
        this.action = action;
    }
}
