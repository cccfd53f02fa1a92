/*
 * Builds a bottom-sheet PopupWindow that holds a tabbed ViewPager of five user-list fragments and,
 * over them, a panel for editing a user's tags. The constructor inflates the layout, creates the
 * fragments in tab order and wires the tab, page-change, refresh, expand and cancel handlers. The
 * host must call setMainHandler before showUserManagerWindow, which posts a delayed reload of the
 * current page. Every reload goes through refresh(position), which indexes mFragments in the same
 * order as the tab titles. Both public showTagView overloads copy the user's tags and pass them,
 * with a save callback, to the private overload that fills the panel.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.common.utils.Util;
import com.norterio.hwlg.modules.live.modules.user_manager.UserManagerConstants;
import com.norterio.hwlg.modules.live.modules.user_manager.adapter.UserAllTagAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.adapter.UserManagerViewPagerAdapter;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.DefaultUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.fragment.UserBaseFragment;
import com.norterio.hwlg.modules.live.modules.user_manager.fragment.UserListFragment;
import com.norterio.hwlg.modules.live.modules.user_manager.fragment.UserOnlineFragment;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.ITagListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户管理弹窗：在线、全部、拉黑、禁言、屏蔽五个列表页和标记标签面板。
 * The pages are fragments of the host activity, which finds their container (vp_user_manager)
 * through getUserManagerView(). A page's list reloads when the sheet opens, when the page is
 * selected and on 刷新.
 */
public class UserManagerView {
    private final Context context;
    private final View mRootView;
    private final ViewPager mViewPager;
    private final View mTagView;
    private final TextView mTvTagTitle;
    private final RecyclerView mRvTags;
    private final PopupWindow mPopupWindow;
    /**
     * Order must match the titles list and ViewPager positions: index 0 is the online page and 1
     * to 4 are the list pages, because refresh(position) indexes this list directly.
     */
    private final List<UserBaseFragment> mFragments = new ArrayList<>();
    private final UserOnlineFragment mUserOnlineFragment;
    private final UserListFragment mUserAllFragment, mUserForbidFragment, mUserShutUpFragment, mUserShieldFragment;
    /**
     * Set by the host; the save buttons call these without a null check, so each must be set
     * before its matching showTagView is used.
     */
    private ITagListener<DefaultUserInfoBean> mTagListener;
    private ITagListener<OnlineUserInfoBean> mOnlineTagListener;
    /**
     * showUserManagerWindow dereferences this, so it must be set first; close tolerates null.
     */
    private Handler mMainHandler;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending reload before a new one is
     * posted.
     */
    private final Runnable mRefreshRunnable;

    public UserManagerView(Context context, String roomId, boolean isConn, boolean isLand) {
        this.context = context;
        // Inflated with no parent; the PopupWindow below gives it its size.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_user_manager, null);
        mViewPager = mRootView.findViewById(R.id.vp_user_manager);
        mTagView = mRootView.findViewById(R.id.cv_user_manager_user_tag);
        mTvTagTitle = mRootView.findViewById(R.id.tv_user_manager_mark_tags_title);
        mRvTags = mRootView.findViewById(R.id.rv_user_tags);
        // The tag grid shows four tags per row.
        mRvTags.setLayoutManager(new GridLayoutManager(context, 4));

        mUserOnlineFragment = new UserOnlineFragment(roomId, isConn, isLand);
        mUserAllFragment = new UserListFragment(UserManagerConstants.TYPE_USER_MANAGER_LIST_ALL, roomId, isConn, isLand);
        mUserForbidFragment = new UserListFragment(UserManagerConstants.TYPE_USER_MANAGER_LIST_FORBID, roomId, isConn, isLand);
        mUserShutUpFragment = new UserListFragment(UserManagerConstants.TYPE_USER_MANAGER_LIST_SHUT_UP, roomId, isConn, isLand);
        mUserShieldFragment = new UserListFragment(UserManagerConstants.TYPE_USER_MANAGER_LIST_SHIELD, roomId, isConn, isLand);
        mFragments.addAll(Arrays.asList(mUserOnlineFragment, mUserAllFragment, mUserForbidFragment, mUserShutUpFragment, mUserShieldFragment));
        // One title per fragment, in the same order as mFragments.
        List<String> titles = new ArrayList<>(Arrays.asList("在线", "全部", "拉黑", "禁言", "屏蔽"));
        // All pages are kept, so every page's listeners are set once the sheet is first laid out.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // The cast requires the context to be a FragmentActivity; any other Context throws here.
        mViewPager.setAdapter(new UserManagerViewPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), mFragments, titles));
        ((SlidingTabLayout) mRootView.findViewById(R.id.tab_user_manager)).setViewPager(mViewPager);
        // Switching tabs reloads the page that was just selected.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh(position);
            }
        });
        // The current item is read when the runnable runs, not when it is posted, so a tab change
        // during the delay reloads the new page.
        mRefreshRunnable = () -> refresh(mViewPager.getCurrentItem());
        mRootView.findViewById(R.id.iv_user_manager_refresh).setOnClickListener(v -> {
            // The animation is only visual; the reload starts at once and does not wait for it.
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale_alpha_in));
            refresh(mViewPager.getCurrentItem());
        });

        // Example: a 2000 px screen gives a 1200 px sheet, and 1600 px when expanded.
        int height = Util.getScreenHeight();
        // Focusable, so the search box can take input and back or an outside tap closes the sheet.
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, height * 3 / 5, true);
        mPopupWindow.setAnimationStyle(R.style.anim_tran_from_bottom);
        mPopupWindow.setOutsideTouchable(true);
        // Colour 0 is a fully transparent background, so only the inflated layout's own background
        // shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The sheet's content resizes when the soft keyboard opens.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every dismissal also hides the tag panel, so it is never left open when the sheet is
        // shown again.
        mPopupWindow.setOnDismissListener(this::hideTagView);
        CheckBox cbOpen = mRootView.findViewById(R.id.cb_user_manager_open);
        // Checked expands the sheet to 4/5 of the screen height, unchecked returns it to 3/5.
        cbOpen.setOnCheckedChangeListener((v, isChecked) -> {
            cbOpen.setText(isChecked ? "收起" : "展开");
            // A width of -1 keeps the current width, so only the height changes.
            mPopupWindow.update(-1, isChecked ? height * 4 / 5 : height * 3 / 5);
        });
        // Cancel only hides the panel; the edited copy of the tags is dropped and no listener is
        // called.
        mRootView.findViewById(R.id.tv_tag_cancel).setOnClickListener(v -> hideTagView());
    }

    public void setMainHandler(Handler handler) {
        mMainHandler = handler;
    }

    /**
     * Shows the sheet and reloads the current page once the pages have been laid out.
     */
    public void showUserManagerWindow() {
        // A second call while the sheet is showing does not show it again, but still schedules a
        // reload.
        if (!mPopupWindow.isShowing()) {
            // The sheet is anchored at the bottom of the activity's decor view, so the context
            // must be an Activity.
            mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // Removing first means several calls within 300 ms produce one reload, not several.
        mMainHandler.removeCallbacks(mRefreshRunnable);
        mMainHandler.postDelayed(mRefreshRunnable, 300);
    }

    /**
     * A page whose view is not created yet is skipped; it loads when it is selected.
     */
    private void refresh(int position) {
        // The position comes from the ViewPager and runs from 0 to 4, matching mFragments.
        UserBaseFragment fragment = mFragments.get(position);
        if (fragment.getView() != null) fragment.refresh();
    }

    public void close() {
        // Cancels a pending reload so it cannot run against a closed sheet.
        if (mMainHandler != null) mMainHandler.removeCallbacks(mRefreshRunnable);
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    public View getUserManagerView() {
        return mRootView;
    }

    public ViewPager getUserManagerViewPager() {
        return mViewPager;
    }

    public UserOnlineFragment getUserOnlineFragment() {
        return mUserOnlineFragment;
    }

    public UserListFragment getUserAllFragment() {
        return mUserAllFragment;
    }

    public UserListFragment getUserForbidFragment() {
        return mUserForbidFragment;
    }

    public UserListFragment getUserShutUpFragment() {
        return mUserShutUpFragment;
    }

    public UserListFragment getUserShieldFragment() {
        return mUserShieldFragment;
    }

    public void setTagListener(ITagListener<DefaultUserInfoBean> listener) {
        mTagListener = listener;
    }

    public void setOnlineTagListener(ITagListener<OnlineUserInfoBean> listener) {
        mOnlineTagListener = listener;
    }

    /**
     * 在线用户标记标签：保存时回调 onSave(bean, wusId, 选中标签)
     */
    public void showTagView(OnlineUserInfoBean bean, List<UserTagBean> allTags) {
        // The adapter edits selected and the lambda below sends it, so onSave receives the checked
        // state as it is at the moment of the tap.
        List<UserTagBean> selected = new ArrayList<>(bean.getOnlineUserInfo().getTags());
        showTagView(bean.getOnlineUserInfo().getClientName(), allTags, selected,
                v -> mOnlineTagListener.onSave(bean, bean.getOnlineUserInfo().getWusId(), selected));
    }

    /**
     * 列表用户标记标签：保存时回调 onSave(bean, wusId, 选中标签, 列表类型)
     */
    public void showTagView(DefaultUserInfoBean bean, List<UserTagBean> allTags, int listType) {
        List<UserTagBean> selected = new ArrayList<>(bean.getTags());
        // listType is captured so the listener knows which list page the user came from.
        showTagView(bean.getName(), allTags, selected,
                v -> mTagListener.onSave(bean, bean.getWusId(), selected, listType));
    }

    /**
     * The checkboxes edit a copy of the user's tags, so cancelling leaves the user unchanged.
     */
    private void showTagView(String name, List<UserTagBean> allTags, List<UserTagBean> selected, View.OnClickListener onSave) {
        // The user's name goes between the corner brackets of the panel title.
        mTvTagTitle.setText(String.format("为「%s」标记标签", name));
        // A new adapter is made on every call, so the grid shows this user's selection and not the
        // previous user's.
        mRvTags.setAdapter(new UserAllTagAdapter(context, allTags, selected));
        // This replaces the previous save handler, so only the latest user's callback fires;
        // saving does not hide the panel here.
        mRootView.findViewById(R.id.tv_tag_enter).setOnClickListener(onSave);
        mTagView.setVisibility(View.VISIBLE);
    }

    public void hideTagView() {
        // GONE also removes the panel from layout, not just from view.
        mTagView.setVisibility(View.GONE);
    }
}
