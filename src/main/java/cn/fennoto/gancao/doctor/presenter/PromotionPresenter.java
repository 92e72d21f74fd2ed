package cn.fennoto.gancao.doctor.presenter;

/**
 * Promotion of the older add-patient screen. The screen shows the promotion as a web page and
 * asks this presenter for nothing.
 */
public interface PromotionPresenter {
}
