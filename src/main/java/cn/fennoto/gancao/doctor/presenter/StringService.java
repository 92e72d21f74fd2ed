package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by a single type string.
 */
public interface StringService {
    void load(String type);
}
