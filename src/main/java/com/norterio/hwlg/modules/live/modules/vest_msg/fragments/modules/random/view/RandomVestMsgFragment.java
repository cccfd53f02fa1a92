/*
 * Random-vest tab of the vest-message screen: it plugs the random list adapter and random model
 * into the shared base fragment, then sets this tab's hint and button text once the base data
 * setup has run.
 */
package com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.view;

import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.base.view.BaseVestMsgFragment;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.adapter.RandomVestMsgListAdapter;
import com.norterio.hwlg.modules.live.modules.vest_msg.fragments.modules.random.model.RandomVestMsgModelImpl;
import com.norterio.hwlg.modules.vest_comment.bean.RandomVestCommentBean;

/**
 * 随机马甲Fragment
 */

public class RandomVestMsgFragment extends BaseVestMsgFragment<RandomVestMsgModelImpl, RandomVestCommentBean, RandomVestMsgListAdapter> {
    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; it leaves the
     * room id unset.
     */
    public RandomVestMsgFragment() {
    }

    public RandomVestMsgFragment(String roomId) {
        super(roomId);
    }

    @Override
    protected void initVestListAdapter() {
        mVestListAdapter = new RandomVestMsgListAdapter(context);
    }

    /**
     * Gives the presenter the random-vest model.
     */
    @Override
    protected void setModel() {
        mPresenter.setModel(new RandomVestMsgModelImpl());
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData, so this tab's hint text and button label are applied on top
        // of the base setup.
        setVestTypeHintAndButton("发送马甲信息后，系统会随机显示马甲名称", "随机");
    }

    @Override
    public void setListener() {
        super.setListener();
    }
}
