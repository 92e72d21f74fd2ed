/*
 * Listener for a capture: a start notice, then either a Bitmap or an error.
 */
package com.f.capture.callback

import android.graphics.Bitmap

interface CaptureCallback {

    fun onStart()

    fun onSuccess(bitmap: Bitmap)

    fun onError(e: Throwable)

}
