/*
 * View contract for the message screen, with no methods beyond the base MVP view.
 */
package com.norterio.hwlg.modules.message.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IMessageView extends IMvpView {
}
