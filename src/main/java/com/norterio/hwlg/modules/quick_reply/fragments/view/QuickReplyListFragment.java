/*
 * Shows one tab's list of quick replies for a room and forwards refresh, add, edit, delete and
 * room-configuration requests to its presenter. The constructor stores the room id and type;
 * initData sets the hint, creates the adapter and hands both values to the presenter, and
 * setListener then wires pull-to-refresh and item clicks. The presenter answers through the three
 * view callbacks, which switch between the list and the empty image and always end the refresh
 * animation.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.common.widget.MarqueeTextView;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyBean;
import com.norterio.hwlg.modules.quick_reply.fragments.adapters.QuickReplyListAdapter;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyItemClickListener;
import com.norterio.hwlg.modules.quick_reply.fragments.presenter.QuickReplyListPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 快捷回复列表
 */
public class QuickReplyListFragment extends BaseFragment<QuickReplyListPresenterImpl>
        implements IQuickReplyListView {

    @BindView(R.id.rv_quick_reply_list)
    protected RecyclerView mRvQuickReply;
    @BindView(R.id.iv_quick_reply_list_is_null)
    protected View mIvIsNull;
    @BindView(R.id.srl_quick_reply_list_refresh)
    protected SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_quick_reply_hint)
    protected MarqueeTextView mTvHint;

    private QuickReplyListAdapter mAdapter;
    /**
     * Room id and tab type come from the two-argument constructor; the no-argument constructor
     * leaves them null and 0, and 0 selects the watcher hint.
     */
    protected String mRoomId;
    protected int type;

    public QuickReplyListFragment() {
    }

    public QuickReplyListFragment(String roomId,int type) {
        this.mRoomId = roomId;
        this.type = type;
    }

    @Override
    public int layoutResId() {
        // Neither constructor sets the presenter, so this call is where it is created.
        this.mPresenter = new QuickReplyListPresenterImpl(this);
        return R.layout.fragment_quick_reply_list;
    }

    @Override
    public void setListener() {
        mSrlRefresh.setOnRefreshListener(refreshLayout -> refresh());

        // Reads mAdapter, which is only assigned in initData, so initData has to run before this
        // method.
        mAdapter.setOnQuickReplyItemClickListener(new OnQuickReplyItemClickListener() {
            @Override
            public void onEdit(QuickReplyBean bean) {
                mPresenter.addOrEdit(bean);
            }

            @Override
            public void onDelete(QuickReplyBean bean) {
                mPresenter.delete(bean);
            }
        });
    }

    @Override
    public void initData() {
        // type 1 为主播端，其余为观众端
        mTvHint.setText(getString(type == 1 ? R.string.qucik_reply_hint_admin : R.string.qucik_reply_hint_watcher));
        mAdapter = new QuickReplyListAdapter(context);
        mRvQuickReply.setAdapter(mAdapter);
        // The presenter receives the room id and type here; refresh, addOrEdit, delete and
        // getAllRoomList pass no room argument.
        mPresenter.setQuickReplyConfig(mRoomId, type);
    }

    /**
     * 刷新
     */
    public void refresh(){
        mPresenter.loadList();
    }

    @Override
    public void onShowNoData() {
        mIvIsNull.setVisibility(View.VISIBLE);
        mRvQuickReply.setVisibility(View.GONE);
        mSrlRefresh.finishRefresh();
    }

    @Override
    public void onUpdateList(List<QuickReplyBean> userQuickReplyList) {
        mRvQuickReply.setVisibility(View.VISIBLE);
        mIvIsNull.setVisibility(View.GONE);
        mSrlRefresh.finishRefresh();
        mAdapter.setData(userQuickReplyList);
    }

    @Override
    public void onLoadFailed() {
        // A failed load keeps the list shown and only ends the pull-to-refresh animation.
        mSrlRefresh.finishRefresh();
    }

    /**
     * 增加回复
     */
    public void addQuickReply(){
        // Uses the same presenter call as editing, but with null in place of a tapped bean.
        mPresenter.addOrEdit(null);
    }

    /**
     * 配置直播间
     */
    public void applyRoom() {
        mPresenter.getAllRoomList();
    }
}
