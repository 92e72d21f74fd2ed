package cn.fennoto.gancao.doctor.presenter;

/**
 * The prescription record requests ({@link OrderPresenter}) as the treatment history, search and
 * detail screens use them.
 */
public interface OrderDetailPresenter extends OrderPresenter {
}
