package com.norterio.hwlg.modules.create_or_edit_live.base.enums;

/**
 * 直播配置类型 :
 * - LIVE_CONFIG_RESOLUTION - 分辨率
 * - LIVE_CONFIG_FPS - 帧率
 * - LIVE_CONFIG_EXPOSURE - 曝光
 * - LIVE_CONFIG_DELAY - 延时等级
 */
public enum LiveConfigEnum {
    /**
     * 分辨率
     */
    LIVE_CONFIG_RESOLUTION,

    /**
     * 帧率
     */
    LIVE_CONFIG_FPS,

    /**
     * 曝光
     */
    LIVE_CONFIG_EXPOSURE,

    /**
     * 延时等级
     */
    LIVE_CONFIG_DELAY,
}
