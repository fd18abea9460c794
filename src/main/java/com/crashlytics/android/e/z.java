package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Groups the files of one Java crash report; the first file names the report.
 */
class z implements o0 {
    private final File[] files;
    private final Map<String, String> customHeaders;
    private final String sessionId;

    public z(String sessionId, File[] files) {
        this.files = files;
        // A copy, so later changes to p0.g do not reach this report.
        this.customHeaders = new HashMap<>(p0.g);
        this.sessionId = sessionId;
    }

    @Override
    public File A() {
        // An empty files array throws here and in y().
        return files[0];
    }

    @Override
    public void remove() {
        for (File file : files) {
            d.a.a.a.c_2.f().e("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            // The delete result is ignored; files that remain are not reported.
            file.delete();
        }
    }

    @Override
    public o0.a v() {
        return o0.a.JAVA;
    }

    @Override
    public Map<String, String> w() {
        return Collections.unmodifiableMap(this.customHeaders);
    }

    @Override
    public File[] x() {
        return files;
    }

    @Override
    public String y() {
        return this.files[0].getName();
    }

    @Override
    public String z() {
        return sessionId;
    }
}
