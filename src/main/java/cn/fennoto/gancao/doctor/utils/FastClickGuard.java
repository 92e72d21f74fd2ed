/*
 * Reports whether a click repeats the id of the last accepted click within an interval, using
 * static state shared by all callers.
 */
package cn.fennoto.gancao.doctor.utils;

import android.util.Log;

public class FastClickGuard {

    private static long lastClickTime;
    //最短有效点击时间间隔
    private static long intervalMillis = 2000;
    private static int lastClickId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, intervalMillis);
    }

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, intervalMillis);
    }

    /**
     * A rejected click does not update the state, so the window runs from the last accepted click.
     * With the 2000 ms default, id 5 at 1000 ms and again at 2500 ms is rejected; a different id
     * always passes.
     */
    public static boolean isFastDoubleClick(int id, long interval) {
        long time = System.currentTimeMillis();
        long t = time - lastClickTime;
        //同一按钮的点击时间，并且在有限时间内多次触发。
        if (lastClickId == id && lastClickTime > 0 && t < interval) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastClickId = id;
        return false;
    }

}
