package com.f.capture.window

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the activity's visible windows, each at its place on the screen, into one bitmap. The
 * given views are hidden while drawing, so they are left out of the picture.
 */
object BitmapCapturer {

    fun capture(activity: Activity, removedViews: Array<View>?): Bitmap? {
        val decor = activity.window.decorView
        if (decor.width <= 0 || decor.height <= 0) {
            return null
        }
        val hidden = removedViews.orEmpty().filter { it.visibility == View.VISIBLE }
        hidden.forEach { it.visibility = View.INVISIBLE }
        try {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val origin = IntArray(2)
            decor.getLocationOnScreen(origin)
            for (info in WindowViewFinder.collectWindowViews(activity)) {
                canvas.save()
                canvas.translate((info.locationX - origin[0]).toFloat(), (info.locationY - origin[1]).toFloat())
                info.view.draw(canvas)
                canvas.restore()
            }
            return bitmap
        } finally {
            hidden.forEach { it.visibility = View.VISIBLE }
        }
    }
}
