/*
 * Entry point that hands back a lazy capture Observable. The removedViews array is passed through
 * as the capture's views.
 */
package com.f.capture.window

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import rx.Observable

class ScreenshotFacade {

    fun capture(activity: Activity, removedViews: Array<View>): Observable<Bitmap> {
        val deferred = DeferredScreenshot()
        return deferred.captureDeferred(activity, removedViews)
    }

}
