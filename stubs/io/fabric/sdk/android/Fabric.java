// Stand-in for the Fabric SDK entry point: only the logger, which writes to android.util.Log.
package io.fabric.sdk.android;

import android.util.Log;

public final class Fabric {
    private static final Logger LOGGER = (tag, text) -> Log.d(tag, text);

    private Fabric() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
