package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with a single parameterless execute call.
 */
public interface VoidService {
    void execute();
}
