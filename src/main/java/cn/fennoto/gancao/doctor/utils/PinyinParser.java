package cn.fennoto.gancao.doctor.utils;

/**
 * PinyinHelper under the name an older screen uses.
 */
public class PinyinParser extends PinyinHelper {
    private static PinyinParser instance;

    public static synchronized PinyinParser getInstance() {
        if (instance == null) {
            instance = new PinyinParser();
        }
        return instance;
    }
}
