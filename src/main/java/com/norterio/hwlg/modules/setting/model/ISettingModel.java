/*
 * Settings data source; each operation returns an Observable of cache size text, app version text,
 * or clear success.
 */
package com.norterio.hwlg.modules.setting.model;

import io.reactivex.Observable;

public interface ISettingModel {
    /**
     * description 加载缓存大小
     */
    Observable<String> loadCacheSize();

    /**
     * description 获取App版本信息
     */
    Observable<String> getAppVersion();

    /**
     * description 清除缓存数据
     */
    Observable<Boolean> clearCache();
}
