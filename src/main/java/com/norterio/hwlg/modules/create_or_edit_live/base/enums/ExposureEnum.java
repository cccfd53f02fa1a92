package com.norterio.hwlg.modules.create_or_edit_live.base.enums;

/**
 * 曝光开关 :
 * - EXPOSURE_OPEN - 开启
 * - EXPOSURE_CLOSE - 关闭
 */
public enum ExposureEnum {

    /**
     * 开启
     */
    EXPOSURE_OPEN,

    /**
     * 关闭
     */
    EXPOSURE_CLOSE
}
