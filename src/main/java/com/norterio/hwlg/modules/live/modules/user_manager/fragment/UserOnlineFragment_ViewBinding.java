/*
 * Fills seven view fields of UserOnlineFragment from an inflated layout by resource id, casting
 * each view to its field's type. unbind() sets them back to null so the fragment drops its view
 * references. refreshLayout and iv_user_manager_is_null are the same ids bound for
 * UserListFragment, so both layouts must contain views with those ids.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterio.hwlg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserOnlineFragment_ViewBinding implements Unbinder {
  private UserOnlineFragment target;

  public UserOnlineFragment_ViewBinding(UserOnlineFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw an exception that names
    // the quoted field. In that case the constructor does not finish.
    target.mRgOnlineType = Utils.findRequiredViewAsType(source, R.id.rg_online_type, "field 'mRgOnlineType'", RadioGroup.class);
    target.mRbOnlineAll = Utils.findRequiredViewAsType(source, R.id.rb_online_type_all, "field 'mRbOnlineAll'", RadioButton.class);
    target.mRbOnlineManager = Utils.findRequiredViewAsType(source, R.id.rb_online_type_manager, "field 'mRbOnlineManager'", RadioButton.class);
    target.mRbOnlineWatcher = Utils.findRequiredViewAsType(source, R.id.rb_online_type_watcher, "field 'mRbOnlineWatcher'", RadioButton.class);
    target.mRvOnlineUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_online, "field 'mRvOnlineUserList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvUserManagerIsNull = Utils.findRequiredViewAsType(source, R.id.iv_user_manager_is_null, "field 'mIvUserManagerIsNull'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any second unbind() on this instance fails at
    // the check above.
    this.target = null;

    target.mRgOnlineType = null;
    target.mRbOnlineAll = null;
    target.mRbOnlineManager = null;
    target.mRbOnlineWatcher = null;
    target.mRvOnlineUserList = null;
    target.mRefreshLayout = null;
    target.mIvUserManagerIsNull = null;
  }
}
