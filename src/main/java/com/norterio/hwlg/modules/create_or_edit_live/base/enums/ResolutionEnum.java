package com.norterio.hwlg.modules.create_or_edit_live.base.enums;

/**
 * 分辨率 :
 * - RESOLUTION_480 - 480P
 * - RESOLUTION_720 - 720P
 * - RESOLUTION_1080 - 1080P
 */
public enum ResolutionEnum {

    /**
     * 480P
     */
    RESOLUTION_480,

    /**
     * 720P
     */
    RESOLUTION_720,

    /**
     * 1080P
     */
    RESOLUTION_1080
}
