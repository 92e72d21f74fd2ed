package cn.fennoto.gancao.doctor.presenter;

/**
 * A screen that keeps what was typed into its form (DecoctMethodActivity).
 */
public interface FormSaver {
    void saveInput();
}
