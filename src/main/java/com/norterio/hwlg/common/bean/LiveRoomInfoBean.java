/*
 * Holds one live room's details as Gson parses them from JSON, including a nested GlobalConfig
 * block and a pushUrl keyed by its own name. Most accessors are plain. getCreateTime reports the
 * later of the creation and start times, and getPushUrl returns a URL only if it contains the
 * stream name. copy turns the bean into a ReceiveLiveRoomInfoBean through a Gson round trip.
 */
package com.norterio.hwlg.common.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norterio.hwlg.common.utils.DateUtils;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.ReceiveLiveRoomInfoBean;

import java.io.Serializable;

public class LiveRoomInfoBean implements Serializable {

    /**
     * Room-wide settings block; it is a field of a Serializable bean, so it must itself stay
     * Serializable.
     */
    public class GlobalConfig implements Serializable {

        /**
         * Read from the leave_room_reminder key inside global_config; null when that key is
         * missing.
         */
        @SerializedName("leave_room_reminder")
        private String leaveRoomReminder;

        public String getLeaveRoomReminder() {
            return leaveRoomReminder;
        }

        public void setLeaveRoomReminder(String leaveRoomReminder) {
            this.leaveRoomReminder = leaveRoomReminder;
        }

    }


    // 直播间 ID
    @SerializedName("app_id")
    private String roomId;
    // UID
    private String uid;
    // 直播间名称
    @SerializedName("push_app_nick")
    private String roomName;
    // 推流 app
    @SerializedName("push_app")
    private String pushApp;
    // stream
    @SerializedName("push_app_stream")
    private String stream;
    // 推流状态
    @SerializedName("push_status")
    private int pushStatus;
    // 推流状态描述
    @SerializedName("push_status_desc")
    private String pushStatusDesc;
    // 创建时间
    @SerializedName("create_time")
    private String createTime;
    // 开播时间
    @SerializedName("start_time")
    private String startTime;
    // 结束播时间
    @SerializedName("end_time")
    private String endTime;
    // 访问量
    @SerializedName("visit_number")
    private String visitNumber;

    // 直播类型标题
    @SerializedName("live_type_title")
    private String liveTypeTitle;
    // 直播类型
    @SerializedName("live_type")
    private int livType;
    // 直播场景
    @SerializedName("shot_from")
    private String shotFrom;
    // 屏幕方向
    @SerializedName("screen_type")
    private int screenType;
    // 是否开启 马甲直播
    @SerializedName("is_show_vest")
    private int isShowVest;
    // 连麦布局类型
    @SerializedName("lm_layout_type")
    private int lmLayoutType;
    // 连麦人数展示样式
    @SerializedName("lm_number_type")
    private int lm_number_type;
    // 横屏直播封面
    @SerializedName("app_cover")
    private String appCover;
    // 竖屏直播封面
    @SerializedName("app_cover_mobile")
    private String appCoverMobile;
    // 全局配置
    @SerializedName("global_config")
    private GlobalConfig globalConfig;

    // 推流地址
    private String pushUrl;

    /**
     * Backed by the app_id key.
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * uid has no SerializedName, so Gson matches it to a key spelled uid.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPushApp() {
        return pushApp;
    }

    public void setPushApp(String pushApp) {
        this.pushApp = pushApp;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getPushStatusDesc() {
        return pushStatusDesc;
    }

    public void setPushStatusDesc(String pushStatusDesc) {
        this.pushStatusDesc = pushStatusDesc;
    }

    /**
     * Returns whichever of createTime and startTime is later once both are parsed with the pattern
     * yyyy-MM-dd HH:mm:ss. If the two are equal, startTime is returned. For example, a creation
     * one hour before the start yields startTime.
     */
    public String getCreateTime() {
        try {
            long date1 = DateUtils.strToTime(createTime, "yyyy-MM-dd HH:mm:ss");
            long date2 = DateUtils.strToTime(startTime, "yyyy-MM-dd HH:mm:ss");
            return date1 > date2 ? createTime : startTime;
        } catch (Exception e) {
            return createTime;
        }
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(String visitNumber) {
        this.visitNumber = visitNumber;
    }

    public String getLiveTypeTitle() {
        return liveTypeTitle;
    }

    public void setLiveTypeTitle(String liveTypeTitle) {
        this.liveTypeTitle = liveTypeTitle;
    }

    public int getLivType() {
        return livType;
    }

    public void setLivType(int livType) {
        this.livType = livType;
    }

    public String getShotFrom() {
        return shotFrom;
    }

    public void setShotFrom(String shotFrom) {
        this.shotFrom = shotFrom;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getIsShowVest() {
        return isShowVest;
    }

    public void setIsShowVest(int isShowVest) {
        this.isShowVest = isShowVest;
    }

    public int getLmLayoutType() {
        return lmLayoutType;
    }

    public void setLmLayoutType(int lmLayoutType) {
        this.lmLayoutType = lmLayoutType;
    }

    /**
     * Field and accessors keep the snake_case spelling of the lm_number_type key.
     */
    public int getLm_number_type() {
        return lm_number_type;
    }

    public void setLm_number_type(int lm_number_type) {
        this.lm_number_type = lm_number_type;
    }

    public String getAppCover() {
        return appCover;
    }

    public void setAppCover(String appCover) {
        this.appCover = appCover;
    }

    public String getAppCoverMobile() {
        return appCoverMobile;
    }

    public void setAppCoverMobile(String appCoverMobile) {
        this.appCoverMobile = appCoverMobile;
    }


    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    /**
     * Returns pushUrl only when it is non-empty and contains the stream value. With stream abc123,
     * a URL ending in /abc123 comes back, while one for another stream gives null. stream must be
     * non-null whenever pushUrl is non-empty, because contains(null) throws NullPointerException.
     */
    public String getPushUrl() {
        return ((!TextUtils.isEmpty(pushUrl)) && pushUrl.contains(stream)) ? pushUrl : null;
    }

    /**
     * Stores the raw value; the stream check happens only on read.
     */
    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * Writes this bean to JSON and parses that JSON as a ReceiveLiveRoomInfoBean. Only the keys
     * that class declares carry over, and the result shares no objects with this bean.
     */
    public ReceiveLiveRoomInfoBean copy() {
        // Gson reads fields directly, so the JSON holds the raw createTime and pushUrl, not the
        // values the getters would pick.
        String jsonStr = new Gson().toJson(this);
        return new Gson().fromJson(jsonStr, ReceiveLiveRoomInfoBean.class);
    }
}
