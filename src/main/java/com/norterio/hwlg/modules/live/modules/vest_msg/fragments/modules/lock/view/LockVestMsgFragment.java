/*
 * Specializes the shared vest-message fragment for fixed vests. It supplies the lock list adapter
 * and the lock model, and sets the type hint and button text after the base data setup.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.view;

import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.adapter.LockVestMsgListAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.bean.LockVestMsgBean;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.lock.model.LockVestMsgModelImpl;

/**
 * 固定马甲
 */
public class LockVestMsgFragment extends BaseVestMsgFragment<LockVestMsgModelImpl, LockVestMsgBean, LockVestMsgListAdapter> {

    public LockVestMsgFragment() {
    }

    /**
     * Forwards the room id to the base fragment.
     */
    public LockVestMsgFragment(String roomId) {
        super(roomId);
    }

    @Override
    protected void initVestListAdapter() {
        mVestListAdapter = new LockVestMsgListAdapter(context);
    }

    @Override
    protected void setModel() {
        // Each call gives the presenter a new model, and with it a new OSSUtil for uploads.
        mPresenter.setModel(new LockVestMsgModelImpl());
    }

    @Override
    public void initData() {
        super.initData();
        setVestTypeHintAndButton("自定义添加马甲头像和昵称，可选择或自定义内容", "固定");
    }
}
