package cn.fennoto.gancao.doctor.ui.common;

/**
 * Base of the herb-entry and patient-choice screens of the prescription flow.
 */
public class PrescriptSwipeBack2Activity extends SwipeBackActivity {
}
