package com.norterio.hwlg.modules.create_or_edit_live.base.enums;

/**
 * 直播间高级设置类型 :
 * - LIKE_SWITCH - 直播点赞开关
 * - NICKNAME_ENCRYPTION_SWITCH - 用户昵称加密开关
 * - ENTER_MSG_SWITCH - 进入直播提醒开关
 * - SHOW_ADMIN_TAG - 管理标识开关
 * - ABLE_WATCH_IN_LIVE - 直播结束可观看开关
 * - ENABLE_LIVE_SPEAK_SWITCH - 直播结束后禁言开关
 * - FACEBOOK_SWITCH - Facebook 登录开关
 * - HEAD_SWITCH - 用户头像开关
 * - SHARE_ROOM_SWITCH - 直播间分享开关
 */
public enum HighSettingEnum {
    /**
     * 直播点赞开关
     */
    LIKE_SWITCH,

    /**
     * 用户昵称加密开关
     */
    NICKNAME_ENCRYPTION_SWITCH,

    /**
     * 进入直播提醒开关
     */
    ENTER_MSG_SWITCH,

    /**
     * 管理标识开关
     */
    SHOW_ADMIN_TAG,

    /**
     * 直播结束可观看开关
     */
    ABLE_WATCH_IN_LIVE,

    /**
     * 直播结束后禁言开关
     */
    ENABLE_LIVE_SPEAK_SWITCH,

    /**
     * Facebook 登录开关
     */
    FACEBOOK_SWITCH,

    /**
     * 用户头像开关
     */
    HEAD_SWITCH,

    /**
     * 直播间分享开关
     */
    SHARE_ROOM_SWITCH
}
