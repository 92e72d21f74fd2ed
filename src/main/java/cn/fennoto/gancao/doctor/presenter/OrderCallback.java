package cn.fennoto.gancao.doctor.presenter;

/**
 * Order callback. The overloads are told apart only by argument count.
 */
public interface OrderCallback {
    void onResult(String orderNo);

    void onResult(String orderNo, String startTime, String endTime, String info, String user_nickname, String showName);

    /**
     * Same as the six-argument form, with diseaseInfo added last.
     */
    void onResult(String orderNo, String startTime, String endTime, String info, String user_nickname, String showName, String diseaseInfo);
}
