package com.f.capture.window

import android.view.View
import android.view.WindowManager

/**
 * This class holds the info about the found views, its params and the position on the screen.
 */
class WindowViewInfo(val view : View,
                     val layoutParams : WindowManager.LayoutParams?) {

    val locationX : Int
    val locationY : Int

    /**
     * Screen position is read once here and is not updated if the view moves later.
     */
    init {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        locationX = location[0]
        locationY = location[1]
    }
}
