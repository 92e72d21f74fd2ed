package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that shows one tip string.
 */
public interface StringNoticeService {
    void showTip(String tip);
}
