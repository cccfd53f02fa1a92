/*
 * Four argument-less callbacks, one per high-setting action, handled by an implementer.
 */
package com.norterio.hwlg.modules.live.listeners;

/**
 * @Description : 直播高级设置
 */

public interface OnLiveHighSettingClickListener {

    void onHighSettingLiveDetails();

    void onHighSettingLiveAction();

    void onHighSettingVest();

    void onHighSettingCommentRecord();
}
