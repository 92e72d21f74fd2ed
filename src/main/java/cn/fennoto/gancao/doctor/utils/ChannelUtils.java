/*
 * Maps a prescription type string to a comma-separated list of codes, and the three getters return
 * exactly what mapFangTypeToCodes returns. Each group accepts three spellings, a base name plus
 * its chat_ and patient_ variants, and all three give the same codes.
 */
package cn.fennoto.gancao.doctor.utils;

public class ChannelUtils {

    /**
     * @param fangType 处方类型
     * @return 对应的类型编码，逗号分隔；无匹配时为空字符串
     */
    public static String mapFangTypeToCodes(String fangType) {
        String codes = "";
        // Constant-first equals sends a null fangType to the empty result; for example,
        // "chat_gaofang" yields "31,32,33".
        if ("normal_commonfang".equals(fangType) || "chat_commonfang".equals(fangType) ||
                "patient_commonfang".equals(fangType)) {
            codes = "0,1,3";
        } else if ("normal_gaofang".equals(fangType) || "chat_gaofang".equals(fangType) ||
                "patient_gaofang".equals(fangType)) {
            codes = "31,32,33";
        } else if ("chinesemedicine_fang".equals(fangType) || "chat_chinesemedicine_fang".equals(fangType)
                || "patient_chinesemedicine_fang".equals(fangType)) {
            codes = "18";
        } else if ("normal_wanji".equals(fangType) || "chat_wanji".equals(fangType)
                || "patient_wanji".equals(fangType)) {
            codes = "2";
        } else {
            codes = "";
        }

        return codes;
    }

    public static String getDecoctionList(String fangType) {
        return mapFangTypeToCodes(fangType);
    }

    public static String getChannelName(String fangType) {
        return mapFangTypeToCodes(fangType);
    }

    public static String getMedicatedMethod(String fangType) {
        return mapFangTypeToCodes(fangType);
    }
}
