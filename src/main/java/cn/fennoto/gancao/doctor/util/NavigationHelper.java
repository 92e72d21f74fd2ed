package cn.fennoto.gancao.doctor.util;

/**
 * utils.NavigationHelper under the package name of an older version.
 */
public class NavigationHelper extends cn.fennoto.gancao.doctor.utils.NavigationHelper {
    private static NavigationHelper instance;

    public static NavigationHelper getInstance() {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }
}
