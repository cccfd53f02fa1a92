/*
 * Presenter for the message screen that only passes its view to the base presenter and adds no
 * behavior of its own.
 */
package com.norterio.hwlg.modules.message.presenter;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.message.view.IMessageView;

public class MessagePresenterImpl extends BasePresenter<IMessageView> {
    public MessagePresenterImpl(IMessageView view) {
        super(view);
    }
}
