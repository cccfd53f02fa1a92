/*
 * Message screen that creates its presenter and inflates its layout. Because initData is empty,
 * the screen loads no data and shows only its static layout.
 */
package com.norterio.hwlg.modules.message.view;

import android.os.Bundle;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.modules.message.presenter.MessagePresenterImpl;

public class MessageActivity extends BaseActivity<MessagePresenterImpl> implements IMessageView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MessagePresenterImpl(this);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initData() {

    }
}
