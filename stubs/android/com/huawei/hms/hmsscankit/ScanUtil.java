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
    /** Int extra of the request: the wanted HmsScan types or-ed together. */
    public static final String EXTRA_SCAN_TYPES = "SCAN_TYPES";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(ACTION_SCAN);
        if (options != null) intent.putExtra(EXTRA_SCAN_TYPES, options.scanTypes);
        activity.startActivityForResult(intent, requestCode);
        return 0;
    }
}
