package cn.fennoto.gancao.doctor.utils;

/**
 * The shared progress dialog (LoadingManager) under the name the chat screens use.
 */
public class LoadingUtil {
    public static final LoadingUtil INSTANCE = new LoadingUtil();

    public void dismiss() {
        LoadingManager.INSTANCE.hideProgress();
    }
}
