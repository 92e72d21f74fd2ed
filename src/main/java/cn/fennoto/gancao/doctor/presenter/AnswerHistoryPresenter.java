package cn.fennoto.gancao.doctor.presenter;

/**
 * The prescription record requests ({@link OrderPresenter}) as the treatment history list uses
 * them.
 */
public interface AnswerHistoryPresenter extends OrderPresenter {
}
