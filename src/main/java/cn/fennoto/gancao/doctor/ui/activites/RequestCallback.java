package cn.fennoto.gancao.doctor.ui.activites;

/**
 * Reply-to-patient step of SearchActivity, as {@link ConsultCallback} does it.
 */
public class RequestCallback extends ConsultCallback {

    public RequestCallback(SearchActivity activity, String orderId, int consultType) {
        super(activity, orderId, consultType);
    }
}
