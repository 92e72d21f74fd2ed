package cn.fennoto.gancao.doctor.util;

import android.content.Context;

/**
 * utils.SharedPrefs under the package name of an older version.
 */
public class SharedPrefs extends cn.fennoto.gancao.doctor.utils.SharedPrefs {

    public static String getAuditStatus(Context context) {
        return getUserAudit(context);
    }
}
