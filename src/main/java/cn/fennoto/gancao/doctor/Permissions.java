/*
 * Holds custom Android permission names for push messaging as string constants in a nested holder
 * class.
 */
package cn.fennoto.gancao.doctor;

public final class Permissions {

    /**
     * Each value spells out the package prefix cn.fennoto.gancao.doctor as a literal, so a package
     * rename means editing every string.
     */
    public static final class PushPermissions {

        public static final String PERMISSION_PUSH_MESSAGE = "cn.fennoto.gancao.doctor.push.permission.MESSAGE";
        public static final String PERMISSION_JPUSH_MESSAGE =
                "cn.fennoto.gancao.doctor.permission.JPUSH_MESSAGE";
        public static final String PERMISSION_C2D_MESSAGE =
                "cn.fennoto.gancao.doctor.permission.C2D_MESSAGE";
        public static final String PERMISSION_MIPUSH_RECEIVE =
                "cn.fennoto.gancao.doctor.permission.MIPUSH_RECEIVE";
        public static final String PERMISSION_RECEIVE_MSG =
                "cn.fennoto.gancao.doctor.permission.RECEIVE_MSG";
    }
}
