/*
 * Marker view contract for the main screen; it adds nothing beyond the base MVP view.
 */
package com.norterio.hwlg.modules.main.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IMainView extends IMvpView {
}
