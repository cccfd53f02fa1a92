/*
 * Carries the data for sharing a live room as read by Gson. Each field is bound to a JSON key
 * through @SerializedName, so renaming a Java field is harmless, but changing an annotation value
 * stops that key from being read. The class has no logic beyond accessors. The two int fields,
 * roomUid and styleType, hold 0 when their key is absent, and every String field holds null.
 */
package com.norterio.hwlg.modules.live.bean;

import com.google.gson.annotations.SerializedName;

public class LiveRoomShareInfoBean {
    /**
     * Gson reads room_uid as a number, so a value that is not numeric makes parsing of the whole
     * object fail.
     */
    @SerializedName("room_uid")
    private int roomUid;//房间用户id
    @SerializedName("room_id")
    private String roomId;//房间号

    /**
     * The JSON key "default" is a Java keyword and cannot be a field name, so the annotation maps
     * it onto baseImgUrl.
     */
    @SerializedName("default")
    private String baseImgUrl;

    @SerializedName("wxa_code_url")
    private String wxaCodeUrl;//二维码图片url
    @SerializedName("week")
    private String week;//星期几
    @SerializedName("day")
    private String day;//几号
    @SerializedName("hour")
    private String hour;//几点
    @SerializedName("name")
    private String name;//活动名称
    @SerializedName("wechat_user_name")
    private String wusName;//用户名
    @SerializedName("wechat_user_photo")
    private String wusPhoto;//用户头像

    /**
     * The key push_app_nick fills roomName, so the JSON key and the field name differ here.
     */
    @SerializedName("push_app_nick")
    private String roomName;//房间名
    @SerializedName("app_cover")
    private String roomCover;//房间封面

    /**
     * This is a String, unlike the long time in ChatMsgBean, so Gson keeps whatever text or number
     * the server sends as text.
     */
    @SerializedName("time")
    private String time;//时间
    @SerializedName("live_type")
    private String liveType;//直播类型
    /**
     * This is an int, so a missing style_type reads as 0, and callers cannot tell that apart from
     * an explicit 0.
     */
    @SerializedName("style_type")
    private int styleType;//样式类型

    @SerializedName("groom")
    private String groom;//男方
    @SerializedName("bride")
    private String bride;//女方

    @SerializedName("watch_url")
    private String watchUrl;//观看地址
    /**
     * This is distinct from watchUrl: one key holds the watch address and the other holds an image
     * of its QR code.
     */
    @SerializedName("watch_url_qr")
    private String watchQrUrl;//观看二维码图片


    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getGroom() {
        return groom;
    }

    public void setGroom(String groom) {
        this.groom = groom;
    }

    public String getBride() {
        return bride;
    }

    public void setBride(String bride) {
        this.bride = bride;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(int roomUid) {
        this.roomUid = roomUid;
    }

    public String getWxaCodeUrl() {
        return wxaCodeUrl;
    }

    public void setWxaCodeUrl(String wxaCodeUrl) {
        this.wxaCodeUrl = wxaCodeUrl;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWusName() {
        return wusName;
    }

    public void setWusName(String wusName) {
        this.wusName = wusName;
    }

    public String getWusPhoto() {
        return wusPhoto;
    }

    public void setWusPhoto(String wusPhoto) {
        this.wusPhoto = wusPhoto;
    }

    /**
     * Returns whatever the "default" key held, or null when it was absent.
     */
    public String getBaseImgUrl() {
        return baseImgUrl;
    }


    public void setBaseImgUrl(String baseImgUrl) {
        this.baseImgUrl = baseImgUrl;
    }

    public String getWatchUrl() {
        return watchUrl;
    }

    public void setWatchUrl(String watchUrl) {
        this.watchUrl = watchUrl;
    }

    public String getWatchQrUrl() {
        return watchQrUrl;
    }

    public void setWatchQrUrl(String watchQrUrl) {
        this.watchQrUrl = watchQrUrl;
    }
}
