/*
 * Lazily created singleton that stores its creation time in epoch seconds. Its log method discards
 * every message, so every log call in this package has no effect.
 */
package com.ixvatra.security.update.push.registration;

public class PushLogger {
    private static PushLogger instance = null;
    long startTime = 0;

    private PushLogger() {
        startTime = System.currentTimeMillis() / 1000;
    }

    public static PushLogger getInstance() {
        if (instance == null) {
            instance = new PushLogger();
        }
        return instance;
    }

    // Logging is disabled; messages are discarded.
    public void log(String info) {
    }
}
