/*
 * Holds a room's advanced switches as Gson reads them from JSON, each field bound to its
 * snake_case key by @SerializedName and exposed only through getters. Gson builds it through the
 * implicit no-argument constructor, so a key missing from the JSON keeps the field's initial
 * value: 0 for like_switch, 1 for enter_msg_switch and able_watch_in_live, and 2 for the other
 * six. The model parses the room's advanced-setting JSON into it and hands it to
 * RequestLiveRoomInfoBean.initHighSetting.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 高级设置配置 POJO
 */
public class RoomHighSettingBean {

    /**
     * 是否允许用户在直播间点赞
     */
    @SerializedName("like_switch")
    private int likeSwitch = 0;

    /**
     * 是否开启了直播间针对角色加密的昵称显示
     */
    @SerializedName("nickname_encryption_switch")
    private int nicknameEncryptionSwitch = 2;

    /**
     * 是否开启了用户进入直播间提醒
     */
    @SerializedName("enter_msg_switch")
    private int enterMsgSwitch = 1;

    /**
     * 是否显示直播间管理员标识
     */
    @SerializedName("show_admin_tag")
    private int showAdminTag = 2;

    /**
     * 是否允许直播结束回放不可见 【重要是是否允许用户在直播结束后看直播】
     */
    @SerializedName("able_watch_in_live")
    private int ableWatchInLive = 1;
    /**
     * 直播结束后是否允许禁言
     */
    @SerializedName("end_live_speak_switch")
    private int enableLiveSpeakSwitch = 2;

    /**
     * 是否需要 facebook 登录
     */
    @SerializedName("facebook_switch")
    private int facebookSwitch = 2;

    /**
     * 是否在直播间显示用户头像
     */
    @SerializedName("head_switch")
    private int headSwitch = 2;

    /**
     * 是否允许直播间分享和保存二维码【微信分享、生成链接、二维码】
     */
    @SerializedName("share_room_switch")
    private int shareRoomSwitch = 2;


    public int getLikeSwitch() {
        return likeSwitch;
    }

    public int getNicknameEncryptionSwitch() {
        return nicknameEncryptionSwitch;
    }

    public int getEnterMsgSwitch() {
        return enterMsgSwitch;
    }

    public int getShowAdminTag() {
        return showAdminTag;
    }


    public int getAbleWatchInLive() {
        return ableWatchInLive;
    }

    public int getFacebookSwitch() {
        return facebookSwitch;
    }

    public int getHeadSwitch() {
        return headSwitch;
    }

    public int getShareRoomSwitch() {
        return shareRoomSwitch;
    }

    /**
     * The value comes from the JSON key end_live_speak_switch, so renaming this getter or its
     * field does not change which key fills it.
     */
    public int getEnableLiveSpeakSwitch() {
        return enableLiveSpeakSwitch;
    }
}
