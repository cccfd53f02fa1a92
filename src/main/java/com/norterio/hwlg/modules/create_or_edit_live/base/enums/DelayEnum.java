package com.norterio.hwlg.modules.create_or_edit_live.base.enums;

/**
 * 延时等级 :
 * - DELAY_DEFAULT - 默认延时
 * - DELAY_LOWER - 低延时
 */
public enum DelayEnum {

    /**
     * 默认延时
     */
    DELAY_DEFAULT,

    /**
     * 低延时
     */
    DELAY_LOWER
}
