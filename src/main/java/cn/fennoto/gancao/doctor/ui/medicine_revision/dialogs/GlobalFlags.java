/*
 * Holds one shared static on/off switch that starts on until some code sets it otherwise.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

// 用来控制部分内容的启用和禁用，类似开关
public class GlobalFlags {
    public static boolean enabled = true;

}
