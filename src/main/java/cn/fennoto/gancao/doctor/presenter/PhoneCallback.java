package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that hands back a phone number with its message content.
 */
public interface PhoneCallback {
    void onResult(String number, String content);
}
