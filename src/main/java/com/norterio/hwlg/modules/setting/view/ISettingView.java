/*
 * Callbacks that let the settings presenter set the cache-size and version text and finish logout.
 */
package com.norterio.hwlg.modules.setting.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface ISettingView extends IMvpView {
    /**
     * description 更新App缓存
     */
    void onUpdateCacheSize(String size);

    /**
     * description 更新App版本
     */
    void onUpdateAppVersion(String version);

    /**
     * description 退出登录状态改变
     */
    void onExitLogin();
}
