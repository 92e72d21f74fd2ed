package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract for loading by docId and time, submitting profile fields, and binding a device.
 */
public interface PairService {
    void load(String docId, String time);

    void submit(String name,String gender,String birthday,String beishu,String why,String height,String photo);

    void bind(String docId, String drivce);
}
