/*
 * Empty view contract extending IMvpView; LoginActivity implements IMvpView directly instead.
 */
package com.norterio.hwlg.modules.login.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface ILoginView extends IMvpView {
}
