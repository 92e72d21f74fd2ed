package cn.fennoto.gancao.doctor.ui.common;

/**
 * Base of the prescription-writing screens (type, storage and preview steps).
 */
public class PrescriptSwipeBackActivity extends SwipeBackActivity {
}
