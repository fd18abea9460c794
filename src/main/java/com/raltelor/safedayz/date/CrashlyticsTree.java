/*
 * Sends Timber log calls to Crashlytics for every priority except verbose, debug and info, which
 * are dropped. Each reported call first sets priority, tag and message as custom keys, then
 * records an exception.
 */
package com.raltelor.safedayz.date;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
            case Log.INFO:
                return;
            default:
                // With no throwable, a new Exception holding the message is recorded, so plain
                // warning and error logs still become reports, with a stack trace that starts in
                // this method.
                Throwable throwable = t == null ? new Exception(message) : t;
                Crashlytics.setInt("priority", priority);
                Crashlytics.setString("tag", tag);
                Crashlytics.setString("message", message);
                Crashlytics.logException(throwable);
                return;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new Companion();
    }
}
