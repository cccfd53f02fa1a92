package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Stand-in for Huawei Scan Kit's entry point (not served). The camera scanner is the host's part:
 * startScan asks for it with startActivityForResult(ACTION_SCAN, requestCode); the scanner
 * answers RESULT_OK with an HmsScan under {@link #RESULT}.
 */
public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";
    public static final String ACTION_SCAN = "com.huawei.hms.scan.SCAN";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(ACTION_SCAN);
        // options is ignored here, whereas Scan Kit's startScan applies it to scanning.
        activity.startActivityForResult(intent, requestCode);
        return 0;
    }
}
