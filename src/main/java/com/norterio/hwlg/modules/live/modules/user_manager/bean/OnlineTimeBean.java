/*
 * Holds one user's online time as parsed by Gson: the JSON key wechat_user_space_id fills wusId,
 * while time is matched by its own field name.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @Description：用户在线时长信息实体类
 */
public class OnlineTimeBean {
    /**
     * 微信用户空间id
     */
    @SerializedName("wechat_user_space_id")
    private String wusId;
    /**
     * 时间
     */
    private int time;

    public String getWusId() {
        return wusId;
    }

    public void setWusId(String wusId) {
        this.wusId = wusId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
