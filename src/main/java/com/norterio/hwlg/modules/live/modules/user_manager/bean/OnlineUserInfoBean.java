/*
 * Pairs an online user's base info with a watched-time count and turns that count into an HTML
 * label for display. equals and hashCode use only the user info and ignore time, so two entries
 * for the same user with different times compare equal and collections treat them as one user.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.bean;

import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.utils.DateUtils;

import java.util.Objects;

public class OnlineUserInfoBean {
    private OnlineUserInfoBaseBean onlineUserInfo;
    private int time;

    public OnlineUserInfoBean(OnlineUserInfoBaseBean onlineUserInfo, int time) {
        this.onlineUserInfo = onlineUserInfo;
        this.time = time;
    }

    public OnlineUserInfoBaseBean getOnlineUserInfo() {
        return onlineUserInfo;
    }

    public void setOnlineUserInfo(OnlineUserInfoBaseBean onlineUserInfo) {
        this.onlineUserInfo = onlineUserInfo;
    }

    public String getTime() {
        // Returns markup, not the raw count, so the caller must render it as HTML for the font
        // color to apply.
        return String.format("已观看：<font color='#333333'>%s</font>", DateUtils.getOnlineDuration(time));
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OnlineUserInfoBean that = (OnlineUserInfoBean) o;
        return Objects.equals(onlineUserInfo, that.onlineUserInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(onlineUserInfo);
    }
}
