/*
 * Carries a room's share-card settings between the server and the share-setting callbacks. Gson
 * fills it through the @SerializedName keys, the JSONObject constructor fills it by hand, and the
 * whole bean goes to updateShareSetting. Two fields keep the server's string form behind typed
 * accessors. The title type is stored 1-based and read 0-based. The anchor flag is stored as "1"
 * or "2" and read as a boolean.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norterio.hwlg.app.App;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 直播间分享配置 POJO
 */
public class ShareSettingConfigBean implements Serializable {

    /**
     * 用户Uid
     */
    private String uid = App.uid;

    /**
     * 直播间 Id
     */
    @SerializedName("room_id")
    private String roomId;

    /**
     * 分享图片链接
     */
    @SerializedName("app_icon")
    private String shareImgUrl;

    /**
     * 分享卡片描述信息
     */
    @SerializedName("desc")
    private String shareDesc;

    /**
     * 分享标题类型
     */
    @SerializedName("share_title_type")
    private String shareTitleType;

    /**
     * 分享标题
     */
    @SerializedName("share_tips")
    private String shareTitle;

    /**
     * 是否展示主播信息卡片
     */
    @SerializedName("show_anchor")
    private String isShowAnchor = "2";

    /**
     * Keeps the initial values: uid from App.uid at construction time and the anchor flag "2",
     * which reads as false.
     */
    public ShareSettingConfigBean() {

    }

    /**
     * Reads the room id from "id", not from "room_id" as the Gson mapping does. optString gives ""
     * for any absent key, so a missing show_anchor makes isShowAnchor() false and a missing
     * share_title_type makes getShareTitleType() return 0.
     */
    public ShareSettingConfigBean(JSONObject jsonObject) {
        this.roomId = jsonObject.optString("id");
        this.shareImgUrl = jsonObject.optString("app_icon");
        this.shareDesc = jsonObject.optString("desc");
        this.shareTitleType = jsonObject.optString("share_title_type");
        this.shareTitle = jsonObject.optString("share_tips");
        this.isShowAnchor = jsonObject.optString("show_anchor");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Example: a stored "3" returns 2, and null or "" returns 0. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getShareTitleType() {
        // 服务端类型从 1 开始，本地下标从 0 开始
        return TextUtils.isEmpty(shareTitleType) ? 0 : Integer.parseInt(shareTitleType) - 1;
    }

    /**
     * Inverse of getShareTitleType: index 0 is stored as "1", and index 2 as "3".
     */
    public void setShareTitleType(int shareTitleType) {
        this.shareTitleType = String.valueOf(shareTitleType + 1);
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Only "1" reads as true, so the "" left by the JSONObject constructor and the default "2"
     * both read as false.
     */
    public boolean isShowAnchor() {
        return "1".equals(isShowAnchor);
    }

    public void setIsShowAnchor(boolean isShowAnchor) {
        this.isShowAnchor = isShowAnchor ? "1" : "2";
    }
}
