/*
 * Checked exception with a fixed message about non-positive width or height.
 */
package com.f.capture.error

class ZeroSizeException : Exception("Activity width or height are <= 0")
