/*
 * Scrolls a ScrollView down by the patient-info view's measured height once, after that view's
 * next layout, and only when App.debugMode is true.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyPatientInfo;

public class ScrollUtils {

    public static void scrollToBottomOnLayout(final MyPatientInfo patientInfo, ScrollView scrollView) {
        patientInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the scroll runs at most once per call, since later layouts
                // would otherwise fire it again.
                patientInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int off = patientInfo.getMeasuredHeight();
                if (App.debugMode) {
                    scrollView.smoothScrollTo(0, off);
                } else {
                    App.debugMode = false;
                }
            }
        });
    }
}
