package com.huawei.hms.ml.scan;

/**
 * Stand-in for Huawei Scan Kit's scan options (not served): the code types to look for, which
 * the scanner (the host's part) is not told here.
 */
public class HmsScanAnalyzerOptions {

    public static class Creator {
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
