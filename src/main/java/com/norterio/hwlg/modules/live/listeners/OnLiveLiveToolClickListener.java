/*
 * Ten argument-less callbacks, one per live toolbar action. The interface holds no state, so each
 * implementer decides what a tap does.
 */
package com.norterio.hwlg.modules.live.listeners;

/**
 * @Description : 直播工具栏
 */
public interface OnLiveLiveToolClickListener {

    void onLiveToolLight();

    void onLiveToolSwitchCamera();

    void onLiveToolFontSetting();

    void onLiveToolBeauty();

    void onLiveToolLog();

    void onLiveToolWatermark();

    void onLiveToolMirror();

    void onLiveToolMute();

    void onLiveToolVoiceLine();

    void onLiveToolChatComment();
}
