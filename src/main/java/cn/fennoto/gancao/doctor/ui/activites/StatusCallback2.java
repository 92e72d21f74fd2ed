package cn.fennoto.gancao.doctor.ui.activites;

/**
 * Answer of a prescription request sent from TreatmentHistoryActivity, shown as StatusCallback
 * shows it.
 */
public class StatusCallback2 extends StatusCallback {

    public StatusCallback2(TreatmentHistoryActivity activity) {
        super(activity);
    }
}
