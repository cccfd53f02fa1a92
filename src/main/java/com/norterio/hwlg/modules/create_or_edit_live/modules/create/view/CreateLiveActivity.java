/*
 * Create-room screen built on the shared create-or-edit activity; it installs the create model on
 * the presenter before super.initData(), so base initialization already sees that model.
 */
package com.norterio.hwlg.modules.create_or_edit_live.modules.create.view;

import com.norterio.hwlg.modules.create_or_edit_live.base.view.BaseCreateOrEditLiveActivity;
import com.norterio.hwlg.modules.create_or_edit_live.modules.create.model.CreateLiveModelImpl;

public class CreateLiveActivity extends BaseCreateOrEditLiveActivity {
    @Override
    public void initData() {
        mPresenter.setModel(new CreateLiveModelImpl());
        super.initData();
    }
}
