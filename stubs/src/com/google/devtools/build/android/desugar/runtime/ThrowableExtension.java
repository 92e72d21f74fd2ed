// Stands in for the desugar runtime's ThrowableExtension (no registry serves it): the code calls
// only printStackTrace(Throwable), which prints the throwable's stack trace as Throwable does.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
