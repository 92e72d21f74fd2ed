package cn.fennoto.gancao.doctor.presenter;

/**
 * Single submit call taking six String arguments, including a timestamp.
 */
public interface SixParamService {
    void submit(String pub, String mode, String u, String n, String c, String timeStamp);
}
