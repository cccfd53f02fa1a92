/*
 * Shows one user-management page (all users, or the muted, blacklisted or shielded lists), chosen
 * by the type index given to the constructor, and drives it through DefaultUserPresenterImpl. The
 * presenter is built in the constructor; onCreateView binds the views and calls mPresenter.init,
 * and the IUserListView callbacks initData and setListener rely on that binding and on the hosting
 * LiveActivity. User actions (search, tag filter, pull-to-refresh, load-more, status and assistant
 * buttons, tag saving) go to the presenter, and its results come back through the show and update
 * callbacks, which redraw the adapters. The search name and tag id are stored in the presenter, so
 * each list request uses the filters set last.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.RecyclerViewUtil;
import com.norterio.hwlg.common.utils.ToastUtil;
import com.norterio.hwlg.modules.live.modules.user_manager.UserManagerConstants;
import com.norterio.hwlg.modules.live.modules.user_manager.adapter.DefaultUserInfoAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.adapter.UserAllTagTopAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.DefaultUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.ITagListener;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.OnTopTagClickListener;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.OnUserInfoListener;
import com.norterio.hwlg.modules.live.modules.user_manager.presenter.DefaultUserPresenterImpl;
import com.norterio.hwlg.modules.live.modules.user_manager.view.IUserListView;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Description：用户的全部用户管理、禁言、拉黑、屏蔽页面的通用Fragment
 */
public class UserListFragment extends UserBaseFragment<DefaultUserInfoBean> implements IUserListView {
    /******************************** 控件 *****************************************/
    // 数据列表实体
    @BindView(R.id.rv_user_manager_user_list)
    protected RecyclerView mRvUserList;
    // 刷新布局
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    // 搜索输入框父节点
    @BindView(R.id.ll_search)
    protected LinearLayout mLlSearchParent;
    // 搜索文本
    @BindView(R.id.tv_user_manager_search)
    protected TextView mTvSearch;
    // 搜索按钮
    @BindView(R.id.tv_user_manager_search_btn)
    protected TextView mTvSearchBtn;
    // 用户管理搜索
    @BindView(R.id.et_user_all_search)
    protected EditText mEtSearch;
    // 用户管理搜索清空图标
    @BindView(R.id.iv_txt_clear)
    protected ImageView mIvSearchClear;
    // 用户管理或列表为空页面
    @BindView(R.id.iv_user_manager_is_null)
    protected ImageView mIvUserManagerIsNull;
    // 顶部标签列表
    @BindView(R.id.rv_user_manager_tag_list)
    protected RecyclerView mRvTopAllTagList;

    /******************************** 变量 *****************************************/
    // 当前在哪个页面，UserManagerConstants.TYPE_USER_MANAGER_LIST
    protected int type;
    // 类型名称
    protected String typeStr;
    // 输入法控制管理器
    protected InputMethodManager imm;
    /******************************** Adapter *****************************************/
    // 用户信息适配器
    protected DefaultUserInfoAdapter mDefaultUserInfoAdapter;
    // 顶部标签适配器
    protected UserAllTagTopAdapter mUserAllTagTopAdapter;
    /******************************** Presenter *****************************************/
    // Presenter
    protected DefaultUserPresenterImpl mPresenter;

    /**
     * 构造函数
     *
     * @param type
     * @param isConn
     * @param isLand
     */
    public UserListFragment(int type, String roomId, boolean isConn, boolean isLand) {
        // roomId and isConn land in the base-class fields that the dialog, adapter and assistant
        // calls read later.
        super(isLand);
        this.roomId = roomId;
        this.isConn = isConn;
        this.type = type;
        // type indexes TYPE_USER_MANAGER_LIST, so it must be a valid index into that array; the
        // resulting string is what the presenter and adapter updates key on.
        this.typeStr = UserManagerConstants.TYPE_USER_MANAGER_LIST[type];
        // Presenter
        this.mPresenter = new DefaultUserPresenterImpl(this, roomId, typeStr);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No parent is passed, so the root's layout params come from the pager when it adds the
        // view.
        View view = inflater.inflate(R.layout.fragment_user_manager_all_shutup_forbid_shield, null);
        // 绑定控件
        ButterKnife.bind(this, view);
        //初始化
        mPresenter.init();
        // The views are bound before mPresenter.init runs, so anything it triggers finds them set.
        return view;
    }

    @Override
    public void onError(ErrorLevel errorLevel, String message) {
        // Stops any refresh or load-more spinner first, so a failed request does not leave the
        // list looking busy.
        finishRefreshOrLoadMore();
        mActivity.onError(errorLevel, message);
        switch (errorLevel) {
            // 提示用户管理弹框信息
            case LEVEL_USER_MANAGER_HINT:
                // Only the user-manager hint level gets an extra toast, anchored to the shared
                // pop-up view; every level is still passed to the activity above.
                ToastUtil.showUserManagerHint(context, message, mUserManagerView.getUserManagerView());
                break;
        }
    }

    @Override
    public void initData() {
        // 获取上下文中Activity
        context = getContext();
        // The hosting context must be a LiveActivity; the cast fails for any other host.
        mActivity = (LiveActivity) context;
        // 获取像素宽度
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // The width in pixels is kept for showHintDialog, which sizes the portrait dialog from it.
        width = display.getWidth();
        // 用户管理弹出层View
        mUserManagerView = mActivity.getUserManagerView();
        // 输入法控制管理器
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 初始化适配器
        mDefaultUserInfoAdapter = new DefaultUserInfoAdapter(context, isConn, type);
        mRvUserList.setLayoutManager(new BaseLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // 设置数据, 设置适配器
        mDefaultUserInfoAdapter.setData(mPresenter.getUserList(typeStr));
        mRvUserList.setAdapter(mDefaultUserInfoAdapter);
        // 初始化标签适配器
        mUserAllTagTopAdapter = new UserAllTagTopAdapter(context);
        // The tag strip scrolls sideways; refresh scrolls it back to the first tag.
        mRvTopAllTagList.setLayoutManager(new BaseLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        RecyclerViewUtil.setShowAllData(mRvTopAllTagList, true);
        mRvTopAllTagList.setAdapter(mUserAllTagTopAdapter);
    }

    @Override
    public void setListener() {
        // 设置用户列表监听器
        mDefaultUserInfoAdapter.setOnDefaultUserInfoListener(new OnUserInfoListener<DefaultUserInfoBean>() {

            @Override
            public void onMarkTags(DefaultUserInfoBean userInfoBean) {
                // Marking tags starts in the presenter, which answers through showTagView with the
                // tag choices.
                mPresenter.showTagView(userInfoBean);
            }

            @Override
            public void onSetUserStatus(DefaultUserInfoBean userInfoBean, String type) {
                // 显示提醒框
                showHintDialog(type, userInfoBean, false);
            }

            @Override
            public void onCancelUserStatus(DefaultUserInfoBean userInfoBean, String type) {
                // 显示提醒框
                showHintDialog(type, userInfoBean, true);
            }

            @Override
            public void onCancelAssistant(DefaultUserInfoBean userInfoBean) {
                // Assistant changes skip the dialog and go straight to the presenter with this
                // page's room id; the result returns through updateUserAssistant.
                mPresenter.cancelAssistant(userInfoBean.getWusId(), roomId, userInfoBean.getUnionid());
            }

            @Override
            public void onSetAssistant(DefaultUserInfoBean userInfoBean) {
                mPresenter.setAssistant(userInfoBean.getWusId(), roomId, userInfoBean.getUnionid());
            }
        });
        mUserManagerView.setTagListener(new ITagListener<DefaultUserInfoBean>() {
            @Override
            public void onSave(DefaultUserInfoBean defaultUserInfoBean, String wusId,
                               List<UserTagBean> selectTags, int listType) {
                // The save is routed by listType, not to this fragment, so it reaches the page
                // whose type was passed to showTagView, whichever page installed this listener.
                switch (listType) {
                    case UserManagerConstants.TYPE_USER_MANAGER_LIST_ALL:
                        // 进入标记标签
                        mUserManagerView.getUserAllFragment().onMarkTags(defaultUserInfoBean, wusId, selectTags);
                        break;
                    case UserManagerConstants.TYPE_USER_MANAGER_LIST_FORBID:
                        // 进入标记标签
                        mUserManagerView.getUserForbidFragment().onMarkTags(defaultUserInfoBean, wusId, selectTags);
                        break;
                    case UserManagerConstants.TYPE_USER_MANAGER_LIST_SHIELD:
                        // 进入标记标签
                        mUserManagerView.getUserShieldFragment().onMarkTags(defaultUserInfoBean, wusId, selectTags);
                        break;
                    case UserManagerConstants.TYPE_USER_MANAGER_LIST_SHUT_UP:
                        // 进入标记标签
                        mUserManagerView.getUserShutUpFragment().onMarkTags(defaultUserInfoBean, wusId, selectTags);
                        break;
                }
            }
        });
        // 设置搜索监听器
        mTvSearch.setOnClickListener(v -> {
            // 显示搜索文本
            mLlSearchParent.setVisibility(View.VISIBLE);
            // The search box, button and clear icon replace the search label; refresh reverses
            // these changes.
            mTvSearchBtn.setVisibility(View.VISIBLE);
            mIvSearchClear.setVisibility(View.VISIBLE);
            mTvSearch.setVisibility(View.GONE);
            // Taking focus fires the focus listener below, which opens the keyboard.
            mEtSearch.requestFocus();
        });
        // 搜索按钮监听事件
        mTvSearchBtn.setOnClickListener(v -> {
            // 按名称搜索
            mPresenter.setName(mEtSearch.getText().toString());
            // The name is stored in the presenter before the request so the query picks it up
            // together with the current tag id.
            getUserList();
        });
        // Clearing does a full refresh, which also drops the tag filter and hides the search box.
        mIvSearchClear.setOnClickListener(v -> refresh());
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search key does the same as the search button; returning true
                // consumes it, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 按名称搜索
                    mPresenter.setName(mEtSearch.getText().toString());
                    getUserList();
                    return true;
                }
                return false;
            }
        });
        // 给输入框设置焦点事件
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The keyboard opens on focus and closes on losing it; refresh clears the
                    // focus, which closes it.
                    imm.showSoftInput(view, 0);
                } else if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // 标签点击事件
        mUserAllTagTopAdapter.setOnTopTagClickListener(new OnTopTagClickListener() {
            @Override
            public void onItemClick(int tagId) {
                // Selecting a top tag stores its id and reloads; refresh later resets the id to 0.
                mPresenter.setTagId(tagId);
                getUserList();
            }
        });
        //刷新监听器
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh also clears the search and tag filters.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 请求数据
                refresh();
            }
        });
        //加载监听器
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses the same request as a filter change; the presenter decides how
                // the next page differs.
                getUserList();
            }
        });
    }

    /**
     * 显示提醒对话框
     */
    @Override
    protected void showHintDialog(String type, DefaultUserInfoBean defaultUserInfoBean, boolean isCancel) {
        // The base method builds the dialog once and sets its text; the confirm listener is
        // replaced on every call so it acts on this bean, type and mode, not on an earlier one.
        super.showHintDialog(type, defaultUserInfoBean, isCancel);
        // 设置事件
        mHintDialog.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            if (isCancel) {
                mPresenter.cancelUserStatus(defaultUserInfoBean, defaultUserInfoBean.getWusId(), type);
            } else {
                mPresenter.setUserStatus(defaultUserInfoBean, defaultUserInfoBean.getWusId(), type);
            }
            mHintDialog.dismiss();
        });
        // The dialog is reused, so it is shown only if it is not already on screen.
        if (!mHintDialog.isShowing()) {
            mHintDialog.show();
        }
    }

    // 用户管理标签监听器
    @Override
    public void onMarkTags(DefaultUserInfoBean defaultUserInfoBean, String wusId,
                           List<UserTagBean> selectTags) {
        // Reached through the shared tag listener in setListener when this page's type opened the
        // tag view.
        mPresenter.markTags(defaultUserInfoBean, wusId, selectTags);
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        // 关闭搜索文本
        mEtSearch.setText(null);
        // Losing focus closes the keyboard through the focus listener; INVISIBLE keeps the space
        // of the search box while the label returns.
        mEtSearch.clearFocus();
        mLlSearchParent.setVisibility(View.INVISIBLE);
        mTvSearchBtn.setVisibility(View.GONE);
        mTvSearch.setVisibility(View.VISIBLE);
        // 获取数据
        mPresenter.setName(null);
        // The name and tag filters are reset in the presenter before the reload, so the request
        // below lists unfiltered users.
        mPresenter.setTagId(0);
        mPresenter.getTopAllTagList();
        // The tag adapter is created in initData, so this guard lets refresh run before then.
        if (mUserAllTagTopAdapter != null) {
            mUserAllTagTopAdapter.resetCurrentTag();
            mRvTopAllTagList.smoothScrollToPosition(0);
        }
        getUserList();
    }

    /**
     * 获取用户列表
     */
    private void getUserList() {
        // The all-users page has its own request; the other pages ask by the typeStr the presenter
        // was built with.
        if (type == UserManagerConstants.TYPE_USER_MANAGER_LIST_ALL) {
            mPresenter.getAllUserList();
        } else {
            mPresenter.getUserListByType();
        }
    }

    /**
     * 显示用户列表
     */
    @Override
    public void showUserList(List<DefaultUserInfoBean> mListData) {
        // Also used for load-more results, so any spinner is stopped and a previously shown empty
        // image is hidden.
        finishRefreshOrLoadMore();
        mIvUserManagerIsNull.setVisibility(View.GONE);
        mRvUserList.setVisibility(View.VISIBLE);
        // updateData takes no list, so the adapter redraws from the data it was given in initData.
        mDefaultUserInfoAdapter.updateData();
    }

    /**
     * 禁言拉黑屏蔽设置成功
     */
    @Override
    public void setSingleUserStatus(DefaultUserInfoBean defaultUserInfoBean, String type) {
        // On success the matching flag is set to 1 and only that row is redrawn; any other type
        // leaves the bean unchanged but still redraws it.
        switch (type) {
            case "shut_up":
                defaultUserInfoBean.setShut_up(1);
                break;
            case "forbid":
                defaultUserInfoBean.setForbid(1);
                break;
            case "shield":
                defaultUserInfoBean.setShield(1);
                break;
        }
        // 更新列表
        mDefaultUserInfoAdapter.updateItemData(defaultUserInfoBean, typeStr);
    }

    /**
     * 取消禁言拉黑屏蔽设置成功
     */
    @Override
    public void cancelSingleUserStatus(DefaultUserInfoBean defaultUserInfoBean, String type) {
        // Cancelling writes 0 for shut_up and forbid but 2 for shield, and then redraws the row.
        switch (type) {
            case "shut_up":
                defaultUserInfoBean.setShut_up(0);
                break;
            case "forbid":
                defaultUserInfoBean.setForbid(0);
                break;
            case "shield":
                defaultUserInfoBean.setShield(2);
                break;
        }
        // 更新列表
        mDefaultUserInfoAdapter.updateItemData(defaultUserInfoBean, typeStr);
    }

    /**
     * 标记标签
     */
    @Override
    public void showTagView(List<UserTagBean> list, DefaultUserInfoBean defaultUserInfoBean) {
        // Passes this page's type along, so a later save is routed back here by the tag listener.
        mUserManagerView.showTagView(defaultUserInfoBean, list, type);
    }

    /**
     * 更新用户标签
     */
    @Override
    public void updateUserTag(DefaultUserInfoBean defaultUserInfoBeanTemp, List<UserTagBean> list) {
        // The bean's tag list is emptied and refilled in place, so the adapter row sees the new
        // tags without a new bean.
        defaultUserInfoBeanTemp.getTags().clear();
        defaultUserInfoBeanTemp.getTags().addAll(list);
        // 重新获取标签列表
        mPresenter.getTopAllTagList();
        // 隐藏标签
        mUserManagerView.hideTagView();
        // 更新数据
        mDefaultUserInfoAdapter.updateItemData(defaultUserInfoBeanTemp, typeStr);
    }

    /**
     * 用户列表为空
     */
    @Override
    public void showUserListIsNull() {
        finishRefreshOrLoadMore();
        mIvUserManagerIsNull.setVisibility(View.VISIBLE);
        mRvUserList.setVisibility(View.GONE);
    }

    /**
     * 更新用户连麦助理身份
     *
     * @param wusId
     * @param unionid
     * @param isLianmaiAssistant
     */
    @Override
    public void updateUserAssistant(String wusId, String unionid, boolean isLianmaiAssistant) {
        // Only wusId and unionid are filled in; the adapter receives them together with the new
        // assistant flag.
        DefaultUserInfoBean bean = new DefaultUserInfoBean();
        bean.setWusId(wusId);
        bean.setUnionid(unionid);
        mDefaultUserInfoAdapter.updateAssistantStatus(bean, isLianmaiAssistant);
    }

    /**
     * 显示标签列表
     *
     * @param topAllTagList
     */
    @Override
    public void showTopAllTagList(List<UserTagBean> topAllTagList) {
        // Replaces the whole top tag strip; called after refresh and after saving user tags, so
        // new tags appear there.
        mUserAllTagTopAdapter.setData(topAllTagList);
    }

    /**
     * 显示用户列表
     *
     * @param userList 数据
     */
    @Override
    public void showAllUserList(List<DefaultUserInfoBean> userList) {
        // Same handling as showUserList, for the all-users request.
        finishRefreshOrLoadMore();
        mIvUserManagerIsNull.setVisibility(View.GONE);
        mRvUserList.setVisibility(View.VISIBLE);
        mDefaultUserInfoAdapter.updateData();
    }

    /**
     * finish掉加载
     */
    private void finishRefreshOrLoadMore() {
        // Handles both pull-to-refresh and load-more in one call, since callers do not know which
        // one started the request; the 300 is a delay in milliseconds before the indicator closes,
        // and the null check covers calls made before the views are bound.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(300);
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore(300);
            }
        }
    }
}
