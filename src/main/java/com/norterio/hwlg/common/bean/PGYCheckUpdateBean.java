/*
 * Holds the request values for the distribution service's update check. buildVersion is read once,
 * when the bean is made, from the installed package through App's context, so App must already be
 * attached.
 */
package com.norterio.hwlg.common.bean;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.Util;

/**
 * Parameters of the update check on the app distribution service: its keys for this app and the
 * installed version.
 */
public class PGYCheckUpdateBean {

    private final String apiKey = "YOUR_PGY_API_KEY";
    private final String appKey = "YOUR_PGY_APP_KEY";
    private final String buildVersion = Util.getVersionName(App.getContext());

    public String getApiKey() {
        return apiKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBuildVersion() {
        return buildVersion;
    }
}
