/*
 * Getter-only model: Gson sets the private fields directly, and a missing key leaves false or
 * null.
 */
package com.norterio.hwlg.common.bean;

import java.util.List;

/**
 * Gson model of the app version check (/Mobile/Tools/versionUpdate data); keys are the field
 * names.
 */
public class AppVersionBean {

    /**
     * A newer version can be installed.
     */
    private boolean needUpdate;
    /**
     * The app may not be used without the update.
     */
    private boolean forceUpdate;
    /**
     * Release notes, one line each.
     */
    private List<String> descList;
    /**
     * Where the new package can be downloaded.
     */
    private String downloadUrl;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public List<String> getDescList() {
        return descList;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
