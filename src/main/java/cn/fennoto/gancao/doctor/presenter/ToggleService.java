package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with parameterless enable and disable calls.
 */
public interface ToggleService {
    void enable();

    void disable();
}
