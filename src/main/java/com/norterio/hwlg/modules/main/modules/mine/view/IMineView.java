package com.norterio.hwlg.modules.main.modules.mine.view;

import com.norterio.hwlg.base.mvp.IMvpView;

/**
 * View contract for the mine screen; it adds nothing beyond IMvpView.
 */
public interface IMineView extends IMvpView {




}
