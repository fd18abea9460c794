// Stand-in for the Crashlytics SDK's report uploader: only the header marking invalid sessions.
package com.crashlytics.android.core;

import java.util.Collections;
import java.util.Map;

class ReportUploader {
    static final Map<String, String> HEADER_INVALID_CLS_FILE =
            Collections.singletonMap("X-CRASHLYTICS-INVALID-SESSION", "1");

    private ReportUploader() {
    }
}
