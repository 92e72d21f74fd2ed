package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with a single parameterless load call.
 */
public interface RedPackPresenter2 {
    void load();
}
