/*
 * Shows a pull-to-refresh, paged list of live rooms, with each subclass supplying only the model
 * that fetches the rows. The presenter is created in layoutResId, receives the model in initData,
 * and is driven by the click and pull listeners wired in setListener. The presenter answers
 * through onUpdateData, onShowNoData or onError, and each of these ends any running refresh or
 * load-more and closes the progress dialog shown before a request.
 */
package com.norterio.hwlg.modules.live_room_list.fragment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.CommentActivityUtils;
import com.norterio.hwlg.common.utils.ProgressDialogUtils;
import com.norterio.hwlg.common.utils.RecyclerViewUtil;
import com.norterio.hwlg.modules.live_room_list.adapter.LiveRoomListAdapter;
import com.norterio.hwlg.modules.live_room_list.fragment.model.IBaseLiveRoomListModel;
import com.norterio.hwlg.modules.live_room_list.fragment.presenter.BaseLiveRoomListPresenterImpl;
import com.norterio.hwlg.modules.live_room_list.listeners.IOnItemLiveRoomClickListener;
import com.norterio.hwlg.modules.live_room_list.view.LiveRoomListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseLiveRoomListFragment<T extends IBaseLiveRoomListModel> extends BaseFragment<BaseLiveRoomListPresenterImpl<T>> implements IBaseLiveRoomListView {

    @BindView(R.id.srl_refresh)
    protected SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_list)
    protected RecyclerView mRvLiveRoomList;
    @BindView(R.id.iv_no_data)
    protected View mIvNoData;

    /**
     * Assigned by each subclass constructor and handed to the presenter in initData, so it must be
     * set before initData runs.
     */
    protected T mModel;

    protected LiveRoomListAdapter mLiveRoomListAdapter;

    /**
     * True until the first onUpdateData, so that the first load never reports the last-page
     * message.
     */
    protected boolean isFirst = true;

    @Override
    public void setListener() {
        // Needs the adapter created in initData, and would throw NullPointerException if it ran
        // first. Edit, start and assistant actions go to the host, which must be a
        // LiveRoomListActivity or the cast fails.
        mLiveRoomListAdapter.setOnItemLiveRoomClickListener(new IOnItemLiveRoomClickListener() {
            @Override
            public void onEditLive(LiveRoomInfoBean liveRoomInfoBean) {
                ((LiveRoomListActivity) context).onEditLive(liveRoomInfoBean);
            }

            @Override
            public void onStartLive(LiveRoomInfoBean liveRoomInfoBean) {
                ((LiveRoomListActivity) context).onStartLive(liveRoomInfoBean);
            }

            @Override
            public void onShowAssistantList(LiveRoomInfoBean liveRoomInfoBean) {
                ((LiveRoomListActivity) context).onShowAssistantList(liveRoomInfoBean);
            }

            @Override
            public void onShareSetting(LiveRoomInfoBean liveRoomInfoBean) {
                // Share, quick reply and data actions open screens through the presenter by room
                // id, then apply the enter animation to the activity.
                mPresenter.showShareSetting(liveRoomInfoBean.getRoomId());
                CommentActivityUtils.setEnterAnim(activity);
            }

            @Override
            public void onQuickReply(LiveRoomInfoBean liveRoomInfoBean) {
                mPresenter.showQuickReply(liveRoomInfoBean.getRoomId());
                CommentActivityUtils.setEnterAnim(activity);
            }

            @Override
            public void onDataEnlarge(LiveRoomInfoBean liveRoomInfoBean) {
                mPresenter.showDataEnlarge(liveRoomInfoBean.getRoomId());
                CommentActivityUtils.setEnterAnim(activity);
            }
        });

        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turned back on because onShowNoData or a last page may have switched load-more
                // off.
                mSrlRefresh.setEnableLoadMore(true);
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void initData() {
        // The model must be set before the refresh below issues the first request.
        mPresenter.setModel(mModel);
        ProgressDialogUtils.showProgressDialog(context);
        mLiveRoomListAdapter = new LiveRoomListAdapter(context);
        RecyclerViewUtil.setShowAllData(mRvLiveRoomList);
        mRvLiveRoomList.setLayoutManager(new BaseLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRvLiveRoomList.setAdapter(mLiveRoomListAdapter);
        mPresenter.refresh();
    }

    @Override
    public int layoutResId() {
        // The presenter is built here, so it exists before initData and setListener use it.
        mPresenter = new BaseLiveRoomListPresenterImpl<>(this);
        return R.layout.fragment_live_room_list;
    }

    @Override
    public void onShowNoData() {
        finishRefresh();
        mSrlRefresh.setEnableLoadMore(false);
        mIvNoData.setVisibility(View.VISIBLE);
        mRvLiveRoomList.setVisibility(View.GONE);
        ProgressDialogUtils.dismissDialog();
    }

    /**
     * Stops whichever indicator is running, so callbacks need not know whether a refresh or a
     * load-more started the request.
     */
    private void finishRefresh() {
        if (mSrlRefresh.isRefreshing())
            mSrlRefresh.finishRefresh();

        if (mSrlRefresh.isLoading())
            mSrlRefresh.finishLoadMore();
    }

    @Override
    public void onError(ErrorLevel level, String message) {
        super.onError(level, message);
        // A failed load ends the pull and the progress dialog as well.
        finishRefresh();
        ProgressDialogUtils.dismissDialog();
    }

    @Override
    public void onUpdateData(List<LiveRoomInfoBean> liveRoomInfoBeans, boolean hasNext) {
        finishRefresh();
        mIvNoData.setVisibility(View.GONE);
        mRvLiveRoomList.setVisibility(View.VISIBLE);
        mLiveRoomListAdapter.setData(liveRoomInfoBeans);
        // Load-more stays enabled only while the presenter reports another page.
        mSrlRefresh.setEnableLoadMore(hasNext);
        // Example: a first load with hasNext false shows no message, but any later update with
        // hasNext false, from refresh or load-more, sends a level-1 last-page message through
        // onError.
        if (!hasNext && !isFirst)
            onError(ErrorLevel.LEVEL_1, "已经是最后一页了");

        isFirst = false;
        ProgressDialogUtils.dismissDialog();
    }

    public void onRefresh() {
        // The presenter is null until layoutResId runs, so an earlier call does nothing and shows
        // no dialog.
        if (mPresenter != null) {
            ProgressDialogUtils.showProgressDialog(context);
            mPresenter.refresh();
        }
    }

}
