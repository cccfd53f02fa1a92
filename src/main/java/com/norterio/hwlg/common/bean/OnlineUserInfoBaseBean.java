/*
 * Gson model of one online user in a live room; SerializedName maps the server's snake_case keys.
 * Two users are equal when wusId and unionid match, so lists and sets match the same user across
 * refreshes even after other fields change. The shut-up and forbid flags arrive as ints and read
 * as booleans. trtcConnecting is transient, so Gson neither reads nor writes it.
 */
package com.norterio.hwlg.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 直播间在线用户（聊天服务器 get_online_list / console_login 下发）。
 * Equality uses wusId and unionid only.
 */
public class OnlineUserInfoBaseBean {
    @SerializedName("wechat_user_space_id")
    private String wusId;
    private String unionid;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("client_name")
    private String clientName;
    @SerializedName("client_photo")
    private String clientPhoto;
    private String ip;
    @SerializedName("ip_location")
    private String ipLocation;
    private String terminal;
    @SerializedName("is_admin")
    private boolean admin;
    @SerializedName("is_assistant")
    private boolean assistant;
    @SerializedName("is_visitor")
    private boolean visitor;
    /**
     * 1 means shut up; getIsShutUp reads every other value as false.
     */
    @SerializedName("is_shut_up")
    private int isShutUp;
    @SerializedName("is_forbid")
    private int isForbid;
    @SerializedName("is_shield")
    private boolean shield;
    private List<UserTagBean> tags;
    // 连麦中，只在本地记录
    private transient boolean trtcConnecting;

    public String getWusId() {
        return wusId;
    }

    public void setWusId(String wusId) {
        this.wusId = wusId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhoto() {
        return clientPhoto;
    }

    public String getIp() {
        return ip;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public String getTerminal() {
        return terminal;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isAssistant() {
        return assistant;
    }

    public void setAssistant(boolean assistant) {
        this.assistant = assistant;
    }

    public boolean isVisitor() {
        return visitor;
    }

    /**
     * Only the exact value 1 counts, so both 0 and 2 read as false.
     */
    public boolean getIsShutUp() {
        return isShutUp == 1;
    }

    /**
     * Takes the raw int, so callers pass 1 or 0 as the server does.
     */
    public void setIsShutUp(int isShutUp) {
        this.isShutUp = isShutUp;
    }

    public boolean getIsForbid() {
        return isForbid == 1;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public void setTrtcConnecting(boolean trtcConnecting) {
        this.trtcConnecting = trtcConnecting;
    }

    /**
     * Never null: a missing list is replaced by a stored empty one.
     */
    public List<UserTagBean> getTags() {
        // The list made here is kept in the field, so tags added through it stay with the user.
        if (tags == null) tags = new ArrayList<>();
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) return false;
        OnlineUserInfoBaseBean that = (OnlineUserInfoBaseBean) o;
        // Either id may be null, and Objects.equals treats two nulls as equal, so two users with
        // neither id are equal.
        return Objects.equals(wusId, that.wusId) && Objects.equals(unionid, that.unionid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal users hash alike in a HashSet or HashMap.
        return Objects.hash(wusId, unionid);
    }
}
