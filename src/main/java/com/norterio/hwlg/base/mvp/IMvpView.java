/*
 * Adds a data-loading step to the base view callbacks.
 */
package com.norterio.hwlg.base.mvp;

public interface IMvpView extends IBaseView {
    /**
     * 初始化数据
     */
    void initData();
}
