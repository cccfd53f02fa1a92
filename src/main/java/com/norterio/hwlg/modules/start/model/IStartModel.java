package com.norterio.hwlg.modules.start.model;

import android.content.Context;

/**
 * Start-screen model; its only job is starting WeChat authorization.
 */
public interface IStartModel {

    /**
     * 使用微信登录
     * @param context 上下文
     */
    void authWechat(Context context);
}
