/*
 * Bundles one session id with its report files as a Java Report for the uploader. The first file
 * stands for the whole report in getFile and getFileName. remove deletes every file, with a debug
 * log line for each. The custom headers come from the constructor's copy of the uploader's
 * invalid-file headers and are handed out read-only.
 */
package com.crashlytics.android.core;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Groups the files of one Java crash report; the first file names the report.
 */
class InvalidSessionReport implements Report {
    /**
     * The caller's array is not copied, and getFiles returns this same array, so a change to it
     * also changes which file getFile and getFileName report.
     */
    private final File[] files;
    private final Map<String, String> customHeaders;
    private final String sessionId;

    public InvalidSessionReport(String sessionId, File[] files) {
        this.files = files;
        // A copy, so later changes to the uploader's headers do not reach this report.
        this.customHeaders = new HashMap<>(ReportUploader.HEADER_INVALID_CLS_FILE);
        this.sessionId = sessionId;
    }

    @Override
    public File getFile() {
        // An empty files array throws here and in getFileName().
        return files[0];
    }

    @Override
    public void remove() {
        for (File file : files) {
            Fabric.getLogger().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            // The delete result is ignored; files that remain are not reported.
            file.delete();
        }
    }

    @Override
    public Report.Type getType() {
        return Report.Type.JAVA;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        // This is a read-only view of the private copy, so callers cannot add headers to this
        // report.
        return Collections.unmodifiableMap(this.customHeaders);
    }

    @Override
    public File[] getFiles() {
        return files;
    }

    @Override
    public String getFileName() {
        return this.files[0].getName();
    }

    @Override
    public String getIdentifier() {
        return sessionId;
    }
}
