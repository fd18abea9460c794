// Stand-in for the Crashlytics SDK entry point: keeps custom keys and logs exceptions locally.
package com.crashlytics.android;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Crashlytics {
    private static final Map<String, String> KEYS = new LinkedHashMap<>();

    private Crashlytics() {
    }

    public static void setInt(String key, int value) {
        put(key, Integer.toString(value));
    }

    public static void setString(String key, String value) {
        put(key, value);
    }

    /**
     * Only logs a warning locally; the SDK records a non-fatal report for upload.
     */
    public static void logException(Throwable throwable) {
        String keys;
        synchronized (KEYS) {
            keys = KEYS.toString();
        }
        Log.w("Crashlytics", "exception " + keys + ": " + throwable.getMessage(), throwable);
    }

    private static void put(String key, String value) {
        synchronized (KEYS) {
            KEYS.put(key, value);
        }
    }
}
