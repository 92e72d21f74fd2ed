package cn.fennoto.gancao.doctor.presenter;

/**
 * Chat-info callback. The constants below are the content values callers compare against.
 */
public interface ChatInfoCallback {
    void onResult(String content);

    void onResult(String content, String reason);

    /**
     * These values are matched as exact strings, so spelling and spaces matter.
     */
    String WHERE_ARE_YOU = "where are you";
    String DOCTOR_IN_ORDER = "doctor in order";
    String USER_IN_ORDER = "user in order";
}
