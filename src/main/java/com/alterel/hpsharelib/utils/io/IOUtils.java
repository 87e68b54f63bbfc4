package com.alterel.hpsharelib.utils.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtils {

    /**
     * Closes the stream, if any, ignoring an IOException.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a RuntimeException from close still reaches the
            // caller.
            closeable.close();
        } catch (IOException e) {
            // Nothing to do on close.
        }
    }
}
