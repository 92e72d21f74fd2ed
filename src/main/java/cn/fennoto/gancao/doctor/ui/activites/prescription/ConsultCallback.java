package cn.fennoto.gancao.doctor.ui.activites.prescription;

/**
 * Reply-to-patient step of the oldest TreatmentDetailActivity, as the newer screen's
 * {@link cn.fennoto.gancao.doctor.ui.activites.ConsultCallback} does it.
 */
public class ConsultCallback extends cn.fennoto.gancao.doctor.ui.activites.ConsultCallback {

    public ConsultCallback(TreatmentDetailActivity activity, String orderId, int consultType) {
        super(activity, orderId, consultType);
    }
}
