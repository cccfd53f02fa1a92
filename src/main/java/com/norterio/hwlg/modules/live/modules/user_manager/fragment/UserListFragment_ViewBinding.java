/*
 * Looks up each of nine views of UserListFragment in an inflated layout by resource id, casts it
 * to its field's type and stores it in that fragment's field. unbind() later sets the same fields
 * to null so the fragment no longer holds the views. The constructor needs a view tree that
 * contains every listed id, and unbind() may be called only once per instance.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is of another class, so a layout missing any of these ids stops construction here.
    target.mLlSearchParent = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearchParent'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_user_all_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_txt_clear, "field 'mIvSearchClear'", ImageView.class);
    target.mTvSearchBtn = Utils.findRequiredViewAsType(source, R.id.tv_user_manager_search_btn, "field 'mTvSearchBtn'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_user_manager_search, "field 'mTvSearch'", TextView.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_manager_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvUserManagerIsNull = Utils.findRequiredViewAsType(source, R.id.iv_user_manager_is_null, "field 'mIvUserManagerIsNull'", ImageView.class);
    target.mRvTopAllTagList = Utils.findRequiredViewAsType(source, R.id.rv_user_manager_tag_list, "field 'mRvTopAllTagList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind() hits the check above and throws.
    this.target = null;

    target.mLlSearchParent = null;
    target.mEtSearch = null;
    target.mIvSearchClear = null;
    target.mTvSearchBtn = null;
    target.mTvSearch = null;
    target.mRvUserList = null;
    target.mRefreshLayout = null;
    target.mIvUserManagerIsNull = null;
    target.mRvTopAllTagList = null;
  }
}
