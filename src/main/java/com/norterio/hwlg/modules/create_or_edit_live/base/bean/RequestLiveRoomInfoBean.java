/*
 * Holds a live room in the shape sent when creating or editing it, serialized by Gson under the
 * same keys as the server's room data. Start and end times are kept as second-level timestamps but
 * exposed as yyyy-MM-dd HH:mm:ss text, converted through DateUtils in milliseconds. Advanced
 * switches are integers with per-field on/off codes, and they can be set as booleans, as raw
 * integers, or all at once from a RoomHighSettingBean. Several switch defaults differ from
 * ReceiveLiveRoomInfoBean; for example, nickname_encryption_switch is 2 here and 1 there. These
 * defaults apply only to a bean not filled by that class's copy().
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norterio.hwlg.common.utils.DateUtils;

import java.io.Serializable;

/**
 * 创建/编辑直播间请求所需的直播间实体
 */
public class RequestLiveRoomInfoBean implements Serializable {

    // 时间格式化
    private static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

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
     * 开播时间:以秒级时间戳上传
     */
    @SerializedName("start_time")
    private long startTime;
    /**
     * 结束时间:以秒级时间戳上传
     */
    @SerializedName("end_time")
    private long endTime;
    /**
     * 自动回放: 1-是 2-否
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
    @SerializedName("room_id")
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
    private int nicknameEncryptionSwitch = 2;
    /**
     * 是否开启进出场提醒提示:1-开启 0-关闭
     */
    @SerializedName("enter_msg_switch")
    private int enterMsgSwitch = 1;
    /**
     * 后台管理员标识:1-开启，2-关闭
     */
    @SerializedName("show_admin_tag")
    private int showAdminTag = 2;
    /**
     * 是否允许观众开播后看回放:1-允许，2-不允许
     */
    @SerializedName("able_watch_in_live")
    private int ableWatchInLive = 1;
    /**
     * 是否开启在社媒平台直播开关
     */
    @SerializedName("facebook_switch")
    private int facebookSwitch = 2;
    /**
     * 是否开启头像屏保:1-开启，2-关闭
     */
    @SerializedName("head_switch")
    private int headSwitch = 2;
    /**
     * 是否开启带货分享直播间链接:1-开启，2-关闭
     */
    @SerializedName("share_room_switch")
    private int shareRoomSwitch = 2;
    /**
     * 是否关闭直播间发言:1-开启，2-关闭
     */
    @SerializedName("end_live_speak_switch")
    private int enableLiveSpeakSwitch = 2;
    /*******************************************************************************************************************/
    private String app = "holyApp";


    /**
     * The JSON round trip builds a new object that shares no references with this one. Gson skips
     * the static TIME_FORMAT and copies every instance field, including app.
     */
    public RequestLiveRoomInfoBean copy() {
        String s = new Gson().toJson(this);
        return new Gson().fromJson(s, RequestLiveRoomInfoBean.class);
    }

    /**
     * A null argument leaves every switch unchanged. The integers are copied as they are, so they
     * must already use this class's codes; for example, like_switch uses 0 for on. Times, name and
     * the other room fields are not touched.
     */
    public void initHighSetting(RoomHighSettingBean highSettingBean) {
        if (highSettingBean != null) {
            this.likeSwitch = highSettingBean.getLikeSwitch();
            this.nicknameEncryptionSwitch = highSettingBean.getNicknameEncryptionSwitch();
            this.enterMsgSwitch = highSettingBean.getEnterMsgSwitch();
            this.showAdminTag = highSettingBean.getShowAdminTag();
            this.ableWatchInLive = highSettingBean.getAbleWatchInLive();
            this.facebookSwitch = highSettingBean.getFacebookSwitch();
            this.headSwitch = highSettingBean.getHeadSwitch();
            this.shareRoomSwitch = highSettingBean.getShareRoomSwitch();
            this.enableLiveSpeakSwitch = highSettingBean.getEnableLiveSpeakSwitch();
        }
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

    /**
     * Seconds are multiplied by 1000 as a long before formatting; for example, 90 is passed as
     * 90000 ms.
     */
    public String getStartTime() {
        return DateUtils.getTimeByFormat(startTime * 1000, TIME_FORMAT);
    }

    /**
     * The parsed milliseconds are divided by 1000 with integer truncation, so any sub-second part
     * is dropped; for example, 1500 ms is stored as 1 second.
     */
    public void setStartTime(String startTime) {
        this.startTime = DateUtils.strToTime(startTime, TIME_FORMAT) / 1000;
    }

    /**
     * Same seconds-to-text conversion as getStartTime.
     */
    public String getEndTime() {
        return DateUtils.getTimeByFormat(endTime * 1000, TIME_FORMAT);
    }

    /**
     * Same text-to-seconds conversion as setStartTime.
     */
    public void setEndTime(String endTime) {
        this.endTime = DateUtils.strToTime(endTime, TIME_FORMAT) / 1000;
    }

    /**
     * playback_auto uses 1 for yes and 2 for no, and any other value reads as false.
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
     * distribute_switch uses 1 for on and 0 for off.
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
     * like_switch is inverted: true reads and writes 0, and false writes 1.
     */
    public boolean getLikeSwitch() {
        return likeSwitch == 0;
    }

    public void setLikeSwitch(boolean likeSwitch) {
        this.likeSwitch = likeSwitch ? 0 : 1;
    }

    /**
     * The raw overloads here and below store the given code unchanged, so a caller must pass the
     * field's own code rather than a uniform 1 for on.
     */
    public void setLikeSwitch(int likeSwitch) {
        this.likeSwitch = likeSwitch;
    }

    /**
     * nickname, admin tag, watch-in-live, social platform, avatar and share switches use 1 for on
     * and 2 for off.
     */
    public boolean getNicknameEncryptionSwitch() {
        return nicknameEncryptionSwitch == 1;
    }

    public void setNicknameEncryptionSwitch(boolean nicknameEncryptionSwitch) {
        this.nicknameEncryptionSwitch = nicknameEncryptionSwitch ? 1 : 2;
    }

    public void setNicknameEncryptionSwitch(int nicknameEncryptionSwitch) {
        this.nicknameEncryptionSwitch = nicknameEncryptionSwitch;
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

    public void setEnterMsgSwitch(int enterMsgSwitch) {
        this.enterMsgSwitch = enterMsgSwitch;
    }

    public boolean getShowAdminTag() {
        return showAdminTag == 1;
    }

    public void setShowAdminTag(boolean showAdminTag) {
        this.showAdminTag = showAdminTag ? 1 : 2;
    }

    public void setShowAdminTag(int showAdminTag) {
        this.showAdminTag = showAdminTag;
    }

    public boolean getAbleWatchInLive() {
        return ableWatchInLive == 1;
    }

    public void setAbleWatchInLive(boolean ableWatchInLive) {
        this.ableWatchInLive = ableWatchInLive ? 1 : 2;
    }

    public void setAbleWatchInLive(int ableWatchInLive) {
        this.ableWatchInLive = ableWatchInLive;
    }

    public boolean getFacebookSwitch() {
        return facebookSwitch == 1;
    }

    public void setFacebookSwitch(boolean facebookSwitch) {
        this.facebookSwitch = facebookSwitch ? 1 : 2;
    }

    public void setFacebookSwitch(int facebookSwitch) {
        this.facebookSwitch = facebookSwitch;
    }

    public boolean getHeadSwitch() {
        return headSwitch == 1;
    }

    public void setHeadSwitch(boolean headSwitch) {
        this.headSwitch = headSwitch ? 1 : 2;
    }

    public void setHeadSwitch(int headSwitch) {
        this.headSwitch = headSwitch;
    }

    public boolean getShareRoomSwitch() {
        return shareRoomSwitch == 1;
    }

    public void setShareRoomSwitch(boolean shareRoomSwitch) {
        this.shareRoomSwitch = shareRoomSwitch ? 1 : 2;
    }

    public void setShareRoomSwitch(int shareRoomSwitch) {
        this.shareRoomSwitch = shareRoomSwitch;
    }

    /**
     * Serialized under the key end_live_speak_switch, and true only for 1. There is no raw int
     * setter for it; initHighSetting writes the field directly.
     */
    public boolean getEnableLiveSpeakSwitch() {
        return enableLiveSpeakSwitch == 1;
    }

    /**
     * Writes 1 for true and 2 for false.
     */
    public void setEnableLiveSpeakSwitch(boolean enableLiveSpeakSwitch) {
        this.enableLiveSpeakSwitch = enableLiveSpeakSwitch ? 1 : 2;
    }
}
