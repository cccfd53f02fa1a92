/*
 * Edit-room screen built on the shared create-or-edit activity: besides using the update model, it
 * shows a quick-reply row and wires it to the presenter's quick-reply entry.
 */
package com.norterio.hwlg.modules.create_or_edit_live.modules.edit.view;

import android.view.View;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.CommentActivityUtils;
import com.norterio.hwlg.modules.create_or_edit_live.base.view.BaseCreateOrEditLiveActivity;
import com.norterio.hwlg.modules.create_or_edit_live.modules.edit.model.EditLiveModelImpl;

public class EditLiveActivity extends BaseCreateOrEditLiveActivity {

    @BindView(R.id.ll_quick_reply)
    protected View mLlQuickReply;

    @Override
    public void initData() {
        // The quick-reply row is made visible only on this screen; the create screen leaves it
        // untouched. The model is set before super.initData() so base initialization sees the edit
        // model.
        mLlQuickReply.setVisibility(View.VISIBLE);
        mPresenter.setModel(new EditLiveModelImpl());
        super.initData();
    }

    @Override
    public void setListener() {
        // Base listeners are registered first; this only adds the quick-reply click, which opens
        // quick replies and then applies the enter animation.
        super.setListener();
        mLlQuickReply.setOnClickListener(v -> {
            mPresenter.enterQuickReply();
            CommentActivityUtils.setEnterAnim(activity);
        });
    }
}
