package com.norterio.hwlg.modules.create_or_edit_live.base.listeners;

import com.norterio.hwlg.modules.create_or_edit_live.base.enums.HighSettingEnum;

/**
 * 用户点击直播间高级配置监听事件
 */
public interface IOnItemHighSettingClickListener {

    /**
     * 用户点击了开关
     */
    void onToggle(HighSettingEnum highSettingEnum, boolean isOpen);
}
