/*
 * Gson sets the private fields, so there are no setters; a missing key leaves false or null.
 */
package com.norterio.hwlg.common.bean;

/**
 * Gson model of the distribution service's update check data; keys are the field names.
 */
public class PGYCheckUpdateResultBean {

    private boolean buildHaveNewVersion;
    private String downloadURL;

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
