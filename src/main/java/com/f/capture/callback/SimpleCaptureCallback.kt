/*
 * No-op CaptureCallback, so subclasses override only the events they need.
 */
package com.f.capture.callback

import android.graphics.Bitmap

open class SimpleCaptureCallback : CaptureCallback {

    override fun onStart() {}

    override fun onSuccess(bitmap: Bitmap) {}

    override fun onError(e: Throwable) {}
}
