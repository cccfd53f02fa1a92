/*
 * Holds a server date, the now block as TrafficInfo, a string list under all, and an app_info
 * block with an online count and a limit, all parsed from JSON.
 */
package com.norterio.hwlg.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NowTrafficInfo {

    public class TrafficInfo {
        public String name;
        public String version;
        public String end_time;
    }

    @SerializedName("server_date")
    public String serverDate;
    @SerializedName("now")
    public TrafficInfo trafficInfo;
    public List<String> all;

    public class AppInfo {
        @SerializedName("online_count")
        public int onlineCount;
        @SerializedName("app_limit")
        public int appLimit;
    }

    @SerializedName("app_info")
    public AppInfo appInfo;

}
