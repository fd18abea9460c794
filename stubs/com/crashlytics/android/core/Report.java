// Stand-in for the Crashlytics SDK's crash-report interface.
package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

interface Report {
    String getFileName();

    String getIdentifier();

    File getFile();

    File[] getFiles();

    Map<String, String> getCustomHeaders();

    void remove();

    Type getType();

    enum Type {
        JAVA,
        NATIVE
    }
}
