/*
 * Holds one advanced live-room setting row: its title, description, key and switch state. A raw
 * status counts as on only when it equals the openStatusValue given at construction. The adapter
 * later sets the state directly as a boolean.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import com.norterio.hwlg.modules.create_or_edit_live.base.enums.HighSettingEnum;

/**
 * 直播间高级设置实体bean
 */
public class HighSettingBean {
    // 直播设置标题
    private String settingTitle;
    // 直播设置描述信息
    private String settingDesc;
    // 直播设置key
    private HighSettingEnum settingKey;
    // 直播设置开关是否开启
    private boolean isOpen;
    // 标识是否开启状态的值
    private int openStatusValue;

    /**
     * openStatusValue is assigned before setOpen(status) reads it. For example, openStatusValue 0
     * with status 0 gives on, and status 1 gives off.
     */
    public HighSettingBean(String title, String desc, HighSettingEnum key, int openStatusValue, int status) {
        this.settingTitle = title;
        this.settingKey = key;
        this.settingDesc = desc;
        this.openStatusValue = openStatusValue;
        setOpen(status);
    }

    public String getSettingTitle() {
        return settingTitle;
    }

    public void setSettingTitle(String settingTitle) {
        this.settingTitle = settingTitle;
    }

    public String getSettingDesc() {
        return settingDesc;
    }

    public void setSettingDesc(String settingDesc) {
        this.settingDesc = settingDesc;
    }

    public HighSettingEnum getSettingKey() {
        return settingKey;
    }

    public void setSettingKey(HighSettingEnum settingKey) {
        this.settingKey = settingKey;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Works for any code, whether this setting uses 1 or 0 to mean on.
     */
    public void setOpen(int status) {
        // 状态值等于openStatusValue时视为开启
        isOpen = status == openStatusValue;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
