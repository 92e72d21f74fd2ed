package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by mobile.
 */
public interface SingleStringService {
    void load(String mobile);
}
