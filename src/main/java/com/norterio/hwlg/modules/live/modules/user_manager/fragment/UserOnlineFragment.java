/*
 * Shows the users currently online in one room, filtered by all, manager or watcher tabs, with
 * pull-to-refresh, load-more paging and per-user actions such as tags, forbid, shield, shut_up,
 * mic and assistant changes. Loading, filtering and the user lists belong to
 * OnlineUserPresenterImpl. The presenter calls back through IUserOnlineListView, and this fragment
 * then updates the adapter, the empty-state image and the tab counts. setListener uses the adapter
 * and mUserManagerView that initData creates, so initData must run first. Status changes wait for
 * a confirmation dialog before reaching the presenter.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.ToastUtil;
import com.norterio.hwlg.modules.live.modules.user_manager.adapter.OnlineUserInfoAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.ITagListener;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.OnUserInfoListener;
import com.norterio.hwlg.modules.live.modules.user_manager.presenter.OnlineUserPresenterImpl;
import com.norterio.hwlg.modules.live.modules.user_manager.view.IUserOnlineListView;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserOnlineFragment extends UserBaseFragment<OnlineUserInfoBean> implements IUserOnlineListView {
    @BindView(R.id.rb_online_type_all)
    protected RadioButton mRbOnlineAll;

    @BindView(R.id.rb_online_type_manager)
    protected RadioButton mRbOnlineManager;

    @BindView(R.id.rb_online_type_watcher)
    protected RadioButton mRbOnlineWatcher;

    @BindView(R.id.rv_user_online)
    protected RecyclerView mRvOnlineUserList;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_user_manager_is_null)
    protected ImageView mIvUserManagerIsNull;

    @BindView(R.id.rg_online_type)
    protected RadioGroup mRgOnlineType;

    private OnlineUserInfoAdapter mOnlineUserInfoAdapter;

    private OnlineUserPresenterImpl mPresenter;

    /**
     * isConn and roomId are fields of UserBaseFragment. The presenter is built here so that it
     * already exists when onCreateView calls init().
     */
    public UserOnlineFragment(String roomId, boolean isConn, boolean isLand) {
        super(isLand);
        this.isConn = isConn;
        this.roomId = roomId;
        mPresenter = new OnlineUserPresenterImpl(this,roomId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_manager_online,null);
        // The @BindView fields are filled before mPresenter.init(), so the bound views are in
        // place before the presenter starts.
        ButterKnife.bind(this,view);
        mPresenter.init();
        return view;
    }

    @Override
    public void refresh() {
        // Clear the shown list and the groups and reset the page index before loading, so a
        // pull-to-refresh neither appends to the old rows nor keeps users who left.
        mPresenter.mOnlineUserInfoList.clear();
        mPresenter.mOnlineUserInfoAllList.clear();
        mPresenter.mOnlineUserInfoManagerList.clear();
        mPresenter.mOnlineUserInfoWatcherList.clear();
        mPresenter.setPageIndex(null);
        // Loading starts only after every list and the page index have been reset.
        mPresenter.loadOnlineUserList();
    }

    @Override
    public void dealOnlineUserList(List<OnlineUserInfoBaseBean> list, int cursor) {
        // The cursor goes to the presenter with the raw users, which it uses for the next page
        // request.
        mPresenter.dealOnlineUserInfoBaseData(list,cursor);
    }

    @Override
    public void onError(ErrorLevel code, String msg) {
        // Both spinners are stopped first, so a failed load or refresh does not leave them
        // running.
        finishRefreshOrLoadMore();
        mActivity.onError(code,msg);
        // The toast is posted through runOnUiThread so it is shown on the UI thread whatever
        // thread reported the error. Only LEVEL_USER_MANAGER_HINT produces a toast, anchored to
        // the user manager view. Other levels get no further handling here.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code){
                    case LEVEL_USER_MANAGER_HINT:
                        ToastUtil.showUserManagerHint(context,msg,mUserManagerView.getUserManagerView());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        context = getActivity();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // LiveActivity.
        mActivity = (LiveActivity) context;
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mUserManagerView =  mActivity.getUserManagerView();
        mRvOnlineUserList.setLayoutManager(new BaseLinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mOnlineUserInfoAdapter = new OnlineUserInfoAdapter(context,isConn);
        // The adapter gets the presenter's shown list, which refresh() clears and the presenter
        // refills.
        mOnlineUserInfoAdapter.setData(mPresenter.mOnlineUserInfoList);
        mRvOnlineUserList.setAdapter(mOnlineUserInfoAdapter);
    }

    @Override
    public void setListener() {
        // The checked radio id is passed through as is, and the presenter decides which group it
        // selects.
        mRgOnlineType.setOnCheckedChangeListener((radioGroup,checkId) -> mPresenter.searchOnlineUserByType(checkId));

        mOnlineUserInfoAdapter.setOnUserInfoListener(new OnUserInfoListener<OnlineUserInfoBean>() {
            @Override
            public void onMarkTags(OnlineUserInfoBean bean) {
                mPresenter.showTagView(bean);
            }

            @Override
            public void onCancelUserStatus(OnlineUserInfoBean bean, String type) {
                showHintDialog(type,bean,true);
            }

            @Override
            public void onSetUserStatus(OnlineUserInfoBean bean, String type) {
                showHintDialog(type,bean,false);
            }

            @Override
            public void onSetVisitorForbid(OnlineUserInfoBean bean) {
                // showHintDialog first sets an enter handler that would call setUserStatus. A view
                // keeps only one OnClickListener, so the handler set just after it replaces that
                // one, and confirming runs setVisitorForbid instead.
                showHintDialog("forbid",bean,false);
                mHintDialog.findViewById(R.id.tv_enter).setOnClickListener(v -> {
                    mPresenter.setVisitorForbid(bean);
                    mHintDialog.dismiss();
                });
            }

            @Override
            public void onConnMic(OnlineUserInfoBean bean) {
                mPresenter.onConnMic(bean,bean.getOnlineUserInfo().getWusId());
            }

            @Override
            public void onCloseMic(OnlineUserInfoBean bean) {
                mPresenter.onCloseMic(bean,bean.getOnlineUserInfo().getWusId());
            }

            @Override
            public void onCancelAssistant(OnlineUserInfoBean bean) {
                mPresenter.cancelAssistant(bean.getOnlineUserInfo().getWusId(),roomId,bean.getOnlineUserInfo().getUnionid());
            }

            @Override
            public void onSetAssistant(OnlineUserInfoBean bean) {
                mPresenter.setAssistant(bean.getOnlineUserInfo().getWusId(),roomId,bean.getOnlineUserInfo().getUnionid());
            }
        });

        //添加标签
        mUserManagerView.setOnlineTagListener(new ITagListener<OnlineUserInfoBean>() {
            @Override
            public void onSave(OnlineUserInfoBean bean,String wusId, List<UserTagBean> list) {
                mPresenter.markTags(bean,wusId,list);
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh runs the full reset in refresh(), while load-more below only
                // asks the presenter for the next page.
                refresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadOnlineUserList();
            }
        });
    }

    @Override
    protected void showHintDialog(String type, OnlineUserInfoBean bean,boolean isCancel) {
        // The base class prepares mHintDialog. This override then points its enter button at the
        // presenter. isCancel true calls cancelUserStatus, false calls setUserStatus.
        super.showHintDialog(type, bean, isCancel);
        mHintDialog.findViewById(R.id.tv_enter).setOnClickListener(view ->{
            if(isCancel){
                mPresenter.cancelUserStatus(bean,bean.getOnlineUserInfo().getWusId(),type);
            }else {
                mPresenter.setUserStatus(bean,bean.getOnlineUserInfo().getWusId(),type);
            }
            mHintDialog.dismiss();
        });
        // The dialog is shown only when it is not already visible, so a repeated tap only swaps
        // the handler.
        if(!mHintDialog.isShowing()){
            mHintDialog.show();
        }
    }

    /**
     * The dataList argument is not read here. The empty-state image is hidden, the list is shown
     * and the adapter is told to redraw.
     */
    @Override
    public void showUserList(List<OnlineUserInfoBean> dataList) {
        mIvUserManagerIsNull.setVisibility(View.GONE);
        mRvOnlineUserList.setVisibility(View.VISIBLE);
        finishRefreshOrLoadMore();
        mOnlineUserInfoAdapter.updateData();
    }

    @Override
    public void setSingleUserStatus(OnlineUserInfoBean bean, String type) {
        // forbid and shut_up are stored as 1 or 0 and shield as a boolean. Any other type leaves
        // the bean unchanged, but its row is still redrawn.
        switch (type){
            case "forbid":
                bean.getOnlineUserInfo().setIsForbid(1);
                break;

            case "shield":
                bean.getOnlineUserInfo().setShield(true);
                break;

            case "shut_up":
                bean.getOnlineUserInfo().setIsShutUp(1);
                break;
        }
        mOnlineUserInfoAdapter.updateSingleData(bean);
    }

    @Override
    public void cancelSingleUserStatus(OnlineUserInfoBean bean, String type) {
        switch (type){
            case "forbid":
                bean.getOnlineUserInfo().setIsForbid(0);
                break;

            case "shield":
                bean.getOnlineUserInfo().setShield(false);
                break;

            case "shut_up":
                bean.getOnlineUserInfo().setIsShutUp(0);
                break;
        }
        mOnlineUserInfoAdapter.updateSingleData(bean);
    }

    @Override
    public void showTagView(List<UserTagBean> list, OnlineUserInfoBean bean) {
        mUserManagerView.showTagView(bean,list);
    }

    @Override
    public void updateUserTag(OnlineUserInfoBean bean, List<UserTagBean> list) {
        // The tags are replaced in place on the same list object, and then the tag panel is
        // closed.
        bean.getOnlineUserInfo().getTags().clear();
        bean.getOnlineUserInfo().getTags().addAll(list);
        mOnlineUserInfoAdapter.updateSingleData(bean);
        mUserManagerView.hideTagView();
    }

    @Override
    public void showUserListIsNull() {
        mIvUserManagerIsNull.setVisibility(View.VISIBLE);
        mRvOnlineUserList.setVisibility(View.GONE);
        finishRefreshOrLoadMore();
    }

    @Override
    public void updateUserAssistant(String wusId,String unionid, boolean isAssistant) {
        // The new bean carries only wusId and unionid, with 0 as its second constructor argument.
        // Those ids are the only way the adapter and presenter can tell which user it means.
        OnlineUserInfoBean userInfoBean = new OnlineUserInfoBean(new OnlineUserInfoBaseBean(),0);
        userInfoBean.getOnlineUserInfo().setWusId(wusId);
        userInfoBean.getOnlineUserInfo().setUnionid(unionid);
        mOnlineUserInfoAdapter.updateAssistantStatus(userInfoBean,isAssistant);
        mPresenter.updateOnlineList(userInfoBean,isAssistant);
    }

    /**
     * mRefreshLayout is null before binding, so the check keeps early error callbacks from
     * failing. Refresh and load-more are checked separately, and each is closed after 300 ms.
     */
    private void finishRefreshOrLoadMore(){
        if(mRefreshLayout != null){
            if(mRefreshLayout.isRefreshing()){
                mRefreshLayout.finishRefresh(300);
            }
            if(mRefreshLayout.isLoading()){
                mRefreshLayout.finishLoadMore(300);
            }
        }
    }

    /**
     * This is a plain overload, not an override. It hands the user id and the new state to the
     * presenter instead of touching the list itself.
     */
    public void onUpdateConnMicStatus(String userId, boolean connected) {
        mPresenter.updateConnMicStatus(userId,connected);

    }

    @Override
    public void onUpdateConnMicStatus(OnlineUserInfoBean bean) {
        // The row redraw is posted to the UI thread because this callback may come from another
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOnlineUserInfoAdapter.updateSingleData(bean);
            }
        });
    }

    @Override
    public void onRemoveVisitorInfo(OnlineUserInfoBean bean) {
        // The whole list is redrawn, not a single row, because removing a row shifts the positions
        // after it.
        mOnlineUserInfoAdapter.updateData();
    }

    @Override
    public void onUpdateOnlineGroupNumber(int allNum,int managerNum,int watcherNum) {
        // Each count is appended in parentheses to its label, for example allNum 12 gives 全部(12).
        mRbOnlineAll.setText(String.format("全部(%d)",allNum));
        mRbOnlineManager.setText(String.format("管理(%d)",managerNum));
        mRbOnlineWatcher.setText(String.format("用户(%d)",watcherNum));
    }


}
