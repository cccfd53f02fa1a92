package com.norterio.hwlg.modules.create_or_edit_live.base.enums;

/**
 * 帧率 :
 * - FPS_24 - 24帧/秒
 * - FPS_30 - 30帧/秒
 */
public enum FpsEnum {
    /**
     * 24帧/秒
     */
    FPS_24,

    /**
     * 30帧/秒
     */
    FPS_30
}
