package com.norterio.hwlg.modules.live.listeners;

/**
 * @Description :直播弹幕设置
 */

public interface OnLiveFontSettingListener {

    /**
     * 回车以后
     *
     * @param details 设置的弹幕详情
     */
    void onEnter(Object details);
}
