/*
 * Unchecked exception that can be built with or without a message.
 */
package com.f.capture.error

class CaptureException : RuntimeException {

    constructor() : super()

    constructor(name: String) : super(name)

}
