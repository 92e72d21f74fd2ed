/*
 * Unchecked exception that carries another Exception as its cause.
 */
package com.f.capture.error

class WrappedCaptureException(e: Exception) : RuntimeException(e)
