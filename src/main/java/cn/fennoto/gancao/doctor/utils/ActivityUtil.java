package cn.fennoto.gancao.doctor.utils;

/**
 * ToolbarHelper under the name some screens use.
 */
public class ActivityUtil extends ToolbarHelper {
    private static ActivityUtil instance;

    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }
}
