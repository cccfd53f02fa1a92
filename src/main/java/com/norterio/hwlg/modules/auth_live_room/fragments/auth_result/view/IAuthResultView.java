package com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.view;

import com.norterio.hwlg.base.mvp.IMvpView;

/**
 * 认证结果
 */
public interface IAuthResultView extends IMvpView {
}
