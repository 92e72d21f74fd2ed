package cn.fennoto.gancao.doctor.presenter;

/**
 * Message handler of the community service list (CommunityServiceActivity).
 */
public interface CallbackPresenter {
}
