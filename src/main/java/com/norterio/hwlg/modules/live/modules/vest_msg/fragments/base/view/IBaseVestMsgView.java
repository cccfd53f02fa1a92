/*
 * Callbacks the presenter uses to report an empty list or fresh data.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IBaseVestMsgView extends IMvpView {
    void onShowNullDataView();

    void onUpdateData();
}
