package cn.fennoto.gancao.doctor.ui.common;

/**
 * Base of the prescription-writing screens (type, storage and preview steps).
 */
public class PrescriptSwipeBackActivity extends SwipeBackActivity {

    /** Saves the form that is shown; the screens that hold forms override it. */
    public void hideCurrentFragment() {
    }
}
