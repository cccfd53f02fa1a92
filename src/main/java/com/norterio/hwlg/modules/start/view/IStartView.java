/*
 * View contract adding the callback the presenter uses to launch scanning.
 */
package com.norterio.hwlg.modules.start.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IStartView extends IMvpView {

    /**
     * 扫码直播
     */
    void onScanLiving();
}
