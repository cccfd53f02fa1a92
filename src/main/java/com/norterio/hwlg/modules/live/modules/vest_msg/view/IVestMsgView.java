/*
 * View contract for the vest-message screen: it gets the tab titles and their fragments, which
 * pair by index.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;

import java.util.List;

public interface IVestMsgView extends IMvpView {

    void onLoadVestTabConfig(String[] tabs, List<BaseVestMsgFragment> fragmentList);

}
