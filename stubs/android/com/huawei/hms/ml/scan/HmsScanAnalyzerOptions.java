package com.huawei.hms.ml.scan;

/** Stand-in for Huawei Scan Kit's scan options (not served): the code types to look for. */
public class HmsScanAnalyzerOptions {
    /** The HmsScan *_SCAN_TYPE values or-ed together. */
    public final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int scanTypes;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int t : moreTypes) scanTypes |= t;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
