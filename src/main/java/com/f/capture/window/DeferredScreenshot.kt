/*
 * Turns a capture into an RxJava 1 Observable that does no work until it is subscribed. On
 * subscription, ScreenshotCall asks BitmapCapturer for a bitmap. It emits that bitmap, or emits
 * ZeroSizeException when null comes back.
 */
package com.f.capture.window

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.f.capture.error.ZeroSizeException
import rx.Observable
import rx.functions.Func0

class DeferredScreenshot {

    fun captureDeferred(activity: Activity, views: Array<View>?): Observable<Bitmap> {
        val screenshotCall = ScreenshotCall(activity, views)
        // defer invokes the call again for each subscriber, so each subscription makes its own
        // capture.
        return Observable.defer(screenshotCall)
    }

    private class ScreenshotCall(val activity: Activity,
                                 val views: Array<View>?) : Func0<Observable<Bitmap>> {

        override fun call(): Observable<Bitmap> {
            return captureBitmap()
        }

        private fun captureBitmap(): Observable<Bitmap> {
            val bitmap = BitmapCapturer.capture(activity, views)
            return if (bitmap != null) Observable.just(bitmap) else Observable.error(ZeroSizeException())
        }

    }

}
