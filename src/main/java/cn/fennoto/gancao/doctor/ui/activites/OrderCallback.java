package cn.fennoto.gancao.doctor.ui.activites;

/**
 * Reply-to-patient step of TreatmentHistoryActivity, as {@link ConsultCallback} does it.
 */
public class OrderCallback extends ConsultCallback {

    public OrderCallback(TreatmentHistoryActivity activity, String orderId, int consultType) {
        super(activity, orderId, consultType);
    }
}
