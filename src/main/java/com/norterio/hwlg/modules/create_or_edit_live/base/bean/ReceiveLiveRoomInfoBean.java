/*
 * Holds a live room as the server returns it, with Gson names matching the server's JSON keys, and
 * converts it into a RequestLiveRoomInfoBean for sending back. Times stay as text here. Most
 * switches are stored as the server's integers but read and written through boolean accessors,
 * each with its own rule for which number means on. roomId accepts either room_id or app_id when
 * parsed. copy() links the two forms: it round-trips through JSON and then sets the time fields by
 * hand.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 从服务器获取回来的直播间实体类
 */
public class ReceiveLiveRoomInfoBean implements Serializable {
    /**
     * 直播间封面
     */
    @SerializedName("app_cover_mobile")
    private String roomCover;
    /**
     * 直播间实际展示名称
     */
    @SerializedName("push_app_nick")
    private String roomName;
    /**
     * 开播时间
     */
    @SerializedName("start_time")
    private String startTime;
    /**
     * 结束时间
     */
    @SerializedName("end_time")
    private String endTime;
    /**
     * 是否允许看回放:1-允许，2-不允许
     */
    @SerializedName("playback_auto")
    private int playbackAuto = 2;
    /**
     * 直播间描述信息
     */
    @SerializedName("description")
    private String roomDesc;
    /**
     * 限制类型
     */
    @SerializedName("limit_type")
    private int limitType = 1;
    /**
     * 进入限制密码
     */
    @SerializedName("limit_pwd")
    private String limitPwd;
    /**
     * 进入限制金额
     */
    @SerializedName("limit_money")
    private String limitMoney;
    /**
     * 主播开通调度开关，1开通，0不开通
     */
    @SerializedName("distribute_switch")
    private int distributeSwitch;
    /**
     * 流量分配比例
     */
    @SerializedName("distribute_pct")
    private String distributePct;
    /**
     * 直播间设置主题
     */
    @SerializedName("theme")
    private int theme = 1;
    /**
     * 直播场地id
     */
    @SerializedName(value = "room_id", alternate = "app_id")
    private String roomId;
    /**
     * 直播场地
     */
    @SerializedName("shot_from")
    private String shotFrom;
    /**
     * 直播间屏幕大小类型
     */
    @SerializedName("screen_type")
    private int screenType = 2;
    /**
     * 直播云服务类型
     */
    @SerializedName("live_type")
    private int liveType = 2;
    /**
     * 直播间场地类型标题
     */
    @SerializedName("live_type_title")
    private String liveTypeType;
    /**************************************直播间高级设置**************************/
    /**
     * 是否开启直播间点赞:0-开启，1-关闭
     */
    @SerializedName("like_switch")
    private int likeSwitch = 0;
    /**
     * 昵称保护开关:1-开启，2-关闭
     */
    @SerializedName("nickname_encryption_switch")
    private int nicknameEncryptionSwitch = 1;
    /**
     * 是否开启进出场提醒提示:1-开启 0-关闭
     */
    @SerializedName("enter_msg_switch")
    private int enterMsgSwitch = 0;
    /**
     * 后台管理员标识:1-开启，2-关闭
     */
    @SerializedName("show_admin_tag")
    private int showAdminTag = 1;
    /**
     * 是否允许观众开播后看回放:1-允许，2-不允许
     */
    @SerializedName("able_watch_in_live")
    private int ableWatchInLive = 1;
    /**
     * 是否开启在社媒平台直播开关
     */
    @SerializedName("facebook_switch")
    private int facebookSwitch = 1;
    /**
     * 是否开启头像屏保:1-开启，2-关闭
     */
    @SerializedName("head_switch")
    private int headSwitch = 1;
    /**
     * 是否开启带货分享直播间链接:1-开启，2-关闭
     */
    @SerializedName("share_room_switch")
    private int shareRoomSwitch = 1;
    /*******************************************************************************************************************/
    private String app = "holyApp";


    /**
     * 将服务器返回的数据转换为请求用的直播间实体
     */
    public RequestLiveRoomInfoBean copy() {
        // Gson writes the @SerializedName keys, which are the same keys the request bean reads for
        // every shared field. Int fields are always written, and null strings are left out.
        String s = new Gson().toJson(this);
        // The request bean stores start_time and end_time as long values, so Gson would fail to
        // read this class's text times into them. Renaming the keys to start and end leaves them
        // matching no field there, and Gson ignores them.
        s = s.replace("start_time", "start").replace("end_time", "end");
        // Switch values come from this bean, including its own defaults when the server omitted a
        // key, rather than from the request bean's different defaults. Fields found only in the
        // request bean, such as end_live_speak_switch, keep that class's defaults.
        RequestLiveRoomInfoBean bean = new Gson().fromJson(s, RequestLiveRoomInfoBean.class);
        // This must follow fromJson, which creates the target bean. The request setters parse the
        // text with the yyyy-MM-dd HH:mm:ss format and store seconds, so the server's times must
        // be in that format.
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        return bean;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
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


    /**
     * playback_auto uses 1 for allowed and 2 for not allowed. Any other number reads as false, and
     * the setter only writes 1 or 2.
     */
    public boolean getPlaybackAuto() {
        return playbackAuto == 1;
    }

    public void setPlaybackAuto(boolean playbackAuto) {
        this.playbackAuto = playbackAuto ? 1 : 2;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    /**
     * limitType, theme, screenType and liveType are passed through as raw codes with no boolean
     * mapping.
     */
    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitPwd() {
        return limitPwd;
    }

    public void setLimitPwd(String limitPwd) {
        this.limitPwd = limitPwd;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    /**
     * distribute_switch uses 1 for on and 0 for off, unlike the switches that use 1 and 2.
     */
    public boolean getDistributeSwitch() {
        return distributeSwitch == 1;
    }

    public void setDistributeSwitch(boolean distributeSwitch) {
        this.distributeSwitch = distributeSwitch ? 1 : 0;
    }

    public String getDistributePct() {
        return distributePct;
    }

    public void setDistributePct(String distributePct) {
        this.distributePct = distributePct;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveTypeType() {
        return liveTypeType;
    }

    public void setLiveTypeType(String liveTypeType) {
        this.liveTypeType = liveTypeType;
    }

    /**
     * like_switch is inverted: 0 means on, so true reads and writes 0, and false writes 1.
     */
    public boolean getLikeSwitch() {
        return likeSwitch == 0;
    }

    public void setLikeSwitch(boolean likeSwitch) {
        this.likeSwitch = likeSwitch ? 0 : 1;
    }

    /**
     * This switch and the ones after it use 1 for on and 2 for off, except enter_msg_switch.
     */
    public boolean getNicknameEncryptionSwitch() {
        return nicknameEncryptionSwitch == 1;
    }

    public void setNicknameEncryptionSwitch(boolean nicknameEncryptionSwitch) {
        this.nicknameEncryptionSwitch = nicknameEncryptionSwitch ? 1 : 2;
    }

    /**
     * enter_msg_switch uses 1 for on and 0 for off.
     */
    public boolean getEnterMsgSwitch() {
        return enterMsgSwitch == 1;
    }

    public void setEnterMsgSwitch(boolean enterMsgSwitch) {
        this.enterMsgSwitch = enterMsgSwitch ? 1 : 0;
    }

    public boolean getShowAdminTag() {
        return showAdminTag == 1;
    }

    public void setShowAdminTag(boolean showAdminTag) {
        this.showAdminTag = showAdminTag ? 1 : 2;
    }

    public boolean getAbleWatchInLive() {
        return ableWatchInLive == 1;
    }

    public void setAbleWatchInLive(boolean ableWatchInLive) {
        this.ableWatchInLive = ableWatchInLive ? 1 : 2;
    }

    public boolean getFacebookSwitch() {
        return facebookSwitch == 1;
    }

    public void setFacebookSwitch(boolean facebookSwitch) {
        this.facebookSwitch = facebookSwitch ? 1 : 2;
    }

    public boolean getHeadSwitch() {
        return headSwitch == 1;
    }

    public void setHeadSwitch(boolean headSwitch) {
        this.headSwitch = headSwitch ? 1 : 2;
    }

    public boolean getShareRoomSwitch() {
        return shareRoomSwitch == 1;
    }

    public void setShareRoomSwitch(boolean shareRoomSwitch) {
        this.shareRoomSwitch = shareRoomSwitch ? 1 : 2;
    }

}
