package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads messages by url, time and status, or by doctor id.
 */
public interface MessagePresenter {
    void loadMessages(String url, String time, String status);

    void load(String doctorId);
}
