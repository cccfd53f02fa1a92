/*
 * Runs each settings lookup or cache clear on the RxJava io scheduler and delivers its single
 * value on the Android main thread. Each Observable emits one item and does not call onComplete.
 */
package com.norterio.hwlg.modules.setting.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.CacheUtil;
import com.norterio.hwlg.common.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingModelImpl implements ISettingModel {
    @Override
    public Observable<String> loadCacheSize() {
        return Observable
                .<String>create(emitter -> emitter.onNext(CacheUtil.getTotalCacheSize(App.getContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getAppVersion() {
        return Observable
                .<String>create(emitter -> emitter.onNext(Util.getVersionName(App.getContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> clearCache() {
        return Observable
                .<Boolean>create(emitter -> emitter.onNext(CacheUtil.clearAllCache(App.getContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
